package jp.co.torvora.letterclip.data.db.repository;

import android.arch.b.b.f_2;

import c.d.b.j;
import c.d.b.l;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.NewsletterDao;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

/**
 * Tag access over NewsletterDao. Only insert wraps its dao call in database.a.
 */
public final class TagRepository implements Repository<TagEntity> {
    private final f_2 database;
    private final NewsletterDao dao;

    public TagRepository(f_2 database, NewsletterDao dao) {
        j.b(database, "database");
        j.b(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    /**
     * The name is passed to countByQuery exactly as given, with no % added, unlike the searches in
     * ArticleRepository.
     */
    public final int countByName(String checkTagName) {
        j.b(checkTagName, "checkTagName");

        return this.dao.countByQuery(checkTagName);
    }

    /**
     * Returns the id that the callback stored in result.a. It stays 0 if nothing was stored before
     * database.a returned.
     */
    public final long insert(final TagEntity entity) {
        j.b(entity, "entity");
        final l.b_2 result = new l.b_2();
        result.a = 0L;

        database.a(new Runnable() {
            @Override
            public final void run() {
                result.a = dao.insert(entity);
            }
        });

        return result.a;
    }

    @Override
    public List<TagEntity> getAll() {
        return dao.getAll();
    }

    /**
     * Inserts each tag separately, in list order. An empty list does nothing, and an exception
     * leaves the later tags unprocessed.
     */
    @Override
    public void insertAll(List<? extends TagEntity> data) {
        j.b(data, "entities");
        Iterator<? extends TagEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(TagEntity entity) {
        j.b(entity, "entity");
        dao.update(entity);
    }

    public final int count() {
        return dao.count();
    }

    public final List<TagWithIcons> getAllSummaries() {
        return dao.getAllTags();
    }

    public final TagEntity getById(int id) {
        return dao.getById(id);
    }

    public final void deleteByIds(List<Integer> tagIdList) {
        j.b(tagIdList, "tagIdList");
        dao.deleteByIds(tagIdList);
    }

    public final TagWithIcons getSummaryById(int id) {
        return dao.getTagById(id);
    }
}
