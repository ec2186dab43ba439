package jp.co.torvora.letterclip.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.binding.RecyclerItemSelectTagOrCategoryBinding;
import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData;

/**
 * タグ・カテゴリの選択／編集一覧を扱うアダプタ。
 * The edit lists (label19, label20) hide the check box and hand a tap on the row to the listener;
 * the other lists hand a tap on the check box to it.
 */
public final class TagCategoryAdapter extends RecyclerView.Adapter<TagCategoryAdapter.ViewHolder> {

    private final List<SelectTagOrCategoryData> items;
    private final String code;
    private TagCategoryClickListener listener;

    public TagCategoryAdapter(List<SelectTagOrCategoryData> dataList, String code) {
        items = dataList;
        this.code = code;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemSelectTagOrCategoryBinding binding = RecyclerItemSelectTagOrCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Not recyclable, so each row's check box keeps the state of its own item.
        holder.setIsRecyclable(false);

        final SelectTagOrCategoryData data = items.get(position);

        holder.getBinding().setItem(data);

        if (code.equals(AppConstants.Codes.INSTANCE.getLabel19()) || code.equals(AppConstants.Codes.INSTANCE.getLabel20())) {
            holder.getBinding().checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(view -> getListener().onItemClick(view, data));
        } else {
            // In tag select mode the tags already chosen (App's tag ids) come ticked.
            holder.getBinding().checkBox.setChecked(code.equals(AppConstants.Codes.INSTANCE.getLabel17()) && App.Companion.getTagIds().contains(data.getId()));
            // The check box has toggled itself when the listener runs; the listener gets the row
            // view.
            holder.getBinding().checkBox.setOnClickListener(view -> getListener().onItemClick(holder.itemView, data));
        }
    }

    public TagCategoryClickListener getListener() {
        return listener;
    }

    public void setListener(TagCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface TagCategoryClickListener {
        void onItemClick(View view, SelectTagOrCategoryData data);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemSelectTagOrCategoryBinding binding;

        public ViewHolder(RecyclerItemSelectTagOrCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerItemSelectTagOrCategoryBinding getBinding() {
            return binding;
        }
    }
}
