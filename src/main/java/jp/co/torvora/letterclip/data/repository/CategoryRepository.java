/*
 * Wraps a generic Repository of CategoryEntity rows for category reads and writes. findAll, save,
 * saveEntity and loadDefaults work on any table. The other methods downcast to the db-layer
 * CategoryRepository. For other table types they return 0 (the counts and insert), skip the
 * delete, or throw a plain Exception (findAllSummaries). The class implements the raw
 * EntityRepository type, so save takes an Object.
 */
package jp.co.torvora.letterclip.data.repository;

import jp.co.torvora.letterclip.data.db.defaults.DefaultData;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.repository.Repository;

import java.util.List;

/**  カテゴリーの DB 読み書き処理の窓口 */
final public class CategoryRepository implements EntityRepository {

  final private Repository<CategoryEntity> table;

  public CategoryRepository(Repository<CategoryEntity> tableManipulation) {
    table = tableManipulation;
  }

  /**
   * Gives 0 both when no category has the name and when the table is of another type, so 0 alone
   * does not show the name is unused.
   */
  final public int countByName(String checkCategoryName) {
    return table instanceof jp.co.torvora.letterclip.data.db.repository.CategoryRepository
      ? ((jp.co.torvora.letterclip.data.db.repository.CategoryRepository) table).countByName(checkCategoryName)
      : 0;
  }

  final public long insert(CategoryEntity entity) {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.CategoryRepository) {
      // The returned ID comes from insert. Any other table type inserts nothing and returns 0.
      return ((jp.co.torvora.letterclip.data.db.repository.CategoryRepository) table).insert(entity);
    }
    return 0;
  }

  @Override
  final public List<CategoryEntity> findAll() {
    return table.getAll();
  }

  /**
   * The cast throws ClassCastException for any non-null argument that is not a CategoryEntity,
   * before the table is touched.
   */
  @Override
  final public void save(Object entity) {
    saveEntity((CategoryEntity) entity);
  }

  /** 指定したカテゴリー ID の一覧を DB より削除です。 */
  final public void deleteByIds(List<Integer> deleteCategoryList) {
    // Other table types ignore the delete without error.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.CategoryRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.CategoryRepository) table).deleteByIds(deleteCategoryList);
    }
  }

  @Override
  final public void loadDefaults() {
    // Seeds the default categories from DefaultData in one insertAll call.
    final List<CategoryEntity> list = DefaultData.Companion.getDefaultCategories();
    table.insertAll(list);
  }

  /** カテゴリー情報をDBに書き込みです。 */
  final public void saveEntity(CategoryEntity entity) {
    // Writes through update, so it works for any Repository implementation.
    table.update(entity);
  }

  /** カテゴリー情報の一覧取得です。 */
  final public List<CategoryWithIcons> findAllSummaries() throws Exception {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.CategoryRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.CategoryRepository) table).getAllEntries();
    }
    throw new Exception();
  }

  /**
   * 0 can mean an empty table or a table of another type.
   */
  final public int count() {
    return table instanceof jp.co.torvora.letterclip.data.db.repository.CategoryRepository
      ? ((jp.co.torvora.letterclip.data.db.repository.CategoryRepository) table).count()
      : 0;
  }

}
