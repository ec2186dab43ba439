package jp.co.torvora.letterclip.data.db.repository;

import android.arch.b.b.f_2;

import c.d.b.j;

import java.util.Iterator;
import java.util.List;

import jp.co.torvora.letterclip.data.db.dao.TemplateDao;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;

/**
 * Holds NewsletterTagEntity rows through TemplateDao. No method here goes through database.a.
 */
public final class NewsletterTagRepository implements Repository<NewsletterTagEntity>  {
    private final f_2 database;
    private final TemplateDao dao;

    public NewsletterTagRepository(f_2 database, TemplateDao dao) {
        j.b(database, "database");
        j.b(dao, "dao");
        this.database = database;
        this.dao = dao;
    }

    @Override
    public List<NewsletterTagEntity> getAll() {
        return dao.getAll();
    }

    /**
     * One dao.insert per element, in list order. An empty list makes no call, and an exception
     * stops at the failing element.
     */
    @Override
    public void insertAll(List<? extends NewsletterTagEntity> data) {
        j.b(data, "entities");
        Iterator<? extends NewsletterTagEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            dao.insert(iterator.next());
        }
    }

    @Override
    public void update(NewsletterTagEntity entity) {
        j.b(entity, "entity");
    }

    public final List<NewsletterTagEntity> getByTagIds(int[] tagIds) {
        j.b(tagIds, "tagIds");
        return dao.getByIds(tagIds);
    }

    /**
     * Passes the tag ids to archiveByIds.
     */
    public final void deleteByTagIds(List<Integer> tagIdList) {
        j.b(tagIdList, "tagIdList");
        dao.archiveByIds(tagIdList);
    }

    public final void deleteByNewsletterIds(List<Integer> newsletterIdList) {
        j.b(newsletterIdList, "newsletterIdList");
        dao.deleteByIds(newsletterIdList);
    }

    public final void deleteById(int id) {
        dao.deleteById(id);
    }
}
