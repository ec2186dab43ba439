package jp.co.torvora.letterclip.data.db.repository;

import java.util.List;

/**
 * Data access for one entity type: read every row, insert a list, update one row.
 */
public interface Repository<T> {
    /**
     * 全てのデータを取得する
     *
     * @return 全件データ
     */
    List<T> getAll();

    /**
     * まとめてデータを登録する
     *
     * @param data データ
     */
    void insertAll(List<? extends T> data);

    /**
     * データを更新する
     *
     * @param entity データ
     */
    void update(T entity);
}
