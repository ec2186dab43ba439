/*
 * Wraps a generic Repository of NewsletterEntity rows and exposes article queries and writes.
 * findAll, save and loadDefaults go straight to the wrapped table. The other methods need the
 * table to be the db-layer ArticleRepository and downcast to it. For any other table type, the
 * searches return an empty list, the update and delete by IDs do nothing, and the lookups, update
 * and upsert throw a plain Exception. No state is held beyond the table reference.
 */
package jp.co.torvora.letterclip.data.repository;

import kotlin.collections.CollectionsKt;

import jp.co.torvora.letterclip.data.db.defaults.DefaultData;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.repository.Repository;

import java.util.List;

/** ダイジェスト記事の DB 読み書き処理の窓口 */
final public class ArticleRepository implements EntityRepository<NewsletterEntity> {

  /**
   * Set once in the constructor; its runtime type decides which of the methods below reach the
   * database.
   */
  final private Repository<NewsletterEntity> table;

  public ArticleRepository(Repository<NewsletterEntity> tableManipulation) {
    table = tableManipulation;
  }

  @Override
  final public List<NewsletterEntity> findAll() {
    return table.getAll();
  }

  /** ダイジェスト記事一覧取得です。 */
  final public List<NewsletterWithDetails> findByParentId(int parentId)
    throws Exception
  {
    // parentId is passed unchanged to getByCategoryId, so it is treated as a category ID.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).getByCategoryId(parentId);
    }
    // Reached only when the table is not the db-layer ArticleRepository; the exception carries no
    // message.
    throw new Exception();
  }

  /** ダイジェスト記事一覧を検索です。 */
  final public List<NewsletterWithDetails> searchByText(String search) {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).searchByName(search);
    }
    // With any other table type the search is skipped and an empty list comes back instead of an
    // exception.
    return CollectionsKt.emptyList();
  }

  /** 指定のカテゴリーにあるダイジェスト記事から検索です。 */
  final public List<NewsletterWithDetails> searchInIds(int[] ids, String search) {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      return
        ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table)
          .searchByCategoryIds(ids, search);
    }
    return CollectionsKt.emptyList();
  }

  /** 指定した ID の記事を更新する DB アクセスです。 */
  final public void updateByIds(List<Integer> updateIdList) {
    // The ID list is forwarded to setCategoryIds; any other table type makes this call do nothing.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).setCategoryIds(updateIdList);
    }
  }

  /** ダイジェスト記事情報を DB に保存です。 */
  @Override
  final public void save(NewsletterEntity entity) {
    // Goes through update on the generic table, so unlike upsert it works with any Repository
    // implementation.
    table.update(entity);
  }

  /** ダイジェスト記事情報を DB に保存、結果を Int で返します。 */
  final public int update(NewsletterEntity entity)
    throws Exception
  {
    // Returns the int result of updateInTransaction unchanged.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).updateInTransaction(entity);
    }
    throw new Exception();
  }

  /**
   * Looks up articles by tag ID through getByNewsletterId, passing tagId unchanged; throws a plain
   * Exception if the table is not the db-layer ArticleRepository.
   */
  final public List<NewsletterWithDetails> findByTagId(int tagId)
    throws Exception
  {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).getByNewsletterId(tagId);
    }
    throw new Exception();
  }

  @Override
  final public void loadDefaults() {
    // Seeds the table with the default newsletters from DefaultData in one insertAll call.
    final List<NewsletterEntity> list = DefaultData.Companion.getDefaultNewsletters();
    table.insertAll(list);
  }

  /** ニュースレター記事を削除です。 */
  final public void deleteByIds(List<Integer> deleteIdList) {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).deleteByIds(deleteIdList);
    }
  }

  /**
   * Forwards to insert on the db-layer table and returns its int result; any other table type
   * throws.
   */
  final public int upsert(NewsletterEntity entity)
    throws Exception
  {
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).insert(entity);
    }
    throw new Exception();
  }

  /** ダイジェスト記事一覧取得です。 */
  final public List<NewsletterWithDetails> findAllSummaries() throws Exception {
    // Article rows with details come from getAllSummaries; any other table type throws a plain
    // Exception.
    if (table instanceof jp.co.torvora.letterclip.data.db.repository.ArticleRepository) {
      return ((jp.co.torvora.letterclip.data.db.repository.ArticleRepository) table).getAllSummaries();
    }
    throw new Exception();
  }

}
