/*
 * Shows the selectable icons for editing a tag or category and keeps one icon highlighted. At bind
 * time an icon whose id equals App's tab index is marked selected and remembered. A tap notifies
 * the listener, then clears the previously remembered icon and selects the tapped one. Only the
 * single remembered view is tracked, so the highlight moves from row to row.
 */
package jp.co.torvora.letterclip.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.binding.RecyclerItemEditTagOrCategoryBinding;
import jp.co.torvora.letterclip.ui.model.EditNewTagOrCategoryData;
import log.debug.Logger;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    private List<EditNewTagOrCategoryData> icons;
    private OnIconClickListener listener;
    /**
     * Layout of the highlighted icon. If several rows match the tab index while binding, the last
     * one bound is the one kept.
     */
    private View selectedIconView;

    public IconAdapter(List<EditNewTagOrCategoryData> dataList){

        icons = dataList;

    }

    @Override
    public int getItemCount() {

        return icons.size();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent,viewType);

    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {

        bindItem(holder, position);

    }

    public void setSelectedView(View view) {
        selectedIconView = view;
    }

    public void bindItem(IconViewHolder holder, int pos) {

        // Non-recyclable holders keep each icon's layout tied to its own row, which the stored
        // selectedIconView depends on.
        holder.setIsRecyclable(false);

        EditNewTagOrCategoryData data = icons.get(pos);

        holder.getBinding().setItem(data);

        // Only the first icon gets a white background; other rows keep the layout's own
        // background.
        if (pos == 0) holder.getBinding().iconImgLinearLayout.setBackgroundColor(ContextCompat.getColor(App.Companion.getInstance(), R.color.white));

        // The comparison is by data id, not by position, so the pre-selected icon can sit at any
        // index.
        if (data.getId() == App.Companion.getTabIndex()) {
            holder.getBinding().iconImgLinearLayout.setSelected(true);
            selectedIconView = holder.getBinding().iconImgLinearLayout;
        }

        holder.getBinding().iconImgLinearLayout.setOnClickListener(view -> {
            // The listener is called before the selection changes, so getSelectedView() inside the
            // listener still returns the previously selected icon.
            getListener().onIconClick(view, data);

            Logger.log("IDは：" + data.getId());

            //選択されているアイコンをリセットする
            if (getSelectedView() != null && getSelectedView() != holder.getBinding().iconImgLinearLayout) {
                getSelectedView().setSelected(false);
            }
            // The tapped layout is remembered before it is marked selected; tapping the same icon
            // again skips the reset and keeps it selected.
            setSelectedView(holder.getBinding().iconImgLinearLayout);

            // タップしたアイコンを選択状態にする
            holder.getBinding().iconImgLinearLayout.setSelected(true);
        });

    }

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates without attaching to the parent; RecyclerView adds the item view when it lays out
     * the row.
     */
    public IconViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // 親layout
        ViewGroup vg = parent;

        // listener を設定
        setListener(listener);

        // アイテムのbindingを生成
        final RecyclerItemEditTagOrCategoryBinding binding = RecyclerItemEditTagOrCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), vg, false);

        return new IconViewHolder(binding);

    }

    public interface OnIconClickListener {
        void onIconClick(View view, EditNewTagOrCategoryData model);
    }

    public OnIconClickListener getListener() {
        return listener;
    }

    public View getSelectedView() {
        return selectedIconView;
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        private RecyclerItemEditTagOrCategoryBinding binding;

        public IconViewHolder(RecyclerItemEditTagOrCategoryBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
        public RecyclerItemEditTagOrCategoryBinding getBinding() {
            return binding;
        }
    }
}
