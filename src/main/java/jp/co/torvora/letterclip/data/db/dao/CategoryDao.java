package jp.co.torvora.letterclip.data.db.dao;

import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;

import java.util.List;

/**
 * フォルダ（カテゴリ）のデータインターフェース
 */
public interface CategoryDao {
    /**
     * 保存
     * @return 保存
     */
    long insert(CategoryEntity category);

    /**
     * すべて取得
     * @return 取得
     */
    List<CategoryEntity> getAll();

    /**
     * 該当すべて削除
     */
    void deleteByIds(List<Integer> id);

    /**
     * Each category comes paired with the icons whose id equals its iconId.
     */
    List<CategoryWithIcons> getAllWithIcons();

    /**
     * Rows are matched by entity id, so a null id updates nothing.
     */
    void update(CategoryEntity category);

    /**
     * フォルダ名の重複チェック
     * @return 重複
     */
    int countByName(String categoryName);

    /**
     * 該当数カウント
     * @return 該当数
     */
    int count();

}
