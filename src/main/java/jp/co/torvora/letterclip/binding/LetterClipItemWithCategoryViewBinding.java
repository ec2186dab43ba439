/*
 * Holds the views of a letter-clip row that also carries a category area, plus the
 * LetterClipWithCategoryData behind them. A subclass supplies setItem and the pass that copies
 * item values into the views. inflate goes through DataBindingUtil with
 * R.layout.letter_clip_item_with_category_view and casts the result, so the binding registered for
 * that layout must be this type. The short overload only adds
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.LetterClipWithCategoryData;

/**
 * Binding for R.layout.letter_clip_item_with_category_view. The implementation fills dateText,
 * image and titleText from a LetterClipWithCategoryData item.
 */
public abstract class LetterClipItemWithCategoryViewBinding extends ViewDataBinding {
    /**
     * Replacing this item through setItem is what marks the row dirty. Edits made inside the
     * referenced object are not noticed.
     */
    protected LetterClipWithCategoryData item;
    /**
     * Located by id and held for callers only. LetterClipItemWithCategoryViewBindingImpl writes
     * nothing into it during its binding pass.
     */
    public final LinearLayout categoryContainer;
    public final TextView dateText;
    public final FrameLayout imageFrame;
    public final LinearLayout imageContainer;
    public final LinearLayout contentLayout;
    public final ImageView image;
    public final TextView titleText;

    /**
     * Each view is stored in the order given. The subclass passes slot 5 first, so any reorder
     * here must be mirrored in its cast list.
     */
    protected LetterClipItemWithCategoryViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout category_container,
                                                TextView date_text,
                                                FrameLayout image_frame,
                                                LinearLayout image_container,
                                                LinearLayout content_layout,
                                                ImageView image,
                                                TextView title_text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContainer = category_container;
        this.dateText = date_text;
        this.imageFrame = image_frame;
        this.imageContainer = image_container;
        this.contentLayout = content_layout;
        this.image = image;
        this.titleText = title_text;
    }

    /**
     * The subclass stores the item, sets dirty bit 1 and requests a rebind. A null item leads to
     * null date, bitmap and title being written.
     */
    public abstract void setItem(LetterClipWithCategoryData letterClipWithCategoryData);

    public static LetterClipItemWithCategoryViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast only succeeds if the binding class registered for this layout extends this type.
     */
    public static LetterClipItemWithCategoryViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (LetterClipItemWithCategoryViewBinding) DataBindingUtil.inflate(inflater, R.layout.letter_clip_item_with_category_view, viewGroup, attachToParent, bindingComponent);
    }
}
