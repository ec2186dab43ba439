/*
 * Reads and writes NewsletterTagEntity rows through a TemplateDao. Rows can be fetched by an array
 * of tag ids or removed by tag ids, by newsletter ids or by a single id. Every call goes straight
 * to the dao with no transaction wrapper.
 */
package jp.co.torvora.letterclip.data.db.repository;

import android.arch.persistence.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.TemplateDao;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;

public final class NewsletterTagRepository implements Repository<NewsletterTagEntity>  {
    private final RoomDatabase database;
    private final TemplateDao dao;

    public NewsletterTagRepository(RoomDatabase database, TemplateDao dao) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    @Override
    public List<NewsletterTagEntity> getAll() {
        return dao.getAll();
    }

    /**
     * One dao.insert call per element. A failure partway leaves the earlier elements inserted,
     * since no transaction covers the loop.
     */
    @Override
    public void insertAll(List<? extends NewsletterTagEntity> data) {
        Intrinsics.checkParameterIsNotNull(data, "entities");
        Iterator<? extends NewsletterTagEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(NewsletterTagEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
    }

    /**
     * Passes the int array to dao.getByIds unchanged.
     */
    public final List<NewsletterTagEntity> getByTagIds(int[] tagIds) {
        Intrinsics.checkParameterIsNotNull(tagIds, "tagIds");
        return dao.getByIds(tagIds);
    }

    /**
     * Hands the tag ids to dao.archiveByIds, not to one of the dao's delete methods.
     */
    public final void deleteByTagIds(List<Integer> tagIdList) {
        Intrinsics.checkParameterIsNotNull(tagIdList, "tagIdList");
        dao.archiveByIds(tagIdList);
    }

    /**
     * Passes the newsletter id list to dao.deleteByIds unchanged.
     */
    public final void deleteByNewsletterIds(List<Integer> newsletterIdList) {
        Intrinsics.checkParameterIsNotNull(newsletterIdList, "newsletterIdList");
        dao.deleteByIds(newsletterIdList);
    }

    /**
     * Deletes a single row by its id through dao.deleteById.
     */
    public final void deleteById(int id) {
        dao.deleteById(id);
    }
}
