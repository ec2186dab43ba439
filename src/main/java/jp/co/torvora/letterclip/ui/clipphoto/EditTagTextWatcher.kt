package jp.co.torvora.letterclip.ui.clipphoto

import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher

// Enables the positive button of the tag edit dialog only while the input is not empty
class EditTagTextWatcher(private val dialog: AlertDialog) : TextWatcher {
  /**
   * Runs on every change, so deleting the whole title disables OK again. Only an edit enables it
   * at first.
   */
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = s.isNotEmpty()
  }
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun afterTextChanged(s: Editable) {}
}
