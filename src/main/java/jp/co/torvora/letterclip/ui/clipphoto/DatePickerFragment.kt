/*
 * Shows a date picker dialog that opens on today's date and writes the chosen date into the host
 * activity's clip_edit_date_selection text view. onCreateDialog builds the dialog with this
 * fragment as its listener. onDateSet then assembles a zero-padded date string with the private
 * format helpers and passes it through DateUtil.formatDate.
 */
package jp.co.torvora.letterclip.ui.clipphoto

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import java.util.Calendar
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.util.common.DateUtil

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Android標準のデートピッカーで選択された月を適切なフォーマットに変換する。
     *
     * @param month month
     * @return formatted month
     */
    private fun formatMonth(month: Int) = if (month in 0..8) {
        "0" + (month + 1).toString()
    } else {
        (month + 1).toString()
    }

    /**
     * Android標準のデートピッカーで選択された日を適切なフォーマットに変換する。
     *
     * @param day day
     * @return formatted day
     */
    private fun formatDay(day: Int) = if (day in 1..9) {
        "0" + day.toString()
    } else {
        // Days 10 to 31 already have two digits, so 23 stays "23"; days 1 to 9 gain a leading
        // zero.
        day.toString()
    }

    /**
     * ダイアログを作成し、返す。
     *
     * @param savedInstanceState 状態保存用のデータ
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 現在の日付を取得
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, which is what DatePickerDialog takes, so no offset is
        // applied here.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // インスタンスを作成 呼び出し元のactivityとdateSetListener インスタンス化するクラスとその初期値を渡す
        return DatePickerDialog(activity!!, this, year, month, day)
    }

    /**
     * DatePickerDialogで日付が選択された時の処理を行う。
     *
     * @param view delegates onDateChangedListener
     * @param year 年
     * @param month 月
     * @param dayOfMonth 日
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {

        // 現在のテキストビューの内容を選択されたDataPickerの内容から当てはめる
        val TVSelectedDate = activity!!.findViewById<View>(
                R.id.clip_edit_date_selection) as TextView

        // formatMonth adds one to the zero-based month, so month 2 and day 5 give "-03-05",
        // followed by the fixed midnight time.
        val dateString = "$year" + "-" +
                formatMonth(month) + "-" +
                formatDay(dayOfMonth) + " 00:00:00"

        // The host activity's layout must contain this view, and it must be a TextView, or the
        // cast fails.
        TVSelectedDate.text = DateUtil.formatDate(dateString)
    }

    /**
     * Viewが破棄された時の処理
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
