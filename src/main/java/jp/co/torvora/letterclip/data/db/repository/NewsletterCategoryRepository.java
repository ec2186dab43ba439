/*
 * Reads and writes PhotoEntity rows through a PhotoDao. It can look them up or delete them by a
 * list of newsletter ids. Each call goes straight to the dao with no transaction wrapper.
 */
package jp.co.torvora.letterclip.data.db.repository;

import android.arch.persistence.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.PhotoDao;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;

public final class NewsletterCategoryRepository implements Repository<PhotoEntity> {
    private final RoomDatabase database;
    private final PhotoDao dao;

    public NewsletterCategoryRepository(RoomDatabase database, PhotoDao dao) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    @Override
    public List<PhotoEntity> getAll() {
        return dao.getAll();
    }

    /**
     * Inserts one element per dao call. If a call throws, the loop stops and the elements already
     * inserted stay stored, since no transaction covers the loop.
     */
    @Override
    public void insertAll(List<? extends PhotoEntity> data) {
        Intrinsics.checkParameterIsNotNull(data, "entities");
        Iterator<? extends PhotoEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(PhotoEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
    }

    /**
     * Sends the whole id list to the dao in one call instead of looping per id.
     */
    public final List<PhotoEntity> getByNewsletterIds(List<Integer> newsletterIdList) {
        Intrinsics.checkParameterIsNotNull(newsletterIdList, "newsletterIdList");
        return dao.getByNewsletterIds(newsletterIdList);
    }

    /**
     * Deletes for every id in the list with a single dao call, outside any transaction.
     */
    public final void deleteByNewsletterIds(List<Integer> newsletterIdList) {
        Intrinsics.checkParameterIsNotNull(newsletterIdList, "newsletterIdList");
        dao.deleteByNewsletterIds(newsletterIdList);
    }
}
