/*
 * Singleton click listener whose empty onClick leaves only the dialog's default dismissal.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {}
}
