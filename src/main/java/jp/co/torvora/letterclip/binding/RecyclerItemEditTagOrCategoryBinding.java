/*
 * Declares the handles for one row of an edit-tag-or-category list: an image, its container, and
 * the EditNewTagOrCategoryData shown there. A subclass implements setItem and puts the item's
 * bitmap into the image. inflate creates the row from
 * R.layout.recycler_item_view_edit_new_tag_or_category through DataBindingUtil. The three-argument
 * form supplies the default component.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.EditNewTagOrCategoryData;

public abstract class RecyclerItemEditTagOrCategoryBinding extends ViewDataBinding {
    /**
     * Last item passed to setItem, or null before the first call.
     */
    protected EditNewTagOrCategoryData item;
    public final ImageView image;
    /**
     * The root view of the row. The subclass passes slot 0 here and never writes to it.
     */
    public final LinearLayout iconImgLinearLayout;

    protected RecyclerItemEditTagOrCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView image, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.iconImgLinearLayout = container;
    }

    public abstract void setItem(EditNewTagOrCategoryData editNewTagOrCategoryData);

    public static RecyclerItemEditTagOrCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemEditTagOrCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        // There is no explicit cast, but the generic return type is inferred from this method's
        // return type. A binding of another type therefore still fails with ClassCastException
        // here.
        return DataBindingUtil.inflate(inflater, R.layout.recycler_item_view_edit_new_tag_or_category, parent, attachToParent, bindingComponent);
    }
}
