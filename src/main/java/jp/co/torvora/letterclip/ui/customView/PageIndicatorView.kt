/*
 * A row of non-interactive radio buttons that marks pages. setPageCount rebuilds one button per
 * page and checks the first, and selectPage checks the button for a given page after clamping the
 * position into range. mCount must match the child count, which setPageCount keeps true.
 */
package jp.co.torvora.letterclip.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import jp.co.torvora.letterclip.R

class PageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {
    var mCount = 0

    fun setPageCount(count: Int) {
        mCount = count
        removeAllViews()
        for (i in 0 until count) {
            val radioButton = RadioButton(context)
            // Buttons ignore taps and focus, so only selectPage changes which one is checked.
            radioButton.isFocusable = false
            radioButton.isClickable = false
            radioButton.setButtonDrawable(R.drawable.indicator)
            radioButton.setPadding(20, 0, 20, 0)
            addView(radioButton)
        }
        selectPage(-1)
    }

    /**
     * Clamps before checking: with 3 pages, 5 becomes 2 and -1 becomes 0. With no pages the result
     * is -1, and nothing is checked.
     */
    fun selectPage(position: Int) {
        val newPosition: Int
        newPosition = if (position >= mCount) {
            mCount - 1
        } else if (position < 0) {
            if (mCount > 0) 0 else -1
        } else {
            position
        }
        if (newPosition >= 0 && newPosition < mCount) {
            val radioButton = getChildAt(newPosition) as RadioButton
            radioButton.isChecked = true
        }
    }

}
