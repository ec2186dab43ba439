/*
 * A FrameLayout row that inflates the section layout into itself and shows a ContentItem as a
 * title plus an image. Both child views are looked up once at construction and reused by every
 * bindState call.
 */
package jp.co.torvora.letterclip.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.ui.model.ContentItem

class SectionItemView @JvmOverloads constructor(
        position: Int,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val bannerView: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_section_view, this)
        titleView = view.findViewById<View>(R.id.recyclerItemSectionText) as TextView
        bannerView = view.findViewById<View>(R.id.banner_ad_image_view) as ImageView

    }

    fun bindState(state: ContentItem) {
        titleView.text = state.text
        // iconId goes straight to setImageResource as a drawable resource id. The settings banner
        // row supplies the purchase banner there, with empty title text.
        bannerView.setImageResource(state.iconId)
    }
}
