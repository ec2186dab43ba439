package jp.co.torvora.letterclip.domain.newsletter;

import java.util.Iterator;
import java.util.List;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;

/**
 * キーワード（テキスト）による絞り込み検索
 */
public final class SearchNewsletters {

    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<IconEntity> iconRepository;

    public SearchNewsletters(EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<IconEntity> iconRepository) {
        c.d.b.j.b(newsletterRepository, "newsletterRepository");
        c.d.b.j.b(iconRepository, "iconRepository");
        this.newsletterRepository = newsletterRepository;
        this.iconRepository = iconRepository;
    }

    /**
     * The search text is checked with c.d.b.j.b before any repository call. Text matches come only
     * from an ArticleRepository; otherwise the c.a.i.a() value is walked.
     */
    public final List<NewsletterWithDetails> execute(final String search) {
        // searchTextによるNewsletter絞り込み
        c.d.b.j.b(search, "search");
        List<NewsletterWithDetails> filteredList = c.a.i.a();
        if(newsletterRepository instanceof ArticleRepository) {
            filteredList = ((ArticleRepository)newsletterRepository).searchByText(search);
        }

        int i = 0;
        Iterator detailIterator = filteredList.iterator();

        while(detailIterator.hasNext()) {
            NewsletterWithDetails newsletterWithDetails = (NewsletterWithDetails)detailIterator.next();
            // The icon repository type is checked per element, and i advances only when it
            // matches; with another type every element is left without a category icon.
            if(iconRepository instanceof IconRepository) {
                NewsletterWithDetails target = filteredList.get(i++);
                // Needs at least one category per newsletter; only the first one's icon is used.
                IconEntity categoryIcon = ((IconRepository)iconRepository).findById(((CategoryEntity)newsletterWithDetails.getCategoryEntities().get(0)).getIconId());
                if(categoryIcon == null) {
                    c.d.b.j.a();

                }
                target.setCategoryIcon(categoryIcon);
            }
        }

        return filteredList;
    }
}
