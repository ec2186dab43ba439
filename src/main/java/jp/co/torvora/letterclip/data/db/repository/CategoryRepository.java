package jp.co.torvora.letterclip.data.db.repository;

import android.arch.b.b.f_2;

import c.d.b.j;
import c.d.b.l;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.CategoryDao;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;

/**
 * Category access over CategoryDao. Only insert runs its dao call inside database.a; the other
 * methods call the dao directly.
 */
public final class CategoryRepository implements Repository<CategoryEntity> {
    private final f_2 database;
    private final CategoryDao dao;

    public CategoryRepository(f_2 database, CategoryDao dao) {
        j.b(database, "database");
        j.b(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    public final int countByName(String checkCategoryName) {
        j.b(checkCategoryName, "checkCategoryName");
        return dao.countByName(checkCategoryName);
    }

    /**
     * Returns the id from dao.insert, or 0 if the callback has not stored one when database.a
     * returns.
     */
    public final long insert(final CategoryEntity entity) {
        j.b(entity, "entity");
        // An anonymous Runnable cannot assign a local variable, so the id comes back through
        // result.a.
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
    public List<CategoryEntity> getAll() {
        return dao.getAll();
    }

    /**
     * Inserts rows one dao call at a time, in list order. An empty list makes no call, and an
     * exception skips the rows after it.
     */
    @Override
    public void insertAll(List<? extends CategoryEntity> data) {
        j.b(data, "entities");
        Iterator<? extends CategoryEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(CategoryEntity entity) {
        j.b(entity, "entity");
        dao.update(entity);
    }

    public final int count() {
        return dao.count();
    }

    public final List<CategoryWithIcons> getAllEntries() {
        return dao.getAllWithIcons();
    }

    public final void deleteByIds(List<Integer> categoryIdList) {
        j.b(categoryIdList, "categoryIdList");
        dao.deleteByIds(categoryIdList);
    }
}
