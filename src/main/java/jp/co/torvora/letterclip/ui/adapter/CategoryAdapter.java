/*
 * Shows the category list as selectable rows and keeps one row highlighted with white title text.
 * The saved selection is read from App's column count while rows are bound, so that row starts
 * highlighted. A tap calls the listener first, then moves the highlight and the white text to the
 * tapped row, and saves its index and category id back to App. The first tap also clears the saved
 * row's highlight. The fields below are shared by bindItem and the click path, so binding and
 * tapping must see the same view references.
 */
package jp.co.torvora.letterclip.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.binding.CategoryItemViewBinding;
import jp.co.torvora.letterclip.ui.model.CategoryData;
import jp.co.torvora.letterclip.util.common.ToastUtils;

/**
 * カテゴリ一覧を扱うアダプタ
 */

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * True until the first tap, which then clears the highlight put on the row at the saved index.
     * If no row at the saved index has been bound by then, defaultSelectedView is null and there
     * is nothing to clear.
     */
    private boolean needsInitialDeselect;
    private List<CategoryData> categories;
    /**
     * Index of the last tapped row. It starts at 0, so before any tap the row at index 0 is the
     * one recorded in selectedCategoryView as it is bound.
     */
    private int selectedPosition;
    /**
     * Layout of the row tracked as selected; highlightSelected turns it off when a different row
     * is tapped.
     */
    private View selectedCategoryView;
    private OnCategoryClickListener listener;
    /**
     * Layout of the row at the saved index, found during binding; only the first tap clears its
     * highlight.
     */
    private View defaultSelectedView;
    /**
     * Title currently drawn in white, kept so that the next tap can set it back to black.
     */
    private TextView selectedCategoryText;

    // コンストラクタ
    public CategoryAdapter(List<CategoryData> dataList) {
        categories = dataList;
        needsInitialDeselect = true;
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(CategoryViewHolder bindingHolder, int pos) {
        // Keeps holders out of the recycled pool, so the layout and title references stored in the
        // fields are not handed to another row through reuse.
        bindingHolder.setIsRecyclable(false);

        CategoryData data = categories.get(pos);

        bindingHolder.getBinding().setItem(data);

        // Drops a leftover highlight from any layout that is not the tracked selected row; the
        // saved-index block below can switch it back on.
        if (selectedCategoryView != bindingHolder.getBinding().categoryItemLinearLayout) {
            bindingHolder.getBinding().categoryItemLinearLayout.setSelected(false);
        }
        if (selectedPosition == pos) {
            selectedCategoryView = bindingHolder.getBinding().categoryItemLinearLayout;
        }

        //保存済みの選択カテゴリを選択状態・白文字にする。
        if (App.Companion.getColumnCount() == pos) {
            bindingHolder.getBinding().categoryItemLinearLayout.setSelected(true);
            bindingHolder.getBinding().title.setTextColor(ContextCompat.getColor(App.Companion.getInstance(), R.color.white));
            selectedCategoryText = bindingHolder.getBinding().title;
            defaultSelectedView = bindingHolder.getBinding().categoryItemLinearLayout;
        }

        bindingHolder.getBinding().categoryItemLinearLayout.setOnClickListener(view -> {
            // 選択処理中のNullPointerExceptionはトーストで通知する
            try {
                // The row index is the one captured at bind time. If no listener is set,
                // onCategoryClick throws before anything else runs, so the catch shows the toast
                // and no highlight, colour or saved value changes.
                selectCategory(view, getCategories().get(pos), bindingHolder, pos);
            } catch (NullPointerException e) {
                //クラッシュせずにエラーを表示。
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String message = App.Companion.getInstance().getResources().getString(R.string.category_select_error_message);
                toastUtils.showShortToast(message, App.Companion.getInstance());
            }
        });
    }

    /**
     * The listener runs before any view state changes, so it still sees the previous selection.
     * After it, the highlight and colours move and the index is stored.
     */
    private void selectCategory(View view, CategoryData data, CategoryViewHolder bindingHolder, int pos) {
        // listener のカテゴリを選択したときのイベントを実行
        listener.onCategoryClick(view, data);

        // 初回のみ、初期選択されていたカテゴリの選択を解除
        if (needsInitialDeselect) {
            if (defaultSelectedView != null) {
                defaultSelectedView.setSelected(false);
            }
            needsInitialDeselect = false;
        }

        // 選択したカテゴリを選択状態に
        highlightSelected(bindingHolder);

        // テキストの色を白色に
        updateTextColors(bindingHolder);

        selectedPosition = pos;

        //選択位置とカテゴリIDを保存
        App.Companion.setColumnCount(selectedPosition);
        // Column count gets the row index, which bindItem reads back, and row count gets that
        // row's category id. For example, tapping row 2 whose id is 15 stores 2 and 15.
        App.Companion.setRowCount(categories.get(selectedPosition).getId());
    }

    private void highlightSelected(CategoryViewHolder bindingHolder) {
        // タップされたlayout を選択状態にする
        bindingHolder.getBinding().categoryItemLinearLayout.setSelected(true);
        // Only a different row is cleared, so tapping the row that is already selected leaves it
        // selected.
        if (selectedCategoryView != null && selectedCategoryView != bindingHolder.getBinding().categoryItemLinearLayout) {
            selectedCategoryView.setSelected(false);
        }
        selectedCategoryView = bindingHolder.getBinding().categoryItemLinearLayout;
    }

    private void updateTextColors(CategoryViewHolder bindingHolder) {
        // 選択されたカテゴリの文字を白で
        bindingHolder.getBinding().title.setTextColor(ContextCompat.getColor(App.Companion.getInstance(), R.color.white));

        // The previous title goes back to black only when it belongs to another row; on the first
        // tap this is the saved row's title set during binding.
        if (selectedCategoryText != null && selectedCategoryText != bindingHolder.getBinding().title) {
            selectedCategoryText.setTextColor(ContextCompat.getColor(App.Companion.getInstance(), R.color.black));
        }
        selectedCategoryText = bindingHolder.getBinding().title;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public OnCategoryClickListener getListener() {
        return listener;
    }

    public List<CategoryData> getCategories() {
        return categories;
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
     */
    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // 親layout
        ViewGroup vg = parent;

        // カテゴリ選択のlistener
        setListener(listener);

        // アイテムのbindingを生成
        final CategoryItemViewBinding binding = CategoryItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), vg, false);

        return new CategoryViewHolder(binding);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(View view, CategoryData data);
    }

    /**
     * Holds the generated binding so that bindItem can reach the row's layout and title through
     * its fields.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private CategoryItemViewBinding binding;

        public CategoryViewHolder(CategoryItemViewBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
        public CategoryItemViewBinding getBinding() {
            return binding;
        }
    }
}
