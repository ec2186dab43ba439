/*
 * Keeps the image of one edit-tag-or-category row in step with an EditNewTagOrCategoryData item.
 * setItem stores the item, sets bit 1 of mDirtyFlags and requests a rebind, and invalidateAll sets
 * bit 2. executeBindings takes and clears the mask under the lock and, if either bit was set,
 * hands the item's bitmap to ImageBinder. The container layout is only held as the root and
 * receives nothing.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.co.torvora.letterclip.ui.model.EditNewTagOrCategoryData;
import jp.co.torvora.letterclip.util.ImageBinder;

public class RecyclerItemEditTagOrCategoryBindingImpl extends RecyclerItemEditTagOrCategoryBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    /**
     * Bit 1 (1L) records a new item and bit 2 (2L) a full rebind. Zero means the image is current.
     */
    private long mDirtyFlags;

    public RecyclerItemEditTagOrCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for two slots. Slot 0 is the root container and slot 1 is the image, as the casts
        // below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private RecyclerItemEditTagOrCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0]);
        // invalidateAll below overwrites this with the full-rebind bit 2.
        mDirtyFlags = -1L;
        // Clears the tags of both mapped views once they are stored in fields.
        this.image.setTag(null);
        this.iconImgLinearLayout.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, because invalidateAll leaves 2L set.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, so a pending 1L is replaced. Either bit causes the same
            // write.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setItem(EditNewTagOrCategoryData item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps 2L if it is pending. For example, 2 becomes 3, and 3 & 3 still binds.
            this.mDirtyFlags |= 1L;
        }
        // Uses id 5, which is also the only id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id gives false and leaves the item unchanged.
        if (5 == variableId) {
            setItem((EditNewTagOrCategoryData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clears under the lock before reading the item, so a setItem arriving mid-pass leaves
            // its bit for the next pass.
            this.mDirtyFlags = 0L;
        }

        Bitmap bm = null;

        EditNewTagOrCategoryData editNewTagOrCategoryData = this.item;
        // Flags of 1 or 2 give a non-zero result. After a pass with no new calls the value is 0
        // and the image is not touched.
        long isDirty = dirtyFlags & 3L;
        // With a null item, bm stays null and null is still passed to ImageBinder.
        if (isDirty != 0L && editNewTagOrCategoryData != null) {
            bm = editNewTagOrCategoryData.getBitmap();
        }

        if (isDirty != 0L) {
            ImageBinder.bindBitmap(this.image, bm);
        }

    }

    static {
        // There are no included layouts and no id-mapped views, so both slots come from the
        // layout's binding markers rather than from an id table.
        includes = null;
        viewIds = null;
    }

}
