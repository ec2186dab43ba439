/*
 * Holds a typed ItemView for a list row, so bind can pass the ContentItem straight to bindState
 * without casting itemView.
 */
package jp.co.torvora.letterclip.ui.viewholder;

import android.support.v7.widget.RecyclerView;

import jp.co.torvora.letterclip.ui.model.ContentItem;
import jp.co.torvora.letterclip.ui.customView.ItemView;

/**
 * リストアイテムを保持するViewHolder
 */
public final class ClipMinViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same view handed to super, kept with its concrete type.
     */
    private final ItemView view;

    public ClipMinViewHolder(ItemView view) {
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
