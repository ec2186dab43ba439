/*
 * Holds a typed SectionItemView for a section row. bind forwards the ContentItem to the view's
 * bindState, which does all the drawing.
 */
package jp.co.torvora.letterclip.ui.viewholder;

import android.support.v7.widget.RecyclerView;

import jp.co.torvora.letterclip.ui.model.ContentItem;
import jp.co.torvora.letterclip.ui.customView.SectionItemView;

/**
 * セクションのリストアイテムを保持するViewHolder
 */
public final class ClipPhotoFrameViewHolder extends
        RecyclerView.ViewHolder {

    /**
     * The same view passed to super, stored so bind needs no cast.
     */
    private final SectionItemView view;

    public ClipPhotoFrameViewHolder(SectionItemView view) {
        super(view);
        this.view = view;
    }

    /**
     * セクションの値設定
     */
    public final void bind(ContentItem state) {
        view.bindState(state);
    }
}
