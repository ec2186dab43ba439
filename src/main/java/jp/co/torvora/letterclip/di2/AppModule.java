/*
 * Assembles the app's object graph by hand: every method takes its collaborators as parameters and
 * returns a newly constructed object built from them. The class has no fields and caches nothing,
 * so two calls give two distinct instances. Data flows in three layers: EntityRepository
 * instances, typed by entity class, feed the domain objects in the seed, store, update, newsletter
 * and ocrresult packages, and those domain objects are then bundled into the ui.usecase classes. A
 * caller must therefore build repositories first, then domain objects, then use-case bundles,
 * because each level's constructor needs the level below. The OCR chain runs apart from this: an
 * OcrRecognizer built with no input feeds an OcrResultReader, which two use-case bundles take.
 */
package jp.co.torvora.letterclip.di2;

/**
 * Declared final, so the wiring cannot be changed by subclassing; replacing a dependency means
 * editing a provider body or passing a different argument.
 */
public final class AppModule {
    /**
     * Nothing to initialise because the class holds no fields, so any number of instances behave
     * identically.
     */
    public AppModule() {
        super();
    }
    
    /**
     * Builds the ClipEditUseCases bundle from ten collaborators. Two of them share the simple name
     * TagCounter but come from different packages: saveTag is the seed-package type and
     * getTagRecordCount the query-package type. Only the fully qualified names keep them apart, so
     * when editing, check the package rather than the simple name.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.ClipEditUseCases provideNewsletterEditViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.CategoryCounter saveCategory, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.TagCounter saveTag, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.NewsletterSaver saveNewsletterInfo, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.TagQuery getAllTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategories getAllCategories, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags getNewsletterInfoById, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.store.NewsletterTagSaver updateNewsletterInfo, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader useOcr, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.query.TagCounter getTagRecordCount, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.query.TagNameChecker getDuplicateTagNameCount) {
        // The constructor call is positional, so this argument order must match ClipEditUseCases'
        // parameter list; the method's own parameter names play no part in which slot a value
        // lands in.
        return new jp.co.torvora.letterclip.ui.usecase.ClipEditUseCases(saveCategory, saveTag, saveNewsletterInfo, getAllTags,
                getAllCategories, getNewsletterInfoById, updateNewsletterInfo, useOcr, getTagRecordCount,
                getDuplicateTagNameCount);
    }
    
    /**
     * Builds ClipPhotoUseCases around a single OcrUtil, such as the one provideUseCamera returns
     * with no inputs.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.ClipPhotoUseCases provideCameraViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.ocrresult.OcrUtil useCamera) {
        return new jp.co.torvora.letterclip.ui.usecase.ClipPhotoUseCases(useCamera);
    }
    
    /**
     * Wraps a GetNewslettersWithTags in ClipPreviewUseCases; ClipEditUseCases takes the same type
     * as its sixth input, so one instance from provideGetNewsletterInfoById can be handed to both
     * bundles.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.ClipPreviewUseCases provideNewsletterDetailViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags getNewsletterInfoById) {
        return new jp.co.torvora.letterclip.ui.usecase.ClipPreviewUseCases(getNewsletterInfoById);
    }
    
    /**
     * Builds EditCategoryTagUseCases from nine collaborators. GetIcons and IconQuery are each
     * built from the icon repository alone, and the rest are the seed-package counters, the
     * store-package savers, two name checkers and the query-package CategoryCounter. The seed and
     * query CategoryCounter types share a simple name, so saveCategory and getCategoryRecordCount
     * must not be confused.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.EditCategoryTagUseCases provideCategoryEditViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetIcons getIconsUsedInCategory, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.IconQuery getIconsUsedInTag, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.CategoryCounter saveCategory, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.TagCounter saveTag, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.store.CategorySaver updateCategory, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.store.TagSaver updateTag, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.query.CategoryNameChecker getDuplicateCategoryNameCount, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.query.TagNameChecker getDuplicateTagNameCount, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.query.CategoryCounter getCategoryRecordCount) {
        // Arguments go in declaration order; when the EditCategoryTagUseCases constructor gains or
        // loses a parameter, this list and the method's parameter list have to change together or
        // the call stops compiling.
        return new jp.co.torvora.letterclip.ui.usecase.EditCategoryTagUseCases(getIconsUsedInCategory, getIconsUsedInTag, saveCategory, saveTag,
                updateCategory, updateTag, getDuplicateCategoryNameCount, getDuplicateTagNameCount,
                getCategoryRecordCount);
    }
    
    /**
     * Builds SelectTagOrCategoryUseCases from ten collaborators. TagQuery and GetTags are each
     * built from the tag repository alone, and GetCategories and GetCategoryOptions from the
     * category repository alone. It also takes TagDeleter, CategoryNewsletterRemover and the tag
     * save, count, name-check and update objects.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.SelectTagOrCategoryUseCases provideTagListViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.TagQuery getAllTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetTags getAllTagIcons, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategories getAllCategories, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions getAllCategoryIcons, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.TagDeleter deleteTagByIdList, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover deleteCategoriesByIdList, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.TagCounter saveTag, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.query.TagCounter getTagRecordCount, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.query.TagNameChecker getDuplicateTagNameCount, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.store.TagSaver updateTag) {
        // Unlike SettingUseCases, this bundle receives TagDeleter and CategoryNewsletterRemover
        // rather than TagRepositoryPair and CategoryRemover. On the seed side it gets only the
        // TagCounter, with no seed-package CategoryCounter.
        return new jp.co.torvora.letterclip.ui.usecase.SelectTagOrCategoryUseCases(getAllTags, getAllTagIcons, getAllCategories, getAllCategoryIcons,
                deleteTagByIdList, deleteCategoriesByIdList, saveTag, getTagRecordCount, getDuplicateTagNameCount,
                updateTag);
    }
    
    /**
     * Builds SettingUseCases from eight collaborators. CategoryRemover is built from the category
     * repository alone and TagRepositoryPair from the tag and newsletter-tag repositories. The
     * remaining six are query, update and seed objects that other bundles here also take.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.SettingUseCases provideCategoryListViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.CategoryRemover deleteCategories, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.TagRepositoryPair deleteTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategories getAllCategories, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.TagQuery getAllTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.store.CategorySaver updateCategory, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.store.TagSaver updateTag, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.TagCounter saveTag, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.CategoryCounter saveCategory) {
        // The order places saveTag before saveCategory, matching the parameter list; keep each
        // seed-package class paired with its own slot when reordering.
        return new jp.co.torvora.letterclip.ui.usecase.SettingUseCases(deleteCategories, deleteTags, getAllCategories, getAllTags,
                updateCategory, updateTag, saveTag, saveCategory);
    }
    
    /**
     * Wraps the Initializer in SplashUseCases. That Initializer is the one domain object here
     * built from all six repository types, so this bundle cannot be assembled until every
     * repository exists.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.SplashUseCases provideInitViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.seed.Initializer saveInitAppData) {
        return new jp.co.torvora.letterclip.ui.usecase.SplashUseCases(saveInitAppData);
    }
    
    /**
     * Builds TagSearchUseCases, the largest bundle here at twelve collaborators. It takes both
     * NewsletterRepositoryBundle and NewsletterRepositoryBundleAlt, which are distinct types built
     * from the same three repositories in the same order. It also takes SearchNewsletters and
     * SearchNewslettersByTags, whose inputs differ only by the newsletter-tag repository. In its
     * last slot it takes NewsletterRepositories, where TopUseCases takes NewsletterDeleter.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.TagSearchUseCases provideNewsletterListViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.TagQuery getAllTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategories getAllCategories, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions getAllCategoryIcons, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails getAllNewsletterInfos, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetTags getAllTagIcons, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt getNewsletterInfosByTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetNewslettersByCategory getNewsletterInfosByCategoryId, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle getNewsletterInfosByTagOrMemo, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.SearchNewslettersByTags getNewsletterInfosByTitleOrMemoAndTagIds, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.SearchNewsletters getNewsletterInfosByTitleOrMemo, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.NewsletterDeps deleteNewsletterInfo, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.NewsletterRepositories deleteNewsletterInfos) {
        // Twelve arguments in declaration order; the Alt bundle sits sixth and the plain bundle
        // eighth, with GetNewslettersByCategory between them.
        return new jp.co.torvora.letterclip.ui.usecase.TagSearchUseCases(getAllTags, getAllCategories, getAllCategoryIcons,
                getAllNewsletterInfos, getAllTagIcons, getNewsletterInfosByTags, getNewsletterInfosByCategoryId,
                getNewsletterInfosByTagOrMemo, getNewsletterInfosByTitleOrMemoAndTagIds,
                getNewsletterInfosByTitleOrMemo, deleteNewsletterInfo, deleteNewsletterInfos);
    }
    
    /**
     * Wraps an OcrResultReader in TextReaderUseCases; ClipEditUseCases takes the same type as its
     * eighth input, so one reader can serve both.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.TextReaderUseCases provideOcrViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader useOcr) {
        return new jp.co.torvora.letterclip.ui.usecase.TextReaderUseCases(useOcr);
    }
    
    /**
     * Builds TopUseCases from ten collaborators. Compared with TagSearchUseCases, it drops GetTags
     * and both title-or-memo searches. It adds DeleteNewsletterPhotos, built from the photo
     * repository alone, and it ends with NewsletterDeleter instead of NewsletterRepositories.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.ui.usecase.TopUseCases provideNewsletterManageViewModel(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.TagQuery getAllTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategories getAllCategories, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions getAllCategoryIcons, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails getAllNewsletterInfos, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.DeleteNewsletterPhotos getPhotosByNewsletterIds, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt getNewsletterInfosByTags, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.GetNewslettersByCategory getNewsletterInfosByCategoryId, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle getNewsletterInfosByTagOrMemo, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.NewsletterDeps deleteNewsletterInfo, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.update.NewsletterDeleter deleteNewsletterInfosById) {
        // DeleteNewsletterPhotos goes fifth, between GetNewsletterDetails and
        // NewsletterRepositoryBundleAlt; the two deletion objects stay last, as in
        // TagSearchUseCases.
        return new jp.co.torvora.letterclip.ui.usecase.TopUseCases(getAllTags, getAllCategories, getAllCategoryIcons,
                getAllNewsletterInfos, getPhotosByNewsletterIds, getNewsletterInfosByTags,
                getNewsletterInfosByCategoryId, getNewsletterInfosByTagOrMemo, deleteNewsletterInfo,
                deleteNewsletterInfosById);
    }
    
    /**
     * Builds a CategoryRemover from the category repository alone. Every repository parameter in
     * this class is an EntityRepository, so only the generic argument, here CategoryEntity, marks
     * which repository belongs in which slot.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.update.CategoryRemover provideDeleteCategories(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity> categoryRepository) {
        return new jp.co.torvora.letterclip.domain.update.CategoryRemover(categoryRepository);
    }
    
    /**
     * Builds NewsletterRepositories from the newsletter, newsletter-tag and photo repositories.
     * NewsletterDeleter and NewsletterSaver get the same three in the same order, so a change to
     * how these repositories are supplied affects all three objects.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.update.NewsletterRepositories provideDeleteNewsletterInfos(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity> photoRepository) {
        return new jp.co.torvora.letterclip.domain.update.NewsletterRepositories(newsletterRepository, newsletterTagRepository,
                photoRepository);
    }
    
    /**
     * Builds TagRepositoryPair from the tag and newsletter-tag repositories. TagDeleter receives
     * the same two inputs, in the same order, from provideDeleteTagsByIdList.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.update.TagRepositoryPair provideDeleteTags(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository) {
        return new jp.co.torvora.letterclip.domain.update.TagRepositoryPair(tagRepository, newsletterTagRepository);
    }
    
    /**
     * Builds the Initializer from all six repository types, passed in the order category,
     * newsletter, newsletter-tag, photo, tag, icon. SplashUseCases is its only consumer in this
     * class.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.seed.Initializer provideSaveInitAppData(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity> categoryRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity> photoRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.IconEntity> iconRepository) {
        return new jp.co.torvora.letterclip.domain.seed.Initializer(categoryRepository, newsletterRepository,
                newsletterTagRepository, photoRepository, tagRepository, iconRepository);
    }
    
    /**
     * Builds SearchNewsletters from the newsletter and icon repositories only; unlike
     * SearchNewslettersByTags below, it receives no newsletter-tag repository.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.SearchNewsletters provideGetNewsletterInfosByTitleOrMemo(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.IconEntity> iconRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.SearchNewsletters(newsletterRepository, iconRepository);
    }
    
    /**
     * Builds SearchNewslettersByTags from the newsletter, newsletter-tag and icon repositories;
     * TagSearchUseCases is its only consumer here.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.SearchNewslettersByTags provideGetNewsletterInfosByTitleOrMemoAndTagIds(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.IconEntity> iconRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.SearchNewslettersByTags(newsletterRepository, newsletterTagRepository, iconRepository);
    }
    
    /**
     * Builds NewsletterRepositoryBundle from the newsletter, newsletter-tag and tag repositories;
     * TagSearchUseCases and TopUseCases both take it in their eighth position.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle provideGetNewsletterInfosByTagOrMemo(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle(newsletterRepository, newsletterTagRepository, tagRepository);
    }
    
    /**
     * Takes exactly the same three repositories, in the same order, as NewsletterRepositoryBundle
     * above, yet produces a different class; each use-case bundle declares which of the two it
     * wants, in its sixth position.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt provideGetNewsletterInfosByTags(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt(newsletterRepository, newsletterTagRepository, tagRepository);
    }
    
    /**
     * Builds TagQuery from the tag repository alone. Five bundles take it: ClipEditUseCases,
     * SelectTagOrCategoryUseCases, SettingUseCases, TagSearchUseCases and TopUseCases.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.TagQuery provideGetAllTags(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.TagQuery(tagRepository);
    }
    
    /**
     * Builds GetTags from the tag repository alone, the same single input TagQuery gets.
     * SelectTagOrCategoryUseCases and TagSearchUseCases take it.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.GetTags provideGetAllTagIcons(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.GetTags(tagRepository);
    }
    
    /**
     * Builds GetCategories from the category repository alone. It goes to the same five bundles as
     * TagQuery.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.GetCategories provideGetAllCategories(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity> categoryRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.GetCategories(categoryRepository);
    }
    
    /**
     * Builds GetCategoryOptions from the category repository alone. SelectTagOrCategoryUseCases,
     * TagSearchUseCases and TopUseCases take it, each right after GetCategories.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions provideGetAllCategoryIcons(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity> categoryRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions(categoryRepository);
    }
    
    /**
     * Builds GetNewsletterDetails from the newsletter, tag and icon repositories, in that order;
     * it is the fourth input of both TagSearchUseCases and TopUseCases.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails provideGetAllNewsletterInfos(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.IconEntity> iconRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails(newsletterRepository, tagRepository, iconRepository);
    }
    
    /**
     * Builds DeleteNewsletterPhotos from the photo repository alone; TopUseCases receives it under
     * the parameter name getPhotosByNewsletterIds.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.DeleteNewsletterPhotos provideGetPhotosByNewsletterIds(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity> photoRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.DeleteNewsletterPhotos(photoRepository);
    }
    
    /**
     * Builds GetIcons from the icon repository alone; EditCategoryTagUseCases takes it first,
     * ahead of IconQuery, which has the same single input.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.GetIcons provideGetIconsUsedInCategory(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.IconEntity> iconRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.GetIcons(iconRepository);
    }
    
    /**
     * Builds GetNewslettersWithTags from the newsletter and tag repositories; it gets no
     * newsletter-tag repository, unlike the bundle types above.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags provideGetNewsletterInfoById(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags(newsletterRepository, tagRepository);
    }
    
    /**
     * Builds IconQuery from the icon repository alone; its only consumer here is
     * EditCategoryTagUseCases, in the second position.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.newsletter.IconQuery provideGetIconsUsedInTag(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.IconEntity> iconRepository) {
        return new jp.co.torvora.letterclip.domain.newsletter.IconQuery(iconRepository);
    }
    
    /**
     * Builds the store-package CategorySaver from the category repository alone;
     * EditCategoryTagUseCases and SettingUseCases take it.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.store.CategorySaver provideUpdateCategory(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity> categoryRepository) {
        return new jp.co.torvora.letterclip.domain.store.CategorySaver(categoryRepository);
    }
    
    /**
     * Builds the seed-package CategoryCounter, not the query-package class of the same simple
     * name, from the category repository alone. ClipEditUseCases, EditCategoryTagUseCases and
     * SettingUseCases take it.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.seed.CategoryCounter provideSaveCategory(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity> categoryRepository) {
        return new jp.co.torvora.letterclip.domain.seed.CategoryCounter(categoryRepository);
    }
    
    /**
     * Builds the store-package TagSaver from the tag repository alone; EditCategoryTagUseCases,
     * SelectTagOrCategoryUseCases and SettingUseCases take it.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.store.TagSaver provideUpdateTag(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository) {
        return new jp.co.torvora.letterclip.domain.store.TagSaver(tagRepository);
    }
    
    /**
     * Builds the seed-package TagCounter from the tag repository alone. This is the type bound to
     * saveTag parameters, while getTagRecordCount parameters expect the query-package TagCounter.
     * It goes to four bundles: ClipEditUseCases, EditCategoryTagUseCases,
     * SelectTagOrCategoryUseCases and SettingUseCases.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.seed.TagCounter provideSaveTag(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository) {
        return new jp.co.torvora.letterclip.domain.seed.TagCounter(tagRepository);
    }
    
    /**
     * Builds NewsletterSaver from the newsletter, newsletter-tag and photo repositories;
     * ClipEditUseCases is its only consumer in this class.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.seed.NewsletterSaver provideSaveNewsletterInfo(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity> photoRepository) {
        return new jp.co.torvora.letterclip.domain.seed.NewsletterSaver(newsletterRepository, newsletterTagRepository,
                photoRepository);
    }
    
    /**
     * Builds NewsletterTagSaver from the newsletter and newsletter-tag repositories, with no photo
     * repository, unlike NewsletterSaver; it reaches ClipEditUseCases as updateNewsletterInfo.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.store.NewsletterTagSaver provideUpdateNewsletterInfo(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository) {
        return new jp.co.torvora.letterclip.domain.store.NewsletterTagSaver(newsletterRepository, newsletterTagRepository);
    }
    
    /**
     * Creates an OcrRecognizer with no inputs, the start of the OCR chain. Every call returns a
     * separate instance, so a caller that wants one shared recognizer must keep and reuse the
     * result itself.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.ocr.OcrRecognizer provideOcrJniManager() {
        return new jp.co.torvora.letterclip.domain.ocr.OcrRecognizer();
    }
    
    /**
     * Wraps the given OcrRecognizer in an OcrResultReader, so provideOcrJniManager has to run
     * first; the resulting reader then goes to ClipEditUseCases and TextReaderUseCases.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader provideOcrResultReader(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.domain.ocr.OcrRecognizer ocrJniManager) {
        return new jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader(ocrJniManager);
    }
    
    /**
     * Creates an OcrUtil with no inputs; it takes no OcrRecognizer, so building it does not depend
     * on provideOcrJniManager, and only ClipPhotoUseCases consumes it here.
     */
    @org.jetbrains.annotations.NotNull()
    public final jp.co.torvora.letterclip.domain.ocrresult.OcrUtil provideUseCamera() {
        return new jp.co.torvora.letterclip.domain.ocrresult.OcrUtil();
    }
    
