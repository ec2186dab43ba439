/*
 * Declares the view handles and the item slot for one category row, and leaves the copy from
 * CategoryData into those views to a subclass. Callers get an instance from inflate. It asks
 * DataBindingUtil to inflate R.layout.category_item_view and casts the result, so the binding
 * registered for that layout must extend this class or the cast fails.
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
import android.widget.TextView;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.model.CategoryData;

/**
 * Binding for R.layout.category_item_view. The implementation fills image and title from a
 * CategoryData item; categoryItemLinearLayout is the root.
 */
public abstract class CategoryItemViewBinding extends ViewDataBinding {
    /**
     * Holds the CategoryData most recently passed to setItem. Before the first setItem it is null.
     * A null item reaches the binding pass, which then writes null title and bitmap values into
     * the views.
     */
    protected CategoryData item;
    public final LinearLayout categoryItemLinearLayout;
    public final ImageView image;
    public final TextView title;

    /**
     * The subclass decides which mapped slot feeds each view parameter, so this parameter order
     * and its cast list must change together.
     */
    protected CategoryItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryItemLinearLayout = container;
        this.image = image;
        this.title = title;
    }

    public abstract void setItem(CategoryData item);

    /**
     * Supplies DataBindingUtil.getDefaultComponent() and otherwise behaves exactly like the
     * four-argument form.
     */
    public static CategoryItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CategoryItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (CategoryItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.category_item_view, parent, attachToParent, bindingComponent);
    }
}
