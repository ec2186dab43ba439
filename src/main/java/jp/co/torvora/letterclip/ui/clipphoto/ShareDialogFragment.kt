/*
 * Offers two actions for a clip in a list dialog. One shares its images through an intent from
 * ShareIntentBuilder; the other opens the calendar app's insert screen for an all-day event. Both
 * read their inputs from the fragment arguments, which onCreateDialog captures once. The dialog
 * dismisses itself when the fragment pauses.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.support.v4.app.DialogFragment
import java.util.Calendar
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.util.common.ShareIntentBuilder
import jp.co.torvora.letterclip.util.common.ToastUtils

class ShareDialogFragment : DialogFragment() {
    private fun addCalendarEvent(bundle: Bundle?) {
        val calendar = Calendar.getInstance()
        // The bundle must be non-null and hold year, month, date, title and description. The month
        // goes straight to Calendar.set, so it is zero-based, and seconds and milliseconds keep
        // the current time's values.
        calendar.set(bundle!!.getInt("year"),
                bundle.getInt("month"),
                bundle.getInt("date"),
                0,
                0)

        // Only a begin time is sent, and the event is marked all-day and busy.
        startActivity(Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis)
                .putExtra(CalendarContract.Events.TITLE, bundle.getString("title"))
                .putExtra(CalendarContract.Events.DESCRIPTION, bundle.getString("description"))
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY))
    }

    private fun shareImagesViaLine(bundle: Bundle?) {
        // The image paths come from the "imgFilePathList" string list in the arguments.
        val imagePaths = bundle!!.getStringArrayList("imgFilePathList")
        val sharingIntent = ShareIntentBuilder.createShareIntent(imagePaths)

        try {
            // Any exception from starting the share, such as no app handling the intent, becomes a
            // short toast instead of a crash.
            startActivity(sharingIntent)
        } catch (e: Exception) {
            ToastUtils.showShortToast("Lineアプリが開けません。この機能を利用するためにはLINEアプリをインストールする必要があります。",
                    App.instance)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titleStr = resources.getString(
                R.string.activity_clip_edit_toolbar_share_dialog_title)

        val photo = resources.getString(
                R.string.activity_clip_edit_toolbar_share_dialog_item_image)
        val calendar = resources.getString(
                R.string.activity_clip_edit_toolbar_share_dialog_item_calender)
        val arguments = arguments

        // The array order fixes the which index: 0 shares images, 1 adds the calendar event, and
        // any other value does nothing.
        val items: Array<CharSequence> = arrayOf(photo, calendar)

        return AlertDialog.Builder(activity as Context)
                .setTitle(titleStr)
                .setItems(items) { _, which ->
                    when (which) {
                        1 -> addCalendarEvent(arguments)
                        0 -> shareImagesViaLine(arguments)
                        else -> { }
                    }
                }
                .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

}
