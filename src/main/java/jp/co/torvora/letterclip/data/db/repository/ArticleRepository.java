/*
 * Gives callers access to NewsletterEntity rows and NewsletterWithDetails views through one
 * LetterDao. Queries go straight to the dao, while single inserts, updates, deletes and category
 * moves run inside database.runInTransaction. Keyword searches add a % on each side of the search
 * text before calling the dao. Methods that must return a value from inside a transaction hand it
 * out through a Kotlin Ref holder seeded with 0. The two final references set in the constructor
 * are the only state.
 */
package jp.co.torvora.letterclip.data.db.repository;

import android.arch.persistence.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.data.db.dao.LetterDao;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;

public final class ArticleRepository implements Repository<NewsletterEntity> {
    /**
     * Used only to open transactions; every read and write itself goes through dao.
     */
    private final RoomDatabase database;
    private final LetterDao dao;

    public ArticleRepository(RoomDatabase database, LetterDao dao) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    @Override
    public List<NewsletterEntity> getAll() {
        return dao.getAllEntities();
    }

    /**
     * Inserts elements one at a time outside any transaction, so an exception from dao.insert
     * stops the loop after earlier elements have already reached the dao. An empty list makes no
     * calls.
     */
    @Override
    public void insertAll(List<? extends NewsletterEntity> data) {
        Intrinsics.checkParameterIsNotNull(data, "entities");
        Iterator<? extends NewsletterEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(NewsletterEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
    }

    /**
     * Returns the detailed views from dao.getAll, not the plain entities that getAll returns
     * through dao.getAllEntities.
     */
    public final List<NewsletterWithDetails> getAllSummaries() {
        return dao.getAll();
    }

    public final List<NewsletterWithDetails> getByCategoryId(int categoryId) {
        return dao.getByCategoryId(categoryId);
    }

    public final List<NewsletterWithDetails> getByNewsletterId(int newsletterId) {
        return dao.getByOwnerId(newsletterId);
    }

    public final List<NewsletterWithDetails> searchByName(String search) {
        Intrinsics.checkParameterIsNotNull(search, "search");
        // Wraps the search text in % on both sides, so a search for "news" reaches the dao as
        // "%news%".
        String likePattern = new StringBuilder().append("%").append(search).append("%").toString();
        return dao.getByKeyword(likePattern);
    }

    public final List<NewsletterWithDetails> searchByCategoryIds(int[] ids, String search) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(search, "search");
        // Builds the same pattern as searchByName and passes the id array to the dao unchanged
        // alongside it.
        String likePattern = new StringBuilder().append("%").append(search).append("%").toString();
        return dao.getByIdsAndKeyword(ids, likePattern);
    }

    public final void deleteByIds(final List<Integer> deleteIdList) {
        Intrinsics.checkParameterIsNotNull(deleteIdList, "deleteIdList");

        // Running the delete as one transaction means that if dao.deleteByIds throws, Room rolls
        // back whatever it had already removed, and the exception propagates.
        database.runInTransaction(new Runnable() {
            @Override
            public final void run() {
                dao.deleteByIds(deleteIdList);
            }
        });
    }

    public final int updateInTransaction(final NewsletterEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        final Ref.IntRef result = new Ref.IntRef();
        result.element = 0;

        database.runInTransaction(new Runnable() {
            @Override
            public final void run() {
                // Holds the int that dao.update returns. The 0 seed is only returned if run never
                // assigns it; an exception inside the transaction propagates and nothing is
                // returned.
                result.element = dao.update(entity);
            }
        });
        return result.element;
    }

    public final int insert(final NewsletterEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        final Ref.IntRef result = new Ref.IntRef();
        result.element = 0;

        database.runInTransaction(new Runnable() {
            @Override
            public final void run() {
                // The long id from dao.insert is narrowed to int, so it comes back unchanged only
                // while it is at most Integer.MAX_VALUE.
                result.element = (int)dao.insert(entity);
            }
        });
        return result.element;
    }

    public final void setCategoryIds(final List<Integer> categoryIdList) {
        Intrinsics.checkParameterIsNotNull(categoryIdList, "categoryIdList");
        // All moves share one transaction, so if any dao.moveToCategory call throws, the earlier
        // moves roll back too. Each pass reads getStepCount again and pairs it with the current
        // category id. An empty list opens a transaction that makes no dao calls.
        database.runInTransaction(new Runnable() {
            @Override
            public final void run() {
                Iterator<Integer> iterator = categoryIdList.iterator();
                while (iterator.hasNext()) {
                    int categoryId = iterator.next().intValue();
                    dao.moveToCategory(AppConstants.Step.INSTANCE.getStepCount(), categoryId);
                }
            }
        });
    }
}
