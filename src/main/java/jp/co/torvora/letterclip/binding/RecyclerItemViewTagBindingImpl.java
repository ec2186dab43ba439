/*
 * Concrete tag row binding that copies a TagData's bitmap and title into the image and text views.
 * A long bit mask records pending work: setItem ORs in 0x1, and invalidateAll replaces the mask
 * with 0x2. executeBindings takes and clears the mask under the instance lock, then rebinds both
 * views if either bit was set. setVariable accepts binding variable id 1 and no other.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.TagData;

public class RecyclerItemViewTagBindingImpl extends RecyclerItemViewTagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The check box is found by its view id and lands at index 3 of the bindings array; the
        // container, image and text views fill indices 0 to 2.
        sViewsWithIds.put(R.id.tag_check_box, 3);
    }

    public RecyclerItemViewTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerItemViewTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The three views located through their layout tags have those tags cleared; the check box
        // was found by id, so it is left alone.
        this.imageView.setTag(null);
        this.linearLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit from setItem is dropped; 0x2
                // alone still passes the 0x3 test in executeBindings.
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
    public void setItem(TagData item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the item variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setItem((TagData) variable);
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
            // The mask is read and reset under the lock, so a setItem that arrives during binding
            // sets a fresh bit and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap itemBitmap = null;
        java.lang.String itemTitle = null;
        TagData item = this.item;

        if (((dirtyFlags & 0x3L) != 0)) {


            // With a null item both locals stay null, so the image and text views are bound with
            // null values.
            if (item != null) {
                // read item.bitmap
                itemBitmap = item.getBitmap();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            jp.co.torvora.letterclip.util.ImageBinder.bindBitmap(this.imageView, itemBitmap);
            TextViewBindingAdapter.setText(this.textView, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
