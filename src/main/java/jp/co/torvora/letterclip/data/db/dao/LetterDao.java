package jp.co.torvora.letterclip.data.db.dao;

import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;

import java.util.List;

/**
 * レターのデータインターフェース
 */
public interface LetterDao {
    /**
     * 保存
     * @return ID
     */
    long insert(NewsletterEntity newsletter);

    /**
     * 更新
     */
    int update(NewsletterEntity newsletter);

    /**
     * 取得
     * @return 取得
     */
    List<NewsletterWithDetails> getAll();

    /**
     * すべて取得
     * @return 取得
     */
    List<NewsletterEntity> getAllEntities();

    /**
     * フォルダIDをもとに取得
     * @param categoryId フォルダid
     * @return 取得
     */
    List<NewsletterWithDetails> getByCategoryId(int categoryId);

    /**
     * オーナー毎にすべてのレターを取得<br>
     * @param userId ユーザーid
     * @return 取得
     */
    List<NewsletterWithDetails> getByOwnerId(int userId);

    /**
     * キーワードにもとづいて検索
     * @return 取得
     */
    List<NewsletterWithDetails> getByKeyword(String keyword);

    /**
     * キーワードとフォルダIDで検索。
     * @param categoryIds フォルダid
     * @param keyword キーワード
     */
    List<NewsletterWithDetails> getByIdsAndKeyword(int[] categoryIds, String keyword);

    /**
     * フォルダの移動
     * @param toCategoryId 移動先のフォルダid
     * @param fromCategoryId 移動元のフォルダid
     */
    void moveToCategory(int toCategoryId, int fromCategoryId);

    /**
     * 該当のレターを削除
     * @param id レターid
     */
    void deleteByIds(List<Integer> id);

    /**
     * Removes a single letter passed as an entity rather than by id. deleteByIds covers removing
     * several letters by id at once.
     */
    void delete(NewsletterEntity newsletter);
}
