/*
 * Supplies one shared, stateless RxJava consumer that receives the category-with-icons list from
 * the presenter's initial load and discards it.
 */
package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;

final class CategoryIconsConsumer implements io.reactivex.functions.Consumer<List<CategoryWithIcons>> {
  /**
   * One object serves every subscription because the consumer keeps no state.
   */
  public static final CategoryIconsConsumer instance = new CategoryIconsConsumer();

  CategoryIconsConsumer() {
  }

  @Override
  public void accept(List<CategoryWithIcons> categoryWithIcons) {
    // The loaded icons are not used here.
  }
}
