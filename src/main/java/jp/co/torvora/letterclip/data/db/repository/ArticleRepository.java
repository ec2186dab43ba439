package jp.co.torvora.letterclip.data.db.repository;

import android.arch.b.b.f_2;

import c.d.b.j;
import c.d.b.l;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.data.db.dao.LetterDao;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;

/**
 * Holds NewsletterEntity rows through LetterDao. Writes made by insert, updateInTransaction,
 * deleteByIds and setCategoryIds run inside database.a. Reads go to the dao directly.
 */
public final class ArticleRepository implements Repository<NewsletterEntity> {
    private final f_2 database;
    private final LetterDao dao;

    public ArticleRepository(f_2 database, LetterDao dao) {
        j.b(database, "database");
        j.b(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    @Override
    public List<NewsletterEntity> getAll() {
        return dao.getAllEntities();
    }

    @Override
    public void insertAll(List<? extends NewsletterEntity> data) {
        j.b(data, "entities");
        Iterator<? extends NewsletterEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.delete(iterator.next());
        }
    }

    @Override
    public void update(NewsletterEntity entity) {
        j.b(entity, "entity");
    }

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
        j.b(search, "search");
        // Wraps the term in % on both sides, so "clip" becomes "%clip%" and matches anywhere in
        // the text. A % or _ inside search keeps its wildcard meaning.
        String likePattern = new StringBuilder().append("%").append(search).append("%").toString();
        return dao.getByKeyword(likePattern);
    }

    public final List<NewsletterWithDetails> searchByCategoryIds(int[] ids, String search) {
        j.b(ids, "ids");
        j.b(search, "search");
        // Same wrapping as searchByName. The ids array goes to the dao unchanged.
        String likePattern = new StringBuilder().append("%").append(search).append("%").toString();
        return dao.getByIdsAndKeyword(ids, likePattern);
    }

    public final void deleteByIds(final List<Integer> deleteIdList) {
        j.b(deleteIdList, "deleteIdList");

        database.a(new Runnable() {
            @Override
            public final void run() {
                dao.deleteByIds(deleteIdList);
            }
        });
    }

    /**
     * Returns the count from dao.update, or 0 if the callback has not run by the time database.a
     * returns.
     */
    public final int updateInTransaction(final NewsletterEntity entity) {
        j.b(entity, "entity");
        final l.a_2 result = new l.a_2();
        result.a = 0;

        database.a(new Runnable() {
            @Override
            public final void run() {
                result.a = dao.update(entity);
            }
        });
        return result.a;
    }

    /**
     * dao.insert returns a long that is narrowed to int here. Ids above 2147483647 do not survive
     * the cast.
     */
    public final int insert(final NewsletterEntity entity) {
        j.b(entity, "entity");
        final l.a_2 result = new l.a_2();
        result.a = 0;

        database.a(new Runnable() {
            @Override
            public final void run() {
                result.a = (int)dao.insert(entity);
            }
        });
        return result.a;
    }

    /**
     * Calls moveToCategory once per id, in list order, and passes the same column value each time.
     * An empty list makes no call.
     */
    public final void setCategoryIds(final List<Integer> categoryIdList) {
        j.b(categoryIdList, "categoryIdList");
        database.a(new Runnable() {
            @Override
            public final void run() {
                Iterator<Integer> iterator = categoryIdList.iterator();
                while (iterator.hasNext()) {
                    int categoryId = iterator.next().intValue();
                    dao.moveToCategory(AppConstants.Step.CategoryIdColumns.getCategoryIdColumn(), categoryId);
                }
            }
        });
    }
}
