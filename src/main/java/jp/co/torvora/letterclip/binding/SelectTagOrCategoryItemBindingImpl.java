/*
 * Binding for the tag-or-category selection row, copying a SelectTagOrCategoryData's title and
 * bitmap into the title text view and the image view. It uses the same dirty-mask scheme as the
 * tag row: setItem ORs in 0x1, and invalidateAll replaces the mask with 0x2. executeBindings swaps
 * the mask to zero under the lock and rebinds both views when either bit is set. Here the item
 * variable uses binding id 2.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData;

public class SelectTagOrCategoryItemBindingImpl extends RecyclerItemSelectTagOrCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_tag_or_category_item_linear_layout, 3);
        // Two views are found by id, the inner LinearLayout at index 3 and the check box at index
        // 4, so mapBindings is asked for five slots; index 0 holds the root layout.
        sViewsWithIds.put(R.id.select_tag_or_category_item_check_box, 4);
    }
    private final android.widget.LinearLayout mboundView0;

    public SelectTagOrCategoryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectTagOrCategoryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        // The root LinearLayout is not among the superclass fields, so this class keeps it in a
        // private field in order to clear its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setItem(SelectTagOrCategoryData item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the item variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        if (2 == variableId) {
            setItem((SelectTagOrCategoryData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap itemBitmap = null;
        java.lang.String itemTitle = null;
        jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData item = this.item;

        if (((dirtyFlags & 0x3L) != 0)) {


            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.bitmap
                itemBitmap = item.getBitmap();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            jp.co.torvora.letterclip.util.ImageBinder.bindBitmap(this.image, itemBitmap);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
