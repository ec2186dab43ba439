/*
 * Loads default rows and then writes every table's contents to the debug log. initialize asks the
 * category, tag and icon repositories to load their defaults, then reads all rows from the
 * category, newsletter, newsletter-tag, photo and tag repositories and logs one Timber line per
 * row. The newsletter, newsletter-tag and photo repositories are only read, never loaded with
 * defaults, and the icon repository is loaded but never read back. The method returns nothing; its
 * only output is the log.
 */
package jp.co.torvora.letterclip.domain.seed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class Initializer {

    /**
     * Each repository comes from the constructor and is never reassigned, so one Initializer
     * always reads and loads the same six stores.
     */
    private final EntityRepository<CategoryEntity> categoryRepository;
    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;
    private final EntityRepository<PhotoEntity> photoRepository;
    private final EntityRepository<TagEntity> tagRepository;
    private final EntityRepository<IconEntity> iconRepository;

    /**
     * Every repository is null-checked here, so initialize can dereference the fields without
     * further checks.
     */
    public Initializer(
            final EntityRepository<CategoryEntity> categoryRepository,
            final EntityRepository<NewsletterEntity> newsletterRepository,
            final EntityRepository<NewsletterTagEntity> newsletterTagRepository,
            final EntityRepository<PhotoEntity> photoRepository,
            final EntityRepository<TagEntity> tagRepository,
            final EntityRepository<IconEntity> iconRepository) {
        Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        Intrinsics.checkParameterIsNotNull(photoRepository, "photoRepository");
        Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.categoryRepository = categoryRepository;
        this.newsletterRepository = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
        this.photoRepository = photoRepository;
        this.tagRepository = tagRepository;
        this.iconRepository = iconRepository;
    }


    public final void initialize() {
        timber.log.Timber.d("***** アプリデータの初期化メソッドの呼び出し *****");
        // The three loadDefaults calls come before any findAll, so the lists read below are taken
        // after the defaults are loaded; moving them later would log the tables as they were
        // before loading.
        categoryRepository.loadDefaults();
        tagRepository.loadDefaults();
        iconRepository.loadDefaults();

        // Each list is iterated directly, so a null from findAll throws NullPointerException in
        // its loop, while an empty list just logs nothing for that table.
        List<CategoryEntity> categories = categoryRepository.findAll();
        List<NewsletterEntity> newsletters = newsletterRepository.findAll();
        List<NewsletterTagEntity> newsletterTags = newsletterTagRepository.findAll();
        List<PhotoEntity> photos = photoRepository.findAll();
        List<TagEntity> tags = tagRepository.findAll();

        // Elements are taken as Object and cast back to CategoryEntity, so any other element type
        // throws ClassCastException.
        for (Object categoryEntity : categories) {
            CategoryEntity category = (CategoryEntity) categoryEntity;
            String catName = category.getName(); // nameにアクセス
            timber.log.Timber.d("category : " + catName);
        }
        for (NewsletterEntity newsletter : newsletters) {
            String newsName = newsletter.getTitle(); // titleにアクセス
            timber.log.Timber.d("newsletter : " + newsName);
        }
        for (NewsletterTagEntity newsletterTag : newsletterTags) {
            // Newsletter tags and photos have no name to show, so they are logged by entity ID; a
            // null ID prints as "null" through string concatenation.
            Integer newsletterTagId = newsletterTag.getEntityId(); // entityIdにアクセス
            timber.log.Timber.d("newsletterTag : " + newsletterTagId);
        }
        for (PhotoEntity photo : photos) {
            Integer photoId = photo.getEntityId();
            timber.log.Timber.d("photo : " + photoId);
        }
        for (TagEntity tag : tags) {
            String tagName = tag.getName();
            timber.log.Timber.d("tag : " + tagName);
        }
    }


}
