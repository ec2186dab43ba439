/*
 * Holds the views of a letter-clip row that carries a delete checkbox, together with the
 * LetterClipDataWithCheckBox shown in it. A subclass implements setItem and copies date, title and
 * bitmap into the views. inflate obtains the row through DataBindingUtil with
 * R.layout.letter_clip_item_with_check_box_view and casts it, so that layout's registered binding
 * must extend this class. The three-argument overload fills in the default DataBindingComponent.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.LetterClipDataWithCheckBox;

/**
 * Binding for R.layout.letter_clip_item_with_check_box_view. The implementation fills dateText,
 * image and titleText from a LetterClipDataWithCheckBox item; deleteCheckBox and the layouts give
 * access only.
 */
public abstract class LetterClipItemWithCheckBoxViewBinding extends ViewDataBinding {
    /**
     * Stores only a reference, so changes inside the object are not seen until setItem is called
     * again.
     */
    protected LetterClipDataWithCheckBox item;
    public final TextView dateText;
    public final FrameLayout imageFrame;
    public final LinearLayout imageContainer;
    public final LinearLayout contentLayout;
    public final LinearLayout tagAndDateLayout;
    public final ImageView image;
    public final TextView titleText;
    /**
     * Not touched by the subclass's binding pass. When setItem supplies a new item, the checkbox
     * keeps its previous checked state unless calling code sets it.
     */
    public final CheckBox deleteCheckBox;

    /**
     * The parameter order must match the slot casts in LetterClipItemWithCheckBoxViewBindingImpl:
     * slot 3 comes first there and slot 5 last.
     */
    protected LetterClipItemWithCheckBoxViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                    TextView date_text,
                                                    FrameLayout image_frame,
                                                    LinearLayout image_container,
                                                    LinearLayout content_layout,
                                                    LinearLayout tag_and_date_layout,
                                                    ImageView image,
                                                    TextView title_text,
                                                    CheckBox delete_check_box) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = date_text;
        this.imageFrame = image_frame;
        this.imageContainer = image_container;
        this.contentLayout = content_layout;
        this.tagAndDateLayout = tag_and_date_layout;
        this.image = image;
        this.titleText = title_text;
        this.deleteCheckBox = delete_check_box;
    }

    /**
     * In the subclass this stores the item, sets dirty bit 1 and requests a rebind. A null item
     * makes the pass write null date, title and bitmap.
     */
    public abstract void setItem(LetterClipDataWithCheckBox letterClipDataWithCheckBox);

    public static LetterClipItemWithCheckBoxViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails unless the binding registered for this layout is this type.
     */
    public static LetterClipItemWithCheckBoxViewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (LetterClipItemWithCheckBoxViewBinding) DataBindingUtil.inflate(inflater, R.layout.letter_clip_item_with_check_box_view, viewGroup, attachToParent, bindingComponent);
    }
}
