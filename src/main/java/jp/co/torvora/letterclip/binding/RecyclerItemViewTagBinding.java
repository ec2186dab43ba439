/*
 * Base binding for the tag list row: it holds the row's check box, container, image and text views
 * as public fields, plus a TagData item that subclasses render. Callers get an instance from
 * inflate, which inflates the recycler_item_view_tag layout through DataBindingUtil and casts the
 * result. The subclass constructor supplies the four views, and its setItem stores the item and
 * schedules a rebind.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.torvora.letterclip.ui.model.TagData;

public abstract class RecyclerItemViewTagBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final LinearLayout linearLayout;
    public final ImageView imageView;
    public final TextView textView;
    protected TagData item;

    protected RecyclerItemViewTagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatCheckBox checkBox
        , LinearLayout linearLayout
        , ImageView imageView
        , TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }
    public abstract void setItem(TagData item);

    public static RecyclerItemViewTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast succeeds only when DataBindingUtil maps this layout to a subclass of this type;
     * otherwise it throws ClassCastException.
     */
    public static RecyclerItemViewTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecyclerItemViewTagBinding)DataBindingUtil.inflate(inflater, jp.co.torvora.letterclip.R.layout.recycler_item_view_tag, root, attachToRoot, bindingComponent);
    }
}
