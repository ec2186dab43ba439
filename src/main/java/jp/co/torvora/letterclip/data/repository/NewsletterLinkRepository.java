/*
 * Wraps a generic Repository of PhotoEntity rows that are looked up and deleted by newsletter ID.
 * findAll, save, saveAll and loadDefaults go to the table directly. Lookup and delete by
 * newsletter IDs need the table to be the db-layer NewsletterCategoryRepository. Otherwise the
 * lookup returns an empty list and the delete does nothing.
 */
package jp.co.torvora.letterclip.data.repository;

import kotlin.collections.CollectionsKt;

import jp.co.torvora.letterclip.data.db.defaults.DefaultData;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.repository.Repository;

import java.util.List;

final public class NewsletterLinkRepository implements EntityRepository<PhotoEntity> {

  final private Repository<PhotoEntity> table;

  public NewsletterLinkRepository(Repository<PhotoEntity> tableManipulation) {
    table = tableManipulation;
  }

  @Override
  final public List<PhotoEntity> findAll() {
    return table.getAll();
  }

  /** 指定したニュースレター ID の情報の一覧取得です。 */
  final public List<PhotoEntity> findByNewsletterIds
    (List<Integer> newsletterIdList)
  {
    // Stays empty when the table is of another type, so callers get no rows rather than an error.
    List<PhotoEntity> list = CollectionsKt.emptyList();
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterCategoryRepository) {
      list = ((jp.co.torvora.letterclip.data.db.repository.NewsletterCategoryRepository) table)
        .getByNewsletterIds(newsletterIdList);
    }
    return list;
  }

  @Override
  final public void save(PhotoEntity entity) {
    // A single entity goes through update, while saveAll below goes through insertAll.
    table.update(entity);
  }

  @Override
  final public void loadDefaults() {
    // Seeds the default photos from DefaultData in one insertAll call.
    final List<PhotoEntity> list = DefaultData.Companion.getDefaultPhotos();
    table.insertAll(list);
  }

  /** 指定したニュースレター ID に関連するレコードを削除です。 */
  final public void deleteByNewsletterIds
    (List<Integer> newsletterIdList)
  {
    // Other table types make this call do nothing.
    if (table
      instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterCategoryRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.NewsletterCategoryRepository) table)
        .deleteByNewsletterIds(newsletterIdList);
    }
  }

  final public void saveAll(List<PhotoEntity> entities) {
    // Inserts the whole list in one insertAll call.
    table.insertAll(entities);
  }

}
