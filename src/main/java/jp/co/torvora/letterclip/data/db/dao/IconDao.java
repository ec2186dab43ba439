package jp.co.torvora.letterclip.data.db.dao;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

import java.util.List;

/**
 * アイコンのデータインターフェース
 */
public interface IconDao {
    /**
     * 保存
     * @return 保存
     */
    long insert(IconEntity icon);

    /**
     * すべて取得
     * @return 取得
     */
    List<IconEntity> getAll();

    /**
     * 該当取得
     * @param id アイコンid
     * @return 取得
     */
    IconEntity getById(int id);

    /**
     * applyTableFlgが0または2のアイコンのみ取得
     * @return 取得
     */
    List<IconEntity> getPendingIcons();

    /**
     * 取得数をカウント
     * @return 取得数
     */
    int count();

}
