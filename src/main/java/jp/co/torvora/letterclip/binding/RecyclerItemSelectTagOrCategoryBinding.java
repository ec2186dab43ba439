/*
 * Declares the handles for one row of a select-tag-or-category list: a checkbox, an image, a
 * container and a title, plus the SelectTagOrCategoryData shown there. setItem is left to a
 * subclass, and getItem hands back whatever was stored. inflate creates the row from
 * R.layout.recycler_item_view_select_tag_or_category through DataBindingUtil, and the short form
 * supplies the default component.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData;

public abstract class RecyclerItemSelectTagOrCategoryBinding extends ViewDataBinding {
    /**
     * Read by getItem. It stays null until a subclass's setItem assigns it.
     */
    protected SelectTagOrCategoryData item;
    public final CheckBox checkBox;
    public final ImageView image;
    public final LinearLayout container;
    public final TextView title;

    /**
     * Each view is stored exactly as passed. A subclass's cast list must follow this parameter
     * order.
     */
    protected RecyclerItemSelectTagOrCategoryBinding(DataBindingComponent _bindingComponent,
                                                     View _root,
                                                     int _localFieldCount,
                                                     CheckBox check_box,
                                                     ImageView image,
                                                     LinearLayout container,
                                                     TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = check_box;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    public abstract void setItem(SelectTagOrCategoryData selectTagOrCategoryData);

    /**
     * Returns the stored reference, not a copy, so edits through it change the same object this
     * binding holds.
     */
    public SelectTagOrCategoryData getItem() {
        return this.item;
    }

    public static RecyclerItemSelectTagOrCategoryBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemSelectTagOrCategoryBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, DataBindingComponent bindingComponent) {
        // The generic return is inferred as this type. A different binding class registered for
        // the layout fails with ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.recycler_item_view_select_tag_or_category, viewGroup, attachToParent, bindingComponent);
    }
}
