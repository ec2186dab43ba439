/*
 * Holds the views of one letter-clip row and the LetterClipData shown in it, while a subclass's
 * setItem and binding pass do the copying. inflate gets the row through DataBindingUtil with
 * R.layout.letter_clip_item_view and casts it to this type, so the binding registered for that
 * layout must extend this class. The three-argument inflate differs from the four-argument one
 * only by supplying the default DataBindingComponent.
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
import jp.co.torvora.letterclip.ui.model.LetterClipData;

/**
 * Binding for R.layout.letter_clip_item_view. The implementation fills dateText, image and titleText
 * from a LetterClipData item. The other fields give layout access only.
 */
public abstract class LetterClipItemViewBinding extends ViewDataBinding {
    /**
     * Stores a reference, not a copy. The subclass reads it at each binding pass, but editing the
     * object's contents without calling setItem again does not mark the row dirty.
     */
    protected LetterClipData item;
    public final TextView dateText;
    public final FrameLayout imageFrame;
    public final LinearLayout imageContainer;
    public final LinearLayout contentLayout;
    public final LinearLayout tagAndDateLayout;
    public final ImageView image;
    public final TextView titleText;

    /**
     * Stores each view exactly as given. LetterClipItemViewBindingImpl passes slots in a fixed
     * order, so reordering these parameters also means reordering its cast list.
     */
    protected LetterClipItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                        TextView date_text,
                                        FrameLayout image_frame,
                                        LinearLayout image_container,
                                        LinearLayout content_layout,
                                        LinearLayout tag_and_date_layout,
                                        ImageView image,
                                        TextView title_text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = date_text;
        this.imageFrame = image_frame;
        this.imageContainer = image_container;
        this.contentLayout = content_layout;
        this.tagAndDateLayout = tag_and_date_layout;
        this.image = image;
        this.titleText = title_text;
    }

    /**
     * In LetterClipItemViewBindingImpl this stores the item, sets dirty bit 1 and requests a
     * rebind. Null is accepted there and ends up as null text and bitmap.
     */
    public abstract void setItem(LetterClipData letterClipData);

    public static LetterClipItemViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LetterClipItemViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (LetterClipItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.letter_clip_item_view, viewGroup, attachToParent, bindingComponent);
    }
}
