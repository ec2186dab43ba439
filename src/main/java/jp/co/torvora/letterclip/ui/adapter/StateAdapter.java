/*
 * Builds a mixed list of content items, where each item's type code picks its view and holder.
 * getItemViewType returns the code and also records the position it was asked about.
 * onCreateViewHolder hands that recorded position to the new custom view. Binding fills either
 * holder kind from the item and sends taps to the listener together with the bound position.
 */
package jp.co.torvora.letterclip.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.torvora.letterclip.ui.customView.HowToUseItemView;
import jp.co.torvora.letterclip.ui.customView.SectionItemView;
import jp.co.torvora.letterclip.ui.model.ContentItem;
import jp.co.torvora.letterclip.ui.model.ItemType;
import jp.co.torvora.letterclip.ui.viewholder.ClipPhotoFrameViewHolder;
import jp.co.torvora.letterclip.ui.viewholder.ClipPhotoViewHolder;

public class StateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ContentItem> states;
    private final Context context;
    /**
     * Last position passed to getItemViewType, starting at 0. Each new item view is built with
     * this value.
     */
    private Integer selectedType;
    private OnStateClickListener listener;

    public StateAdapter(Context context,List<ContentItem> states) {

        this.context = context;
        this.states = states;
        selectedType = 0;

    }

    @Override
    public int getItemCount() {

        return states.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Records the position so that the following onCreateViewHolder can pass it to the view it
        // creates.
        selectedType = position;
        return states.get(position).getType().getCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        setListener(listener);
        // Turns the code from getItemViewType back into an ItemType, and the switch branches on
        // it.
        ItemType itemType = ItemType.Companion.fromCode(viewType);

        switch (itemType) {
            case BODY :

                // BODY items get a HowToUseItemView inside a ClipPhotoViewHolder.
                HowToUseItemView contentsItemView = new HowToUseItemView(selectedType, context);

                return new ClipPhotoViewHolder(contentsItemView);

            default:
                // Every other type falls through to a SectionItemView inside a
                // ClipPhotoFrameViewHolder.
                SectionItemView textItemView = new SectionItemView(selectedType, context);

                return new ClipPhotoFrameViewHolder(textItemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ClipPhotoViewHolder) {
            ((ClipPhotoViewHolder) viewHolder).bind(states.get(position));
            // The position captured here is the one reported on tap, so it stays the bind-time
            // index until the row is bound again.
            viewHolder.itemView.setOnClickListener(view -> getListener().onItemClick(viewHolder.itemView, position));
        } else if (viewHolder instanceof ClipPhotoFrameViewHolder) {
            ((ClipPhotoFrameViewHolder) viewHolder).bind(states.get(position));
            viewHolder.itemView.setOnClickListener(view -> getListener().onItemClick(viewHolder.itemView, position));
        }

    }


    public void setListener(OnStateClickListener listener) {
        this.listener = listener;
    }


    public interface OnStateClickListener {
        void onItemClick(View view, int pos);
    }

    public OnStateClickListener getListener() {

        return listener;

    }
}
