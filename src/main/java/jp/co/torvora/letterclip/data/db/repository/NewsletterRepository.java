/*
 * Stores and reads IconEntity rows through an IconDao. Only insert runs inside
 * database.runInTransaction and hands the new id out through a Ref.LongRef. Counting, listing
 * through getPendingIcons and lookup by id go straight to the dao.
 */
package jp.co.torvora.letterclip.data.db.repository;

import android.arch.persistence.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.IconDao;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

public final class NewsletterRepository implements Repository<IconEntity> {
    private final RoomDatabase database;
    private final IconDao dao;

    public NewsletterRepository(RoomDatabase database, IconDao dao) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    /**
     * Returns the id that dao.insert stored in result.element, or 0 if none was stored before database.a
     * returned.
     */
    public final long insert(final IconEntity entity) {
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
    public List<IconEntity> getAll() {
        return dao.getAll();
    }

    /**
     * Inserts each element in its own dao call with no surrounding transaction and discards the
     * ids dao.insert returns. An empty list makes no calls.
     */
    @Override
    public void insertAll(List<? extends IconEntity> data) {
        Intrinsics.checkParameterIsNotNull(data, "entities");
        Iterator<? extends IconEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(IconEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
    }

    public final int count() {
        return dao.count();
    }

    /**
     * The list comes from dao.getPendingIcons, so its order and which rows it includes are set by
     * that dao query.
     */
    public final List<IconEntity> getAllOrdered() {
        return dao.getPendingIcons();
    }

    /**
     * Forwards the id unchanged and returns whatever dao.getById yields for it.
     */
    public final IconEntity getById(int id) {
        return dao.getById(id);
    }
}
