/*
 * Keeps a checkbox letter-clip row's date, image and title in line with a
 * LetterClipDataWithCheckBox item. setItem marks bit 1 of mDirtyFlags and invalidateAll marks bit
 * 2, each followed by a rebind request. executeBindings clears the mask under the lock and, if
 * either bit was set, reads title, date and bitmap from the item and writes them to the views. The
 * checkbox and the three container views are found by id and receive no values here.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.LetterClipDataWithCheckBox;
import jp.co.torvora.letterclip.util.ImageBinder;

public class LetterClipItemWithCheckBoxViewBindingImpl extends LetterClipItemWithCheckBoxViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Assigns four view ids to slots 4 to 7, and slot 5 is the checkbox. Slots 0 to 3 are not
     * listed.
     */
    private static final SparseIntArray viewIds;
    private long mDirtyFlags;

    public LetterClipItemWithCheckBoxViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for eight slots: the root, the three written views, and the four views looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private LetterClipItemWithCheckBoxViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go by position: 3 to dateText, 4 to imageFrame, 7 to imageContainer, 0 (the root)
        // to contentLayout, 6 to tagAndDateLayout, 1 to image, 2 to titleText and 5 to
        // deleteCheckBox.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (FrameLayout) bindings[4],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[6],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (CheckBox) bindings[5]);
        // invalidateAll at the end of this constructor replaces this value with 2L.
        mDirtyFlags = -1L;
        // Clears tags on slots 0 to 3 only. The checkbox and the other id-mapped views are left
        // unchanged.
        this.dateText.setTag(null);
        this.contentLayout.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        // Registers this binding on the root view for later lookup from that view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings first runs, because
            // invalidateAll leaves 2L set.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assignment drops a pending 1L. That does no harm, because executeBindings
            // responds to bit 2 exactly as to bit 1.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setItem(LetterClipDataWithCheckBox item) {
        this.item = item;
        synchronized (this) {
            // The OR preserves a pending 2L. For example, flags go from 2 to 3, and 3 & 3 is
            // non-zero.
            this.mDirtyFlags |= 1L;
        }
        // Notifies under id 4, the same id setVariable matches.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false without touching the item.
        if (4 == variableId) {
            setItem((LetterClipDataWithCheckBox) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no rebind comes from field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Resets under the lock before binding, so a concurrent setItem sets a fresh bit that
            // survives this pass.
            this.mDirtyFlags = 0L;
        }

        String title = null;
        // This local dateText shadows the TextView field. The view is reached below as
        // this.dateText.
        String dateText = null;
        Bitmap bitmap = null;

        LetterClipDataWithCheckBox letterClipDataWithCheckBox = this.item;
        // Flags of 1, 2 or 3 all produce a non-zero result here. Only 0, meaning nothing happened
        // since the last pass, skips the writes.
        long isDirty = dirtyFlags & 3L;
        if (isDirty != 0L) {
            // A null item leaves all three locals null, and those nulls are still written to the
            // views.
            if (letterClipDataWithCheckBox != null) {
                title = letterClipDataWithCheckBox.getTitle();
                dateText = letterClipDataWithCheckBox.getDate();
                bitmap = letterClipDataWithCheckBox.getBitmap();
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
        // Built in the static block, which completes before any constructor hands the table to
        // mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.letter_clip_item_image_frame_layout, 4);
        viewIds.put(R.id.top_delete_check_box, 5);
        viewIds.put(R.id.letter_clip_tag_and_date_linear_layout, 6);
        viewIds.put(R.id.letter_clip_item_image_Linear_layout, 7);
    }
}
