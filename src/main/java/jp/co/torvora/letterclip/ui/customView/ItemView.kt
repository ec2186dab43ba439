/*
 * A FrameLayout list row that inflates the recycler item layout into itself once and shows a
 * ContentItem's text. bindState replaces the text on each call, so one view can be rebound to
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

class ItemView @JvmOverloads constructor(
    position: Int,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView: TextView

    init {
        // The cast throws at construction if the id is missing or is not a TextView.
        textView = LayoutInflater.from(context).inflate(R.layout.recycler_item_view, this)
                .findViewById<View>(R.id.recyclerItemText) as TextView

    }

    fun bindState(state: ContentItem) {
        textView.text = state.text
    }
}
