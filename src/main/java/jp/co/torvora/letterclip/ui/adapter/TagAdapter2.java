/*
 * RecyclerView adapter for the tag search list: each row is a RecyclerItemViewTagBinding given one
 * TagData, and a tap on the row's check box goes to the OnItemClickListener set through
 * setListener. The caller's list is kept as it is, so changes to it show after the usual notify
 * calls.
 */
package jp.co.torvora.letterclip.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.torvora.letterclip.binding.RecyclerItemViewTagBinding;
import jp.co.torvora.letterclip.ui.model.TagData;

/**
 * タグ検索のタグ一覧を扱うアダプタ。チェックボックスのタップをListenerに委譲する
 */
public final class TagAdapter2 extends RecyclerView.Adapter<TagAdapter2.ViewHolder> {

    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private final List<TagData> items;
    private OnItemClickListener listener;

    public TagAdapter2(List<TagData> dataList) {
        items = dataList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        RecyclerItemViewTagBinding binding = RecyclerItemViewTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Not recyclable, so each row's check box keeps the state of its own tag.
        holder.setIsRecyclable(false);

        final TagData data = items.get(position);

        holder.getBinding().setItem(data);

        // The check box has toggled itself when the listener runs; the listener gets the row view.
        holder.getBinding().checkBox.setOnClickListener(view -> getListener().onItemClick(holder.itemView, data));
    }

    /**
     * Read when a check box is clicked, not when a row is bound, so a listener set after binding
     * still gets the clicks; with none set, a click throws NullPointerException.
     */
    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TagData data);
    }

    /**
     * Keeps the binding so onBindViewHolder can set the item and reach the check box without
     * findViewById.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemViewTagBinding binding;

        public ViewHolder(RecyclerItemViewTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerItemViewTagBinding getBinding() {
            return binding;
        }
    }
}
