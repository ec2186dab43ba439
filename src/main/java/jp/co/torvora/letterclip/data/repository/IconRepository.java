/*
 * Wraps a generic Repository of IconEntity rows for icon reads and writes. findAll, save,
 * saveEntity and loadDefaults use the generic table. insert, findById, findAllOrEmpty and count
 * need the table to be the db-layer NewsletterRepository. Otherwise they give 0, an empty list, or
 * an exception. save takes an Object because the class implements the raw EntityRepository type.
 */
package jp.co.torvora.letterclip.data.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.defaults.DefaultData;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.repository.Repository;

import java.util.List;

/** Icon リソースの DB 読み書き処理の窓口  */
final public class IconRepository implements EntityRepository {

  final private Repository<IconEntity> table;

  public IconRepository(Repository<IconEntity> tableManipulation) {
    table = tableManipulation;
  }

  /** Icon リソース情報を DB に追加です。 */
  final public long insert(IconEntity entity) {
    // Returns the long from the table's insert, or 0 without inserting when the table is of
    // another type.
    return table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterRepository
      ? ((jp.co.torvora.letterclip.data.db.repository.NewsletterRepository) table).insert(entity)
      : 0;
  }

  @Override
  final public List<IconEntity> findAll() {
    return table.getAll();
  }

  /** 指定した ID のアイコン情報を DB より取得です。 */
  final public IconEntity findById(int id) {
    // With any other table type iconRecord is null here and goes on to the exception below.
    final IconEntity iconRecord =
      table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterRepository
      ? ((jp.co.torvora.letterclip.data.db.repository.NewsletterRepository) table).getById(id)
      : null;
    if (iconRecord == null) {
      // 未取得のまま参照した場合は例外となる
      Intrinsics.throwUninitializedPropertyAccessException("iconRecord");
    }
    // Only a non-null record reaches this return.
    return iconRecord;
  }

  @Override
  final public void loadDefaults() {
    final List<IconEntity> list = DefaultData.Companion.getDefaultCategoryIcons();
    table.insertAll(list);
  }

  @Override
  final public void save(Object entity) {
    // The cast throws ClassCastException for any non-null object that is not an IconEntity.
    saveEntity((IconEntity) entity);
  }

  /** アイコン情報をDBに書き込みです。 */
  final public void saveEntity(IconEntity entity) {
    table.update(entity);
  }

  /** Icon リソース情報を DB から一覧取得です。 */
  final public List<IconEntity> findAllOrEmpty() {
    // Starts empty and is replaced only when the table is the db-layer NewsletterRepository.
    List<IconEntity> list = CollectionsKt.emptyList();
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterRepository) {
      // Rows come from getAllOrdered, whereas findAll above uses the generic getAll.
      list = ((jp.co.torvora.letterclip.data.db.repository.NewsletterRepository) table).getAllOrdered();
    }
    return list;
  }

  final public int count() {
    // 0 can mean an empty table or a table of another type.
    return table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterRepository
      ? ((jp.co.torvora.letterclip.data.db.repository.NewsletterRepository) table).count()
      : 0;
  }

}
