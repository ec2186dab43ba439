/*
 * Brings a category-style letter-clip row up to date from a LetterClipWithCategoryData item.
 * setItem records a change as bit 1 of mDirtyFlags and invalidateAll as bit 2, and each then
 * requests a rebind. executeBindings swaps the mask to zero under the lock. If either bit was set,
 * it writes the item's date, bitmap and title to dateText, image and titleText. categoryContainer,
 * imageFrame and imageContainer are only located, through the id table in the static block, and
 * are never written.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.LetterClipWithCategoryData;
import jp.co.torvora.letterclip.util.ImageBinder;

public class LetterClipItemWithCategoryViewBindingImpl extends LetterClipItemWithCategoryViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Assigns three ids to slots 4 to 6: slot 5 is the category-and-date layout that becomes
     * categoryContainer.
     */
    private static final SparseIntArray viewIds;
    private long mDirtyFlags;

    public LetterClipItemWithCategoryViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for seven slots. Slot 0 is the root and slots 1 to 3 hold the three views written
        // by executeBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private LetterClipItemWithCategoryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go by position: 5 to categoryContainer, 3 to dateText, 4 to imageFrame, 6 to
        // imageContainer, 0 (the root) to contentLayout, 1 to image and 2 to titleText.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[5],
                (TextView) bindings[3],
                (FrameLayout) bindings[4],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Replaced by 2L when invalidateAll runs at the end of this constructor.
        mDirtyFlags = -1L;
        // Clears tags only on views outside the id table. categoryContainer, imageFrame and
        // imageContainer keep theirs.
        this.dateText.setTag(null);
        this.contentLayout.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // leaves 2L.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assignment discards a pending 1L. That loses nothing, since either bit makes
            // executeBindings write all three views.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setItem(LetterClipWithCategoryData item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps a pending 2L, so the flags become 1 or 3. Either value passes the & 3L
            // check.
            this.mDirtyFlags |= 1L;
        }
        // This id, 3, is also the only one setVariable accepts. The two must stay the same.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the current item in place.
        if (3 == variableId) {
            setItem((LetterClipWithCategoryData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the mask in one locked step, so a setItem racing with this pass
            // leaves a bit behind for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String dateStr = null;
        String title = null;
        Bitmap bitmap = null;

        LetterClipWithCategoryData data = this.item;
        // For example, flags of 3 (set item plus invalidateAll) give 3 & 3 = 3, which binds once.
        // Flags of 0 give 0 and write nothing.
        long isDirty = dirtyFlags & 3L;
        if (isDirty != 0L) {
            // With a null item, dateStr, title and bitmap stay null and are still written below.
            if (data != null) {
                bitmap = data.getBitmap();
                dateStr = data.getDate();
                title = data.getTitle();
            }
        }

        if (isDirty != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateStr);
            ImageBinder.bindBitmap(this.image, bitmap);
            TextViewBindingAdapter.setText(this.titleText, title);
        }

    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.letter_clip_with_category_item_image_frame_layout, 4);
        viewIds.put(R.id.letter_clip_category_and_date_linearLayout, 5);
        viewIds.put(R.id.letter_clip_with_category_item_image_Linear_layout, 6);
    }
}
