// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_select_tag_or_category.xml.
package kotlinx.android.synthetic.main.activity_select_tag_or_category

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdView
import jp.co.torvora.letterclip.R

/**
 * Each read repeats findViewById without the plugin's view cache, and a missing view throws.
 */
val Activity.toolbar_title: TextView get() = findViewById<TextView>(R.id.toolbar_title)!!
val Activity.ad_select_tag_or_category_view: AdView get() = findViewById<AdView>(R.id.ad_select_tag_or_category_view)!!
val Activity.tag_edit_mode_delete: ImageView get() = findViewById<ImageView>(R.id.tag_edit_mode_delete)!!
val Activity.category_edit_mode_delete: ImageView get() = findViewById<ImageView>(R.id.category_edit_mode_delete)!!
