/*
 * Declares the operations on TagEntity records: counting them all or by a query string, listing
 * them, fetching one by id, inserting, updating, deleting by a list of ids, and loading
 * TagWithIcons.
 */
package jp.co.torvora.letterclip.data.db.dao;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

public interface NewsletterDao {
    
    int count();
    
    List<TagEntity> getAll();
    
    long insert(TagEntity map);
    
    TagEntity getById(int id);
    
    int countByQuery(final String query);
    
    void deleteByIds(List<Integer> ids);
    
    List<TagWithIcons> getAllTags();
    
    TagWithIcons getTagById(int template_id);
    
    void update(TagEntity tag);
    
}
