// Stand-in for Anko's find (org.jetbrains.anko), which no registry serves: only the member the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<T>(id) as T