    /**
     * Builds CategoryNewsletterRemover from the category and newsletter repositories. Unlike the
     * providers above, its return type carries no NotNull annotation, yet the result is never null
     * because the body returns a newly constructed object.
     */
    public final jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover provideDeleteCategoriesByIdList(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity> cateogoryRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository) {
        return new jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover(cateogoryRepository, newsletterRepository);
    }
    
    /**
     * Builds TagDeleter from the tag and newsletter-tag repositories, the same inputs
     * TagRepositoryPair gets; SelectTagOrCategoryUseCases takes it as deleteTagByIdList.
     */
    public final jp.co.torvora.letterclip.domain.update.TagDeleter provideDeleteTagsByIdList(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.TagEntity> tagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository) {
        return new jp.co.torvora.letterclip.domain.update.TagDeleter(tagRepository, newsletterTagRepository);
    }
    
    /**
     * Builds NewsletterDeleter from the same three repositories, in the same order, as
     * NewsletterRepositories and NewsletterSaver; TopUseCases takes it as its last input.
     */
    public final jp.co.torvora.letterclip.domain.update.NewsletterDeleter provideDeleteNewsletterInfosById(@org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity> newsletterRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity> newsletterTagRepository, @org.jetbrains.annotations.NotNull()
    jp.co.torvora.letterclip.data.repository.EntityRepository<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity> photoRepository) {
        return new jp.co.torvora.letterclip.domain.update.NewsletterDeleter(newsletterRepository, newsletterTagRepository,
                photoRepository);
    }
}
