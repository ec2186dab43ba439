/*
 * Declares reading photos, either all of them or by newsletter ids, inserting single photos, and
 * deleting photos by newsletter ids.
 */
package jp.co.torvora.letterclip.data.db.dao;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;

public interface PhotoDao {

    List<PhotoEntity> getAll();

    List<PhotoEntity> getByNewsletterIds(final List<Integer> ids);

    void insert(final PhotoEntity photo);

    void deleteByNewsletterIds(List<Integer> ids);

}
