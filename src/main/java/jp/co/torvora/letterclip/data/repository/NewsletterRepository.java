/*
 * Wraps a generic Repository of NewsletterTagEntity rows that link newsletters to tags. findAll,
 * save, saveAll and loadDefaults go to the table directly. ID lookup and the deletes need the
 * table to be the db-layer NewsletterTagRepository; otherwise they return an empty list or skip
 * the delete. replaceForCategory deletes before it inserts, so the rows it adds are not removed by
 * its own delete.
 */
package jp.co.torvora.letterclip.data.repository;

import jp.co.torvora.letterclip.data.db.defaults.DefaultData;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.repository.Repository;

import java.util.ArrayList;
import java.util.List;

/**  タグへのニュースレター登録の DB 読み書き処理の窓口 */
final
public class NewsletterRepository implements EntityRepository<NewsletterTagEntity> {

  final private Repository<NewsletterTagEntity> table;

  public NewsletterRepository(Repository<NewsletterTagEntity> tableManipulation) {
    table = tableManipulation;
  }

  @Override
  final public List<NewsletterTagEntity> findAll() {
    return table.getAll();
  }

  /** 指定したタグ ID に属すニュースレターの ID の一覧を取得です。 */
  final public List<Integer> findIds(int[] ids) {
    // A new mutable list is returned even when no rows match or the table is of another type.
    final List<Integer> list = new ArrayList<Integer>();
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) {
      final List<NewsletterTagEntity> results =
        ((jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) table).getByTagIds(ids);
      for (final NewsletterTagEntity entity : results) {
        // Keeps only each row's newsletter ID, in the order the rows were returned, with no
        // de-duplication; a newsletter linked to two of the given tags appears twice.
        list.add(entity.getNewsletterId());
      }
    }
    return list;
  }

  /** 指定した ID の紐付け情報を削除してから保存です。 */
  final public void replaceForCategory(
    int id,
    List<NewsletterTagEntity> saveEntities)
  {
    // Only the delete depends on the table type; the insert below runs for any table. Example: id
    // 3 with two entities runs deleteById(3), then inserts both entities.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) table).deleteById(id);
    }
    table.insertAll(saveEntities);
  }

  /** タグにニュースレターを登録の DB レコードを削除です。 */
  final public void deleteByIds(List<Integer> newsletterIdList) {
    // Removes link rows by newsletter ID, while deleteByTagIds below keys on tag IDs.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) table).deleteByNewsletterIds(newsletterIdList);
    }
  }

  @Override
  final public void save(NewsletterTagEntity entity) {
    // A single entity goes through update, while saveAll below uses insertAll.
    table.update(entity);
  }

  @Override
  final public void loadDefaults() {
    final List<NewsletterTagEntity> list = DefaultData.Companion.getDefaultNewsletterTags();
    // Seeds the default newsletter-tag links from DefaultData in one insertAll call.
    table.insertAll(list);
  }

  /** 指定したタグ ID のレコードを削除です。 */
  final public void deleteByTagIds(List<Integer> tagIdList) {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository) table).deleteByTagIds(tagIdList);
    }
  }

  final public void saveAll(List<NewsletterTagEntity> entities) {
    // Inserts the whole list in one insertAll call.
    table.insertAll(entities);
  }

}
