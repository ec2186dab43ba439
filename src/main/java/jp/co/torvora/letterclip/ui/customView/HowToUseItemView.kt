/*
 * A FrameLayout row that inflates the how-to-use item layout into itself once and shows a
 * ContentItem's text. bindState replaces the text on each call, so the view can be reused for
 * other items.
 */
package jp.co.torvora.letterclip.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.ui.model.ContentItem

class HowToUseItemView @JvmOverloads constructor(
        position: Int,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView: TextView

    init {
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // lookup searches only inside this row.
        textView = LayoutInflater.from(context).inflate(R.layout.how_to_use_item_view, this)
                .findViewById<View>(R.id.how_to_use_item_text) as TextView

    }

    fun bindState(state: ContentItem) {
        textView.text = state.text
    }
}
