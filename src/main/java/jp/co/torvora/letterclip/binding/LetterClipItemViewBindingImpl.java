/*
 * Keeps a letter-clip row's date, image and title in line with a LetterClipData item. setItem and
 * invalidateAll only record work in the mDirtyFlags mask and request a rebind. executeBindings
 * later takes the mask, and when bit 1 or 2 is set it reads title, bitmap and date from the item.
 * It writes them to titleText, to image through ImageBinder, and to dateText. imageFrame,
 * imageContainer and tagAndDateLayout are located by id through viewIds and are not written here.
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
import jp.co.torvora.letterclip.ui.model.LetterClipData;
import jp.co.torvora.letterclip.util.ImageBinder;

public class LetterClipItemViewBindingImpl extends LetterClipItemViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Assigns three view ids to slots 4 to 6. Slots 0 to 3 are not in this table.
     */
    private static final SparseIntArray viewIds;
    private long mDirtyFlags;

    public LetterClipItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for seven slots: slot 0 is the root, slots 1 to 3 are the three written views, and
        // slots 4 to 6 are the views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private LetterClipItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go by position: 3 to dateText, 4 to imageFrame, 6 to imageContainer, 0 (the root)
        // to contentLayout, 5 to tagAndDateLayout, 1 to image and 2 to titleText.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (FrameLayout) bindings[4],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // invalidateAll at the end of this constructor overwrites this value and leaves 2L.
        mDirtyFlags = -1L;
        // Only the views in slots 0 to 3 have their tags cleared. The id-mapped views in slots 4
        // to 6 are left alone.
        this.dateText.setTag(null);
        this.contentLayout.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        // Registers this binding on the root so it can be looked up from that view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, so a pending 1L is dropped. Since executeBindings binds
            // on either bit, the result is the same.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setItem(LetterClipData item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps any pending 2L. For example, 2 becomes 3, and the mask check below
            // still passes.
            this.mDirtyFlags |= 1L;
        }
        // Must match the id tested in setVariable. Both use 8.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setItem((LetterClipData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count is 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swaps the mask to zero under the lock. A setItem during this pass then sets a new
            // bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // This local dateText shadows the TextView field of the same name, so the view is reached
        // as this.dateText below.
        String dateText = null;
        String title = null;
        Bitmap bitmap = null;

        LetterClipData letterClipData = this.item;

        // Flags of 1, 2 or 3 give a non-zero result, and 0 skips all writes. For example, a second
        // executeBindings with no setItem in between sees 0.
        long isDirty = dirtyFlags & 3L;
        if (isDirty != 0L) {
            // Without an item the three locals stay null, and the views are still written with
            // those nulls.
            if (letterClipData != null) {

                title = letterClipData.getTitle();
                bitmap = letterClipData.getBitmap();
                dateText = letterClipData.getDate();
            }
        }

        if (isDirty != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateText);
            ImageBinder.bindBitmap(this.image, bitmap);
            TextViewBindingAdapter.setText(this.titleText, title);
        }

    }

    static {
        includes = null;
        // Class initialization finishes before any constructor runs, so this table is filled
        // before mapBindings reads it even though it is built at the bottom of the class.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.letter_clip_item_image_frame_layout, 4);
        viewIds.put(R.id.letter_clip_tag_and_date_Linear_layout, 5);
        viewIds.put(R.id.letter_clip_item_image_Linear_layout, 6);
    }
}
