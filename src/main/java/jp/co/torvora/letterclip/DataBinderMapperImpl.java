/*
 * Turns a layout resource id plus its inflated root view into the matching generated binding
 * object. A static SparseIntArray maps each of eight R.layout ids to a local constant from 1 to 8,
 * and getDataBinder looks the id up, checks the root view's tag and builds the binding for that
 * case. getLayoutId maps a root tag back to its layout id, and convertBrIdToString turns a binding
 * variable id into its name. A result of 0 or null means the layout, tag or id is not one of
 * these.
 */
package jp.co.torvora.letterclip;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import jp.co.torvora.letterclip.binding.CategoryItemViewBindingImpl;
import jp.co.torvora.letterclip.binding.LetterClipItemViewBindingImpl;
import jp.co.torvora.letterclip.binding.LetterClipItemWithCategoryViewBindingImpl;
import jp.co.torvora.letterclip.binding.LetterClipItemWithCheckBoxViewBindingImpl;
import jp.co.torvora.letterclip.binding.RecyclerItemEditTagOrCategoryBindingImpl;
import jp.co.torvora.letterclip.binding.RecyclerItemViewTagBindingImpl;
import jp.co.torvora.letterclip.binding.SelectTagOrCategoryItemBindingImpl;
import jp.co.torvora.letterclip.binding.SplashFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, which keeps 0
   * free to mean an unknown layout.
   */
  private static final int LAYOUT_CATEGORYITEMVIEW = 1;

  private static final int LAYOUT_FRAGMENTSPLASH = 2;

  private static final int LAYOUT_LETTERCLIPITEMVIEW = 3;

  private static final int LAYOUT_LETTERCLIPITEMWITHCATEGORYVIEW = 4;

  private static final int LAYOUT_LETTERCLIPITEMWITHCHECKBOXVIEW = 5;

  private static final int LAYOUT_RECYCLERITEMVIEWEDITNEWTAGORCATEGORY = 6;

  private static final int LAYOUT_RECYCLERITEMVIEWSELECTTAGORCATEGORY = 7;

  private static final int LAYOUT_RECYCLERITEMVIEWTAG = 8;

  /**
   * Sized for the eight entries put in the static block. Adding a layout means a new constant, a
   * put here, a switch case in getDataBinder and a case in getLayoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.category_item_view, LAYOUT_CATEGORYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.letter_clip_item_view, LAYOUT_LETTERCLIPITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.letter_clip_item_with_category_view, LAYOUT_LETTERCLIPITEMWITHCATEGORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.letter_clip_item_with_check_box_view, LAYOUT_LETTERCLIPITEMWITHCHECKBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.recycler_item_view_edit_new_tag_or_category, LAYOUT_RECYCLERITEMVIEWEDITNEWTAGORCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.recycler_item_view_select_tag_or_category, LAYOUT_RECYCLERITEMVIEWSELECTTAGORCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.torvora.letterclip.R.layout.recycler_item_view_tag, LAYOUT_RECYCLERITEMVIEWTAG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not in the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout needs a tag on its root view. A null tag throws RuntimeException, and a tag
      // that is not exactly "layout/<layout name>_0" throws IllegalArgumentException. For example,
      // a fragment_splash root tagged "layout/fragment_splash_0" gives a
      // SplashFragmentBindingImpl.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYITEMVIEW: {
          if ("layout/category_item_view_0".equals(tag)) {
            return new CategoryItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_LETTERCLIPITEMVIEW: {
          if ("layout/letter_clip_item_view_0".equals(tag)) {
            return new LetterClipItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for letter_clip_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LETTERCLIPITEMWITHCATEGORYVIEW: {
          if ("layout/letter_clip_item_with_category_view_0".equals(tag)) {
            return new LetterClipItemWithCategoryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for letter_clip_item_with_category_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LETTERCLIPITEMWITHCHECKBOXVIEW: {
          if ("layout/letter_clip_item_with_check_box_view_0".equals(tag)) {
            return new LetterClipItemWithCheckBoxViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for letter_clip_item_with_check_box_view is invalid. Received: " + tag);
        }
        // Cases 6 and 7 build classes whose names do not follow their layout file names, so match
        // a layout to its binding by this switch, not by naming.
        case  LAYOUT_RECYCLERITEMVIEWEDITNEWTAGORCATEGORY: {
          if ("layout/recycler_item_view_edit_new_tag_or_category_0".equals(tag)) {
            return new RecyclerItemEditTagOrCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_view_edit_new_tag_or_category is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMVIEWSELECTTAGORCATEGORY: {
          if ("layout/recycler_item_view_select_tag_or_category_0".equals(tag)) {
            return new SelectTagOrCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_view_select_tag_or_category is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMVIEWTAG: {
          if ("layout/recycler_item_view_tag_0".equals(tag)) {
            return new RecyclerItemViewTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_view_tag is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a null tag throws. Every path
    // of this method still returns null, so none of these layouts gets a binding from a view
    // array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The root tag of each layout above, back to its layout id. Any other tag gives 0.
    switch(tag == null ? "" : tag) {
      case "layout/category_item_view_0": return jp.co.torvora.letterclip.R.layout.category_item_view;
      case "layout/fragment_splash_0": return jp.co.torvora.letterclip.R.layout.fragment_splash;
      case "layout/letter_clip_item_view_0": return jp.co.torvora.letterclip.R.layout.letter_clip_item_view;
      case "layout/letter_clip_item_with_category_view_0": return jp.co.torvora.letterclip.R.layout.letter_clip_item_with_category_view;
      case "layout/letter_clip_item_with_check_box_view_0": return jp.co.torvora.letterclip.R.layout.letter_clip_item_with_check_box_view;
      case "layout/recycler_item_view_edit_new_tag_or_category_0": return jp.co.torvora.letterclip.R.layout.recycler_item_view_edit_new_tag_or_category;
      case "layout/recycler_item_view_select_tag_or_category_0": return jp.co.torvora.letterclip.R.layout.recycler_item_view_select_tag_or_category;
      case "layout/recycler_item_view_tag_0": return jp.co.torvora.letterclip.R.layout.recycler_item_view_tag;
    }
    return 0;
  }

  /**
   * The variable ids the bindings use: 0 is every property, each item layout has its own id for
   * "item", and 7 is the splash binding's "state".
   */
  private static final String[] BR_NAMES = {"_all", "item", "item", "item", "item", "item", "item", "state", "item"};

  @Override
  public String convertBrIdToString(int id) {
    // Out-of-range ids give null rather than an exception. For example, id 7 gives "state", id 1
    // gives "item", and 9 or -1 give null.
    return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
  }
}
