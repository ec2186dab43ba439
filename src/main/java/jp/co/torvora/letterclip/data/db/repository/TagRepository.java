/*
 * Stores and reads TagEntity rows and TagWithIcons views through a NewsletterDao. Only insert runs
 * inside database.runInTransaction and hands the new id out through a Ref.LongRef. Counting,
 * lookups, updates and deletes call the dao directly. The two final fields set in the constructor
 * are the only state.
 */
package jp.co.torvora.letterclip.data.db.repository;

import android.arch.persistence.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.NewsletterDao;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

public final class TagRepository implements Repository<TagEntity> {
    private final RoomDatabase database;
    private final NewsletterDao dao;

    public TagRepository(RoomDatabase database, NewsletterDao dao) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    /**
     * Passes the name to dao.countByQuery unchanged, without the % wrapping used by the keyword
     * searches.
     */
    public final int countByName(String checkTagName) {
        Intrinsics.checkParameterIsNotNull(checkTagName, "checkTagName");

        return this.dao.countByQuery(checkTagName);
    }

    /**
     * Returns the id that the callback stored in result.element. It stays 0 if nothing was stored before
     * database.a returned.
     */
    public final long insert(final TagEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        final Ref.LongRef result = new Ref.LongRef();
        result.element = 0L;

        database.runInTransaction(new Runnable() {
            @Override
            public final void run() {
                result.element = dao.insert(entity);
            }
        });

        return result.element;
    }

    @Override
    public List<TagEntity> getAll() {
        return dao.getAll();
    }

    /**
     * Inserts each element in its own dao call, outside any transaction, and ignores the ids that
     * are returned. An empty list makes no calls.
     */
    @Override
    public void insertAll(List<? extends TagEntity> data) {
        Intrinsics.checkParameterIsNotNull(data, "entities");
        Iterator<? extends TagEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(TagEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        dao.update(entity);
    }

    public final int count() {
        return dao.count();
    }

    /**
     * Returns TagWithIcons views from dao.getAllTags, whereas getAll returns plain TagEntity rows.
     */
    public final List<TagWithIcons> getAllSummaries() {
        return dao.getAllTags();
    }

    public final TagEntity getById(int id) {
        return dao.getById(id);
    }

    /**
     * Runs outside database.runInTransaction, unlike insert, and hands the list to the dao as
     * given.
     */
    public final void deleteByIds(List<Integer> tagIdList) {
        Intrinsics.checkParameterIsNotNull(tagIdList, "tagIdList");
        dao.deleteByIds(tagIdList);
    }

    /**
     * The view counterpart of getById: it returns a TagWithIcons from dao.getTagById instead of a
     * bare TagEntity.
     */
    public final TagWithIcons getSummaryById(int id) {
        return dao.getTagById(id);
    }
}
