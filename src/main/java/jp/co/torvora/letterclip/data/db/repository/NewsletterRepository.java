package jp.co.torvora.letterclip.data.db.repository;

import android.arch.b.b.f_2;

import c.d.b.j;
import c.d.b.l;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.IconDao;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

/**
 * Holds IconEntity rows through IconDao. Only insert goes through database.a.
 */
public final class NewsletterRepository implements Repository<IconEntity> {
    private final f_2 database;
    private final IconDao dao;

    public NewsletterRepository(f_2 database, IconDao dao) {
        j.b(database, "database");
        j.b(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    /**
     * Returns the id that dao.insert stored in result.a, or 0 if none was stored before database.a
     * returned.
     */
    public final long insert(final IconEntity entity) {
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
    public List<IconEntity> getAll() {
        return dao.getAll();
    }

    /**
     * One dao.insert per element, in list order. Nothing happens for an empty list, and an
     * exception stops the loop at that row.
     */
    @Override
    public void insertAll(List<? extends IconEntity> data) {
        j.b(data, "entities");
        Iterator<? extends IconEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(IconEntity entity) {
        j.b(entity, "entity");
    }

    public final int count() {
        return dao.count();
    }

    public final List<IconEntity> getAllOrdered() {
        return dao.getPendingIcons();
    }

    public final IconEntity getById(int id) {
        return dao.getById(id);
    }
}
