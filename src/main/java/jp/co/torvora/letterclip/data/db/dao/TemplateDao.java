package jp.co.torvora.letterclip.data.db.dao;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;

import java.util.List;

/**
 * テンプレートのデータインターフェース
 */
public interface TemplateDao {

    /**
     * 保存
     */
    void insert(NewsletterTagEntity template);

    /**
     * すべて取得
     * @return 取得
     */
    List<NewsletterTagEntity> getAll();

    /**
     * フォルダIDをもとに取得
     */
    List<NewsletterTagEntity> getByIds(int[] categoryId);

    /**
     * 一つ削除
     */
    void deleteById(int id);

    /**
     * テンプレートの該当データを削除
     * @param id テンプレートのID
     */
    void deleteByIds(List<Integer> id);

    /**
     * テンプレートの該当データを論理削除
     * @param id テンプレートのID
     */
    void archiveByIds(List<Integer> id);
}
