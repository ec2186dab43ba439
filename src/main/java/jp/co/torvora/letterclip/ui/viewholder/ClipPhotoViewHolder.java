/*
 * Holds a typed HowToUseItemView for a list row. bind hands each ContentItem to the view's own
 * bindState.
 */
package jp.co.torvora.letterclip.ui.viewholder;

import android.support.v7.widget.RecyclerView;

import jp.co.torvora.letterclip.ui.model.ContentItem;
import jp.co.torvora.letterclip.ui.customView.HowToUseItemView;

/**
 * 一覧のリストアイテムを保持するViewHolder
 */
public final class ClipPhotoViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same view passed to super, kept with its concrete type for bind.
     */
    private final HowToUseItemView view;

    public ClipPhotoViewHolder(HowToUseItemView view) {
        super(view);
        this.view = view;
    }

    /**
     * アイテムの値設定
     */
    public final void bind(ContentItem state) {
        view.bindState(state);
    }
}
