/*
 * Stores and reads CategoryEntity rows and CategoryWithIcons views through a CategoryDao. Counts
 * and listings pass straight to the dao. Only insert runs inside database.runInTransaction and
 * hands the new id out through a Ref.LongRef. insertAll, update and deleteByIds call the dao
 * directly.
 */
package jp.co.torvora.letterclip.data.db.repository;

import android.arch.persistence.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.CategoryDao;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;

public final class CategoryRepository implements Repository<CategoryEntity> {
    private final RoomDatabase database;
    private final CategoryDao dao;

    public CategoryRepository(RoomDatabase database, CategoryDao dao) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    /**
     * Passes the name to dao.countByName unchanged, without the % wrapping that the keyword
     * searches add.
     */
    public final int countByName(String checkCategoryName) {
        Intrinsics.checkParameterIsNotNull(checkCategoryName, "checkCategoryName");
        return dao.countByName(checkCategoryName);
    }

    public final long insert(final CategoryEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // An anonymous Runnable cannot assign a local variable, so the id comes back through
        // result.element.
        final Ref.LongRef result = new Ref.LongRef();
        result.element = 0L;

        database.runInTransaction(new Runnable() {
            @Override
            public final void run() {
                result.element = dao.insert(entity);
            }
        });

        // Read only after runInTransaction has returned, so the id is the one from the committed
        // insert.
        return result.element;
    }

    @Override
    public List<CategoryEntity> getAll() {
        return dao.getAll();
    }

    /**
     * Calls dao.insert once per element with no transaction and ignores the returned ids, unlike
     * insert. An empty list makes no calls.
     */
    @Override
    public void insertAll(List<? extends CategoryEntity> data) {
        Intrinsics.checkParameterIsNotNull(data, "entities");
        Iterator<? extends CategoryEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(CategoryEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        dao.update(entity);
    }

    public final int count() {
        return dao.count();
    }

    public final List<CategoryWithIcons> getAllEntries() {
        return dao.getAllWithIcons();
    }

    /**
     * Unlike insert, this runs outside database.runInTransaction and hands the list to the dao as
     * given.
     */
    public final void deleteByIds(List<Integer> categoryIdList) {
        Intrinsics.checkParameterIsNotNull(categoryIdList, "categoryIdList");
        dao.deleteByIds(categoryIdList);
    }
}
