/*
 * Keeps one category row's image and title in step with a CategoryData item by way of a two-bit
 * dirty mask. setItem stores the item, sets bit 1 and requests a rebind, and invalidateAll sets
 * bit 2. executeBindings later takes and clears the mask under the object's lock. If either bit
 * was set, it pushes the item's bitmap through ImageBinder and its title into the TextView. After
 * construction, every read and write of the mask happens inside synchronized(this).
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.torvora.letterclip.ui.model.CategoryData;
import jp.co.torvora.letterclip.util.ImageBinder;

public class CategoryItemViewBindingImpl extends CategoryItemViewBinding {
    // views
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * Bit 1 (1L) means a new item was set and bit 2 (2L) means a full rebind was requested. Zero
     * means the views already reflect the current item.
     */
    private long mDirtyFlags;

    public CategoryItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for three slots. With viewIds null, no slot is looked up by id. The casts below
        // take slot 0 as the root LinearLayout, 1 as the image and 2 as the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private CategoryItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // invalidateAll below overwrites this with the full-rebind bit 2.
        mDirtyFlags = -1L;
        // Clears the tags of the three mapped views now that they are held in fields.
        this.categoryItemLinearLayout.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        // Registers this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the 2L the constructor leaves behind
            // until the first executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 1L is replaced. That does no harm
            // because executeBindings treats both bits the same way.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setItem(CategoryData item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps a pending 2L. For example, flags of 2 become 3, and 3 & 3 is still
            // non-zero.
            this.mDirtyFlags |= 1L;
        }
        // Uses the same id that setVariable accepts below, so the two must stay equal.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is handled. Any other id returns false and the item stays unchanged.
        if (6 == variableId) {
            setItem((CategoryData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor received a local field count of 0, so no observed field can start
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and resets under the lock. A setItem that arrives after this point
            // sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = null;
        Bitmap bitmap = null;

        CategoryData categoryData = this.item;

        // After setItem alone the flags are 1, and 1 & 3 = 1. After invalidateAll they are 2, and
        // 2 & 3 = 2. Both cases bind; only 0 skips.
        long isDirty = dirtyFlags & 3L;
        // With a null item, title and bitmap stay null and are still written to both views below.
        if (isDirty != 0L && categoryData != null) {
            title = categoryData.getTitle();
            bitmap = categoryData.getBitmap();
        }

        if (isDirty != 0L) {
            ImageBinder.bindBitmap(this.image, bitmap);
            TextViewBindingAdapter.setText(this.title, title);
        }

    }
}
