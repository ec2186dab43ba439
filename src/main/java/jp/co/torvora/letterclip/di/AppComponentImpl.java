/*
 * Builds the object graph that fills the app's activities with presenters and repositories,
 * exposed as an ActivityInjector with one inject overload per activity. Construction starts at
 * Builder, which requires an ApplicationContextHolder and supplies a new DatabaseModule and
 * AppModule; these three modules are the only state the component keeps. Each provide method
 * builds its result on demand from a static module factory or a constructor, feeding it the
 * results of other provide methods. A presenter request therefore walks down through use cases and
 * repositories to table objects built from provideAppDatabase. Nothing is cached here, so each
 * injection calls every provider again, and any sharing of instances is decided inside the module
 * factories.
 */
package jp.co.torvora.letterclip.di;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.AppDatabase;
import jp.co.torvora.letterclip.data.db.dao.TemplateDao;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.di2.AppContextProviderModule;
import jp.co.torvora.letterclip.di2.AppDatabaseProvider;
import jp.co.torvora.letterclip.di2.AppModule;
import jp.co.torvora.letterclip.di2.ApplicationContextHolder;
import jp.co.torvora.letterclip.di2.CategoryRepositoryProvider;
import jp.co.torvora.letterclip.di2.CategoryTableManipulationProvider;
import jp.co.torvora.letterclip.di2.DatabaseModule;
import jp.co.torvora.letterclip.di2.GetCategoryUseCaseProvider;
import jp.co.torvora.letterclip.di2.GetIconUseCaseProvider;
import jp.co.torvora.letterclip.di2.GetNewsletterUseCaseProvider;
import jp.co.torvora.letterclip.di2.GetPhotoUseCaseProvider;
import jp.co.torvora.letterclip.di2.GetTagUseCaseProvider;
import jp.co.torvora.letterclip.di2.IconRepositoryProvider;
import jp.co.torvora.letterclip.di2.IconTableManipulationProvider;
import jp.co.torvora.letterclip.di2.NewsletterDaoProvider;
import jp.co.torvora.letterclip.di2.NewsletterListViewModelProvider;
import jp.co.torvora.letterclip.di2.NewsletterRepositoryProvider;
import jp.co.torvora.letterclip.di2.NewsletterTableManipulationProvider;
import jp.co.torvora.letterclip.di2.NewsletterTagRepositoryProvider;
import jp.co.torvora.letterclip.di2.PhotoRepositoryProvider;
import jp.co.torvora.letterclip.di2.PhotoTableManipulationProvider;
import jp.co.torvora.letterclip.di2.PhotoViewModelProvider;
import jp.co.torvora.letterclip.di2.ProvideCaptureRepositoryFactory;
import jp.co.torvora.letterclip.di2.ProvideCaptureStoreFactory;
import jp.co.torvora.letterclip.di2.ProvideCapturePresenterFactory;
import jp.co.torvora.letterclip.di2.ProvideClipHistoryFactory;
import jp.co.torvora.letterclip.di2.ProvideClipPipelineFactory;
import jp.co.torvora.letterclip.di2.ProvideClipPolicyFactory;
import jp.co.torvora.letterclip.di2.ProvideClipUseCaseFactory;
import jp.co.torvora.letterclip.di2.ProvideDetailPresenterFactory;
import jp.co.torvora.letterclip.di2.ProvideDetectorUseCaseFactory;
import jp.co.torvora.letterclip.di2.ProvideDomainSettingsFactory;
import jp.co.torvora.letterclip.di2.ProvideGatewayFactory;
import jp.co.torvora.letterclip.di2.ProvideHistoryPresenterFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterCounterFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterExporterFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterFilterFactory;
import jp.co.torvora.letterclip.di2.ProvideEditPresenterFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterIndexFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterMergerFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterRepositoryFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterSearchFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterSorterFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterSourceFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterSplitterFactory;
import jp.co.torvora.letterclip.di2.ProvideLetterStoreFactory;
import jp.co.torvora.letterclip.di2.ProvideMainPresenterFactory;
import jp.co.torvora.letterclip.di2.ProvideOcrEngineFactory;
import jp.co.torvora.letterclip.di2.ProvideScreenPresenterFactory;
import jp.co.torvora.letterclip.di2.ProvideSettingsFactory;
import jp.co.torvora.letterclip.di2.ProvideSettingsPresenterFactory;
import jp.co.torvora.letterclip.di2.ProvideTextSourceFactory;
import jp.co.torvora.letterclip.di2.ProvideTextWriterFactory;
import jp.co.torvora.letterclip.di2.RoomDatabaseProvider;
import jp.co.torvora.letterclip.di2.TagListViewModelProvider;
import jp.co.torvora.letterclip.di2.TagRepositoryProvider;
import jp.co.torvora.letterclip.di2.TagTableManipulationProvider;
import jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader;
import jp.co.torvora.letterclip.domain.newsletter.DeleteNewsletterPhotos;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetIcons;
import jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersByCategory;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags;
import jp.co.torvora.letterclip.domain.newsletter.GetTags;
import jp.co.torvora.letterclip.domain.newsletter.IconQuery;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewsletters;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewslettersByTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.query.CategoryNameChecker;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.seed.CategoryCounter;
import jp.co.torvora.letterclip.domain.seed.Initializer;
import jp.co.torvora.letterclip.domain.seed.NewsletterSaver;
import jp.co.torvora.letterclip.domain.seed.TagCounter;
import jp.co.torvora.letterclip.domain.store.CategorySaver;
import jp.co.torvora.letterclip.domain.store.NewsletterTagSaver;
import jp.co.torvora.letterclip.domain.store.TagSaver;
import jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover;
import jp.co.torvora.letterclip.domain.update.CategoryRemover;
import jp.co.torvora.letterclip.domain.update.NewsletterDeleter;
import jp.co.torvora.letterclip.domain.update.NewsletterDeps;
import jp.co.torvora.letterclip.domain.update.NewsletterRepositories;
import jp.co.torvora.letterclip.domain.update.TagDeleter;
import jp.co.torvora.letterclip.domain.update.TagRepositoryPair;
import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.ClipEditActivityInjector;
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivityInjector;
import jp.co.torvora.letterclip.ui.activity.ClipPreviewActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPreviewActivityInjector;
import jp.co.torvora.letterclip.ui.activity.EditNewTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.EditNewTagOrCategoryActivityInjector;
import jp.co.torvora.letterclip.ui.activity.IconAreaSelectionActivity;
import jp.co.torvora.letterclip.ui.activity.IconAreaSelectionActivityInjector;
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivityInjector;
import jp.co.torvora.letterclip.ui.activity.SettingActivity;
import jp.co.torvora.letterclip.ui.activity.SettingActivityInjector;
import jp.co.torvora.letterclip.ui.activity.SplashActivity;
import jp.co.torvora.letterclip.ui.activity.SplashActivityInjector;
import jp.co.torvora.letterclip.ui.activity.TagSearchActivity;
import jp.co.torvora.letterclip.ui.activity.TagSearchActivityInjector;
import jp.co.torvora.letterclip.ui.activity.TextReaderActivity;
import jp.co.torvora.letterclip.ui.activity.TextReaderActivityInjector;
import jp.co.torvora.letterclip.ui.activity.TopActivity;
import jp.co.torvora.letterclip.ui.activity.TopActivityInjector;
import jp.co.torvora.letterclip.ui.activity.TutorialActivity;
import jp.co.torvora.letterclip.ui.activity.TutorialActivityInjector;
import jp.co.torvora.letterclip.ui.presenter.CategoryPresenter;
import jp.co.torvora.letterclip.ui.presenter.NavigationPresenter;
import jp.co.torvora.letterclip.ui.presenter.NewsletterInfoPresenter;
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter;
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter2;
import jp.co.torvora.letterclip.ui.presenter.NewsletterRouter;
import jp.co.torvora.letterclip.ui.presenter.OcrPresenter;
import jp.co.torvora.letterclip.ui.presenter.PhotoEditPresenter;
import jp.co.torvora.letterclip.ui.presenter.SettingsPresenter;
import jp.co.torvora.letterclip.ui.presenter.StartupPresenter;
import jp.co.torvora.letterclip.ui.presenter.TagPresenter;
import jp.co.torvora.letterclip.ui.usecase.ClipEditUseCases;
import jp.co.torvora.letterclip.ui.usecase.ClipPhotoUseCases;
import jp.co.torvora.letterclip.ui.usecase.ClipPreviewUseCases;
import jp.co.torvora.letterclip.ui.usecase.EditCategoryTagUseCases;
import jp.co.torvora.letterclip.ui.usecase.SelectTagOrCategoryUseCases;
import jp.co.torvora.letterclip.ui.usecase.SettingUseCases;
import jp.co.torvora.letterclip.ui.usecase.SplashUseCases;
import jp.co.torvora.letterclip.ui.usecase.TagSearchUseCases;
import jp.co.torvora.letterclip.ui.usecase.TextReaderUseCases;
import jp.co.torvora.letterclip.ui.usecase.TopUseCases;

/**
 * One inject overload exists per activity type; because the constructor is private, instances come
 * only from Builder.build.
 */
public final class AppComponentImpl implements ActivityInjector {
  /**
   * Passed as the first argument to every use-case and presenter-level factory below; assigned
   * once in initialize and never reassigned.
   */
  private AppModule applicationModule;

  /**
   * Passed to every table, repository and database provider; Builder.build always fills it with a
   * new DatabaseModule because the Builder offers no setter for it.
   */
  private DatabaseModule databaseModule;

  /**
   * Source of the Android context for both database paths, provideAppDatabase and
   * provideSqlHelper; it is the one module the Builder insists on.
   */
  private ApplicationContextHolder appContextModule;

  /**
   * Reached only from Builder.build, which has already ensured that all three modules are
   * non-null.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Obtained from ProvideLetterSorterFactory with the newsletter, newsletter-tag and tag
   * repositories; provideNewsletterRepositoryBundleAlt takes the same three repository types from
   * a different factory, and both results are passed as separate arguments to the top and
   * tag-search use cases.
   */
  private NewsletterRepositoryBundle provideNewsletterRepositoryBundle() {
    return ProvideLetterSorterFactory.provideLetterSorter(applicationModule, provideNewsletterRepository(), provideNewsletterTagRepository(), provideTagRepository());
  }

  /**
   * Built with a constructor rather than a module factory; it takes the newsletter, newsletter-tag
   * and photo repositories, the same three that provideNewsletterDeleter and
   * provideNewsletterRepositories pass to their factories.
   */
  private NewsletterDeps provideNewsletterDeps() {
    return new NewsletterDeps(provideNewsletterRepository(), provideNewsletterTagRepository(), providePhotoRepository());
  }

  private NewsletterDeleter provideNewsletterDeleter() {
    // Each of the three repositories is a new provider call, so the deleter's repositories are
    // separate from those held by provideNewsletterDeps even within one TopUseCases build.
    return GetPhotoUseCaseProvider.provideDeleteNewsletterInfosById(applicationModule, provideNewsletterRepository(), provideNewsletterTagRepository(), providePhotoRepository());
  }

  /**
   * Ten dependencies feed this factory, and each builds its own repositories. Counting them: tag
   * query 1, categories 1, category options 1, details 3, photo delete 1, bundle-alt 3,
   * by-category 2, bundle 3, deps 3, deleter 3, so one call builds 21 repositories and runs
   * provideAppDatabase 21 times, plus 4 RoomDatabaseProvider calls for the newsletter-tag
   * repositories.
   */
  private TopUseCases provideTopUseCases() {
    return ProvideCapturePresenterFactory.provideCapturePresenter(applicationModule, provideTagQuery(), provideGetCategories(), provideGetCategoryOptions(), provideGetNewsletterDetails(), provideDeleteNewsletterPhotos(), provideNewsletterRepositoryBundleAlt(), provideGetNewslettersByCategory(), provideNewsletterRepositoryBundle(), provideNewsletterDeps(), provideNewsletterDeleter());
  }

  /**
   * Called once per TopActivity injection, so every injected TopActivity receives its own
   * presenter and its own use-case tree.
   */
  private NewsletterPresenter2 provideNewsletterPresenter2() {
    return new NewsletterPresenter2(provideTopUseCases());
  }

  /**
   * The seed-package counter, taking only the category repository; the query-package
   * CategoryCounter from provideQueryCategoryCounter is a different type that reads the same kind
   * of repository.
   */
  private CategoryCounter provideSeedCategoryCounter() {
    return ProvideClipPolicyFactory.provideClipPolicy(applicationModule, provideCategoryRepository());
  }

  /**
   * The seed-package TagCounter; the query-package class with the same simple name is built
   * separately in provideQueryTagCounter.
   */
  private TagCounter provideSeedTagCounter() {
    return ProvideSettingsFactory.provideSettings(applicationModule, provideTagRepository());
  }

  private NewsletterSaver provideNewsletterSaver() {
    // Takes the newsletter, newsletter-tag and photo repositories, the three tables a saved
    // newsletter touches in this graph.
    return ProvideClipHistoryFactory.provideClipHistory(applicationModule, provideNewsletterRepository(), provideNewsletterTagRepository(), providePhotoRepository());
  }

  private GetNewslettersWithTags provideGetNewslettersWithTags() {
    // Reads from the newsletter and tag repositories; both the clip-edit and clip-preview use
    // cases are built from it.
    return ProvideLetterFilterFactory.provideLetterFilter(applicationModule, provideNewsletterRepository(), provideTagRepository());
  }

  private NewsletterTagSaver provideNewsletterTagSaver() {
    // Takes the newsletter and newsletter-tag repositories only, without the tag repository.
    return ProvideLetterSearchFactory.provideLetterSearch(applicationModule, provideNewsletterRepository(), provideNewsletterTagRepository());
  }

  private OcrResultReader provideOcrResultReader() {
    // The OCR engine is requested from applicationModule on each call and handed straight to the
    // reader factory, so ClipEditUseCases and TextReaderUseCases each trigger their own engine
    // request.
    return ProvideDetectorUseCaseFactory.provideDetectorUseCase(applicationModule, ProvideOcrEngineFactory.provideOcrEngine(applicationModule));
  }

  private jp.co.torvora.letterclip.domain.query.TagCounter provideQueryTagCounter() {
    // Written with its full package because the seed TagCounter is imported under the same simple
    // name.
    return new jp.co.torvora.letterclip.domain.query.TagCounter(provideTagRepository());
  }

  private TagNameChecker provideTagNameChecker() {
    // Takes only the tag repository; the same checker type is built again for the clip-edit,
    // tag-selection and edit-category/tag use cases.
    return new TagNameChecker(provideTagRepository());
  }

  private ClipEditUseCases provideClipEditUseCases() {
    // Ten dependencies, which build 13 repositories in total: seed category and tag counters 1
    // each, saver 3, tag query 1, categories 1, newsletters-with-tags 2, newsletter-tag saver 2,
    // query tag counter 1, name checker 1; the OCR reader adds none.
    return NewsletterListViewModelProvider.provideNewsletterEditViewModel(applicationModule, provideSeedCategoryCounter(), provideSeedTagCounter(), provideNewsletterSaver(), provideTagQuery(), provideGetCategories(), provideGetNewslettersWithTags(), provideNewsletterTagSaver(), provideOcrResultReader(), provideQueryTagCounter(), provideTagNameChecker());
  }

  private PhotoEditPresenter providePhotoEditPresenter() {
    // The presenter only wraps the use cases; a new pair is built for each ClipEditActivity
    // injection.
    return new PhotoEditPresenter(provideClipEditUseCases());
  }

  private ClipPhotoUseCases provideClipPhotoUseCases() {
    // No repository is involved, only domain settings taken from applicationModule, so
    // ClipPhotoActivity injection never reaches provideAppDatabase.
    return TagListViewModelProvider.provideCameraViewModel(applicationModule, ProvideDomainSettingsFactory.provideDomainSettings(applicationModule));
  }

  private NavigationPresenter provideNavigationPresenter() {
    return new NavigationPresenter(provideClipPhotoUseCases());
  }

  private ClipPreviewUseCases provideClipPreviewUseCases() {
    // The preview path needs a single use case, which builds the newsletter and tag repositories.
    return PhotoViewModelProvider.provideNewsletterDetailViewModel(applicationModule, provideGetNewslettersWithTags());
  }

  private NewsletterInfoPresenter provideNewsletterInfoPresenter() {
    return new NewsletterInfoPresenter(provideClipPreviewUseCases());
  }

  private CategoryRemover provideCategoryRemover() {
    // Takes only the category repository, unlike provideCategoryNewsletterRemover, which also
    // takes the newsletter repository.
    return GetCategoryUseCaseProvider.provideDeleteCategories(applicationModule, provideCategoryRepository());
  }

  private TagRepositoryPair provideTagRepositoryPair() {
    // Pairs the tag repository with the newsletter-tag repository, so this path also runs
    // provideSqlHelper once.
    return ProvideGatewayFactory.provideGateway(applicationModule, provideTagRepository(), provideNewsletterTagRepository());
  }

  private CategorySaver provideCategorySaver() {
    return ProvideLetterStoreFactory.provideLetterStore(applicationModule, provideCategoryRepository());
  }

  private TagSaver provideTagSaver() {
    return ProvideLetterExporterFactory.provideLetterExporter(applicationModule, provideTagRepository());
  }

  private SettingUseCases provideSettingUseCases() {
    // Both the seed tag and seed category counters are passed here, after the savers, in the order
    // the factory's parameters require.
    return ProvideHistoryPresenterFactory.provideHistoryPresenter(applicationModule, provideCategoryRemover(), provideTagRepositoryPair(), provideGetCategories(), provideTagQuery(), provideCategorySaver(), provideTagSaver(), provideSeedTagCounter(), provideSeedCategoryCounter());
  }

  private SettingsPresenter provideSettingsPresenter() {
    return new SettingsPresenter(provideSettingUseCases());
  }

  private TextReaderUseCases provideTextReaderUseCases() {
    // Depends only on the OCR reader, so the text-reader path touches no repository.
    return ProvideDetailPresenterFactory.provideDetailPresenter(applicationModule, provideOcrResultReader());
  }

  private OcrPresenter provideOcrPresenter() {
    return new OcrPresenter(provideTextReaderUseCases());
  }

  private GetTags provideGetTags() {
    // Built from the tag repository alone and used by the tag-selection and tag-search use cases.
    return ProvideTextSourceFactory.provideTextSource(applicationModule, provideTagRepository());
  }

  private TagDeleter provideTagDeleter() {
    // Receives the tag and newsletter-tag repositories, so tag deletion has access to both tables.
    return GetIconUseCaseProvider.provideDeleteTagsByIdList(applicationModule, provideTagRepository(), provideNewsletterTagRepository());
  }

  private CategoryNewsletterRemover provideCategoryNewsletterRemover() {
    // Receives the category and newsletter repositories, unlike provideCategoryRemover, which gets
    // only categories.
    return GetNewsletterUseCaseProvider.provideDeleteCategoriesByIdList(applicationModule, provideCategoryRepository(), provideNewsletterRepository());
  }

  private SelectTagOrCategoryUseCases provideSelectTagOrCategoryUseCases() {
    // Mixes seed and query counters: the seed tag counter and the query tag counter are both
    // passed, as separate arguments.
    return ProvideMainPresenterFactory.provideMainPresenter(applicationModule, provideTagQuery(), provideGetTags(), provideGetCategories(), provideGetCategoryOptions(), provideTagDeleter(), provideCategoryNewsletterRemover(), provideSeedTagCounter(), provideQueryTagCounter(), provideTagNameChecker(), provideTagSaver());
  }

  private TagPresenter provideTagPresenter() {
    return new TagPresenter(provideSelectTagOrCategoryUseCases());
  }

  private GetIcons provideGetIcons() {
    // Both icon providers, GetIcons and IconQuery, read from the icon repository but come from
    // different factories.
    return ProvideLetterRepositoryFactory.provideLetterRepository(applicationModule, provideIconRepository());
  }

  private IconQuery provideIconQuery() {
    return ProvideLetterSourceFactory.provideLetterSource(applicationModule, provideIconRepository());
  }

  private CategoryNameChecker provideCategoryNameChecker() {
    // Takes only the category repository; its tag counterpart is provideTagNameChecker.
    return new CategoryNameChecker(provideCategoryRepository());
  }

  private jp.co.torvora.letterclip.domain.query.CategoryCounter provideQueryCategoryCounter() {
    // Written with its full package because the seed CategoryCounter is imported under the same
    // simple name.
    return new jp.co.torvora.letterclip.domain.query.CategoryCounter(provideCategoryRepository());
  }

  private EditCategoryTagUseCases provideEditCategoryTagUseCases() {
    // Nine dependencies, drawing on the icon, category and tag repositories; no newsletter table
    // is involved in this path.
    return ProvideScreenPresenterFactory.provideScreenPresenter(applicationModule, provideGetIcons(), provideIconQuery(), provideSeedCategoryCounter(), provideSeedTagCounter(), provideCategorySaver(), provideTagSaver(), provideCategoryNameChecker(), provideTagNameChecker(), provideQueryCategoryCounter());
  }

  private CategoryPresenter provideCategoryPresenter() {
    return new CategoryPresenter(provideEditCategoryTagUseCases());
  }

  private SearchNewslettersByTags provideSearchNewslettersByTags() {
    // Takes the newsletter, newsletter-tag and icon repositories.
    return ProvideLetterSplitterFactory.provideLetterSplitter(applicationModule, provideNewsletterRepository(), provideNewsletterTagRepository(), provideIconRepository());
  }

  private SearchNewsletters provideSearchNewsletters() {
    // Takes the newsletter and icon repositories, without the tag links used by
    // provideSearchNewslettersByTags.
    return ProvideLetterCounterFactory.provideLetterCounter(applicationModule, provideNewsletterRepository(), provideIconRepository());
  }

  private NewsletterRepositories provideNewsletterRepositories() {
    // Same three repository types as provideNewsletterDeps, obtained through GetTagUseCaseProvider
    // instead of a constructor.
    return GetTagUseCaseProvider.provideDeleteNewsletterInfos(applicationModule, provideNewsletterRepository(), provideNewsletterTagRepository(), providePhotoRepository());
  }

  private TagSearchUseCases provideTagSearchUseCases() {
    // The widest provider: twelve dependencies build 26 repositories per call (tag query 1,
    // categories 1, options 1, details 3, tags 1, bundle-alt 3, by-category 2, bundle 3,
    // search-by-tags 3, search 2, deps 3, repositories 3).
    return ProvideEditPresenterFactory.provideEditPresenter(applicationModule, provideTagQuery(), provideGetCategories(), provideGetCategoryOptions(), provideGetNewsletterDetails(), provideGetTags(), provideNewsletterRepositoryBundleAlt(), provideGetNewslettersByCategory(), provideNewsletterRepositoryBundle(), provideSearchNewslettersByTags(), provideSearchNewsletters(), provideNewsletterDeps(), provideNewsletterRepositories());
  }

  private NewsletterPresenter provideNewsletterPresenter() {
    return new NewsletterPresenter(provideTagSearchUseCases());
  }

  /**
   * Copies the three modules from the builder; every provide method reads these fields, so this
   * must finish before any injection, which the constructor guarantees.
   */
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.databaseModule = builder.databaseModule;
    this.appContextModule = builder.appContextModule;
  }

  /**
   * Entry point for building the component; the returned Builder must receive a context holder
   * before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  private AppDatabase provideAppDatabase() {
    // Every table provider and provideTemplateDao call this, so a single injection can invoke
    // AppDatabaseProvider many times; whether those calls yield one database object is up to
    // DatabaseModule's provider.
    return AppDatabaseProvider.provideAppDatabase(databaseModule, AppContextProviderModule.provideContext(appContextModule));
  }

  private ClipEditActivity injectClipEditActivity(ClipEditActivity instance) {
    // The presenter is built first and then four repositories, each from a fresh provider call;
    // none of them are the instances held inside the presenter.
    ClipEditActivityInjector.injectClipEditViewModel(instance, providePhotoEditPresenter());
    ClipEditActivityInjector.injectTagRepository(instance, provideCategoryRepository());
    ClipEditActivityInjector.injectCategoryRepository(instance, provideNewsletterRepository());
    ClipEditActivityInjector.injectClipRepository(instance, provideNewsletterTagRepository());
    ClipEditActivityInjector.injectLetterRepository(instance, provideTagRepository());
    return instance;
  }

  private ClipPhotoActivity injectClipPhotoActivity(ClipPhotoActivity instance) {
    // The activity receives only the navigation presenter, which needs no database access.
    ClipPhotoActivityInjector.injectViewModel(instance, provideNavigationPresenter());
    return instance;
  }

  private ClipPreviewActivity injectClipPreviewActivity(ClipPreviewActivity instance) {
    // Only the preview presenter is injected; its use case reaches the newsletter and tag
    // repositories.
    ClipPreviewActivityInjector.injectViewModel(instance, provideNewsletterInfoPresenter());
    return instance;
  }

  private EditNewTagOrCategoryActivity injectEditNewTagOrCategoryActivity(
      EditNewTagOrCategoryActivity instance) {
    // After the presenter, the category, tag and icon repositories are injected, matching the
    // tables the presenter's use cases read.
    EditNewTagOrCategoryActivityInjector.injectViewModel(instance, provideCategoryPresenter());
    EditNewTagOrCategoryActivityInjector.injectCategoryStore(instance, provideCategoryRepository());
    EditNewTagOrCategoryActivityInjector.injectTagStore(instance, provideTagRepository());
    EditNewTagOrCategoryActivityInjector.injectItemStore(instance, provideIconRepository());
    return instance;
  }

  private IconAreaSelectionActivity injectIconAreaSelectionActivity(
      IconAreaSelectionActivity instance) {
    // No presenter is injected here, only the icon repository.
    IconAreaSelectionActivityInjector.injectIconRepository(instance, provideIconRepository());
    return instance;
  }

  private SelectTagOrCategoryActivity injectSelectTagOrCategoryActivity(
      SelectTagOrCategoryActivity instance) {
    // The presenter comes first, followed by two repositories passed directly to the activity.
    SelectTagOrCategoryActivityInjector.injectViewModel(instance, provideTagPresenter());
    SelectTagOrCategoryActivityInjector.injectTagsLiveData(instance, provideCategoryRepository());
    SelectTagOrCategoryActivityInjector.injectCategoriesLiveData(instance, provideTagRepository());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // The settings presenter is followed by three repositories built independently of those inside
    // it.
    SettingActivityInjector.injectViewModel(instance, provideSettingsPresenter());
    SettingActivityInjector.injectClipRepository(instance, provideCategoryRepository());
    SettingActivityInjector.injectTagRepository(instance, provideNewsletterTagRepository());
    SettingActivityInjector.injectSettingRepository(instance, provideTagRepository());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The startup presenter alone builds six repositories through provideInitializer, and the five
    // injected next bring one injection to eleven.
    SplashActivityInjector.injectViewModel(instance, provideStartupPresenter());
    SplashActivityInjector.injectClipRepository(instance, provideCategoryRepository());
    SplashActivityInjector.injectTagRepository(instance, provideNewsletterRepository());
    SplashActivityInjector.injectSettingRepository(instance, provideNewsletterTagRepository());
    SplashActivityInjector.injectHistoryRepository(instance, providePhotoRepository());
    SplashActivityInjector.injectPurchaseRepository(instance, provideTagRepository());
    return instance;
  }

  private TagSearchActivity injectTagSearchActivity(TagSearchActivity instance) {
    // The tag-search presenter is the most expensive in this class, building 26 repositories
    // before the two injected here.
    TagSearchActivityInjector.injectViewModel(instance, provideNewsletterPresenter());
    TagSearchActivityInjector.injectClipRepository(instance, provideNewsletterRepository());
    TagSearchActivityInjector.injectTagRepository(instance, provideCategoryRepository());
    return instance;
  }

  private TextReaderActivity injectTextReaderActivity(TextReaderActivity instance) {
    // Only the OCR presenter is injected, so no repository or database provider runs.
    TextReaderActivityInjector.injectOcrPresenter(instance, provideOcrPresenter());
    return instance;
  }

  private TopActivity injectTopActivity(TopActivity instance) {
    // The presenter builds 21 repositories, and the two injected directly bring one TopActivity
    // injection to 23 provideAppDatabase calls.
    TopActivityInjector.injectViewModel(instance, provideNewsletterPresenter2());
    TopActivityInjector.injectNewsletterRepository(instance, provideNewsletterRepository());
    TopActivityInjector.injectCategoryRepository(instance, provideCategoryRepository());
    return instance;
  }

  private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
    // NewsletterRouter is built with no arguments, so TutorialActivity injection uses no module
    // and no repository.
    TutorialActivityInjector.injectViewModel(instance, new NewsletterRouter());
    return instance;
  }

  private Repository<CategoryEntity> provideCategoryDao() {
    // Each entity table follows the same two steps: a table provider turns provideAppDatabase into
    // a Repository, and a repository provider wraps it as an EntityRepository.
    return CategoryTableManipulationProvider.provideCategoryTableManipulation(databaseModule, provideAppDatabase());
  }

  private EntityRepository<CategoryEntity> provideCategoryRepository() {
    // Every call builds a new DAO wrapper first, so two category repositories from this method
    // never share a Repository built here.
    return CategoryRepositoryProvider.provideCategoryRepository(databaseModule, provideCategoryDao());
  }

  private Repository<NewsletterEntity> provideNewsletterDao() {
    return NewsletterTableManipulationProvider.provideNewsletterTableManipulation(databaseModule, provideAppDatabase());
  }

  private EntityRepository<NewsletterEntity> provideNewsletterRepository() {
    // The most requested repository in this class; every newsletter-related use case reaches it.
    return NewsletterRepositoryProvider.provideNewsletterRepository(databaseModule, provideNewsletterDao());
  }

  /**
   * Reads the context from the same holder as provideAppDatabase, but goes through
   * RoomDatabaseProvider. Within this class, its only consumer is provideDatabaseRepo.
   */
  private android.arch.persistence.room.RoomDatabase provideSqlHelper() {
    return RoomDatabaseProvider.provideRoomDatabase(databaseModule, AppContextProviderModule.provideContext(appContextModule));
  }

  private TemplateDao provideTemplateDao() {
    // Comes from the same AppDatabase path as the table providers, not from provideSqlHelper.
    return NewsletterDaoProvider.provideNewsletterDao(databaseModule, provideAppDatabase());
  }

  private NewsletterTagRepository provideDatabaseRepo() {
    // The only repository built with a constructor here, and the only one needing two database
    // handles: the RoomDatabase from provideSqlHelper and the TemplateDao from provideAppDatabase.
    return new NewsletterTagRepository(provideSqlHelper(), provideTemplateDao());
  }

  private EntityRepository<NewsletterTagEntity> provideNewsletterTagRepository() {
    // Unlike the other EntityRepository providers, this one skips the table-manipulation step and
    // wraps NewsletterTagRepository, so each call runs both database providers once.
    return NewsletterTagRepositoryProvider.provideNewsletterTagRepository(databaseModule, provideDatabaseRepo());
  }

  private Repository<PhotoEntity> providePhotoDao() {
    // The photo table follows the same two-step path as the others.
    return PhotoTableManipulationProvider.providePhotoTableManipulation(databaseModule, provideAppDatabase());
  }

  private EntityRepository<PhotoEntity> providePhotoRepository() {
    return PhotoRepositoryProvider.providePhotoRepository(databaseModule, providePhotoDao());
  }

  private Repository<TagEntity> provideTagDao() {
    return TagTableManipulationProvider.provideTagTableManipulation(databaseModule, provideAppDatabase());
  }

  private EntityRepository<TagEntity> provideTagRepository() {
    // Requested by nearly every use case in this class, including both seed and query counters.
    return TagRepositoryProvider.provideTagRepository(databaseModule, provideTagDao());
  }

  private Repository<IconEntity> provideIconDao() {
    return IconTableManipulationProvider.provideIconTableManipulation(databaseModule, provideAppDatabase());
  }

  private EntityRepository<IconEntity> provideIconRepository() {
    // Icon data is used by the newsletter detail, search, icon query and initializer paths.
    return IconRepositoryProvider.provideIconRepository(databaseModule, provideIconDao());
  }

  private Initializer provideInitializer() {
    // The only provider that takes all six repositories, one per table, in category, newsletter,
    // newsletter-tag, photo, tag, icon order.
    return ProvideClipPipelineFactory.provideClipPipeline(applicationModule, provideCategoryRepository(), provideNewsletterRepository(), provideNewsletterTagRepository(), providePhotoRepository(), provideTagRepository(), provideIconRepository());
  }

  private SplashUseCases provideSplashUseCases() {
    // The splash use cases depend only on the initializer.
    return ProvideSettingsPresenterFactory.provideSettingsPresenter(applicationModule, provideInitializer());
  }

  private StartupPresenter provideStartupPresenter() {
    // Built fresh for each SplashActivity injection, so the initializer is rebuilt with it.
    return new StartupPresenter(provideSplashUseCases());
  }

  private TagQuery provideTagQuery() {
    // Used by five use-case bundles: top, clip edit, settings, tag selection and tag search.
    return ProvideTextWriterFactory.provideTextWriter(applicationModule, provideTagRepository());
  }

  private GetCategories provideGetCategories() {
    // Also used by five bundles; each use gets its own category repository.
    return ProvideCaptureRepositoryFactory.provideCaptureRepository(applicationModule, provideCategoryRepository());
  }

  private GetCategoryOptions provideGetCategoryOptions() {
    // Shares the category repository type with provideGetCategories but comes from a separate
    // factory.
    return ProvideCaptureStoreFactory.provideCaptureStore(applicationModule, provideCategoryRepository());
  }

  private GetNewsletterDetails provideGetNewsletterDetails() {
    // Reads from the newsletter, tag and icon repositories.
    return ProvideClipUseCaseFactory.provideClipUseCase(applicationModule, provideNewsletterRepository(), provideTagRepository(), provideIconRepository());
  }

  private DeleteNewsletterPhotos provideDeleteNewsletterPhotos() {
    // Takes only the photo repository.
    return ProvideLetterIndexFactory.provideLetterIndex(applicationModule, providePhotoRepository());
  }

  private NewsletterRepositoryBundleAlt provideNewsletterRepositoryBundleAlt() {
    // Same inputs as provideNewsletterRepositoryBundle, obtained through
    // ProvideLetterMergerFactory.
    return ProvideLetterMergerFactory.provideLetterMerger(applicationModule, provideNewsletterRepository(), provideNewsletterTagRepository(), provideTagRepository());
  }

  private GetNewslettersByCategory provideGetNewslettersByCategory() {
    // Built with a constructor from the newsletter and tag repositories.
    return new GetNewslettersByCategory(provideNewsletterRepository(), provideTagRepository());
  }

  @Override
  public void inject(ClipEditActivity clipeditactivity) {
    // Each inject overload forwards to its private helper and ignores the returned instance; the
    // activity is filled in place.
    injectClipEditActivity(clipeditactivity);
  }

  @Override
  public void inject(ClipPhotoActivity clipphotoactivity) {
    injectClipPhotoActivity(clipphotoactivity);
  }

  @Override
  public void inject(ClipPreviewActivity clippreviewactivity) {
    injectClipPreviewActivity(clippreviewactivity);
  }

  @Override
  public void inject(EditNewTagOrCategoryActivity editnewtagorcategoryactivity) {
    injectEditNewTagOrCategoryActivity(editnewtagorcategoryactivity);
  }

  @Override
  public void inject(IconAreaSelectionActivity iconareaselectionactivity) {
    injectIconAreaSelectionActivity(iconareaselectionactivity);
  }

  @Override
  public void inject(SelectTagOrCategoryActivity selecttagorcategoryactivity) {
    injectSelectTagOrCategoryActivity(selecttagorcategoryactivity);
  }

  @Override
  public void inject(SettingActivity settingactivity) {
    injectSettingActivity(settingactivity);
  }

  @Override
  public void inject(SplashActivity splashactivity) {
    injectSplashActivity(splashactivity);
  }

  @Override
  public void inject(TagSearchActivity tagsearchactivity) {
    injectTagSearchActivity(tagsearchactivity);
  }

  @Override
  public void inject(TextReaderActivity textreaderactivity) {
    injectTextReaderActivity(textreaderactivity);
  }

  @Override
  public void inject(TopActivity topactivity) {
    injectTopActivity(topactivity);
  }

  @Override
  public void inject(TutorialActivity tutorialactivity) {
    injectTutorialActivity(tutorialactivity);
  }

  /**
   * Holds the modules until build; only the context holder can be supplied from outside.
   */
  public static final class Builder {
    private ApplicationContextHolder appContextModule;

    private DatabaseModule databaseModule;

    private AppModule applicationModule;

    private Builder() {
    }

    public ActivityInjector build() {
      if (appContextModule == null) {
        // Only a missing context holder is fatal; the message names the class by its canonical
        // name.
        throw new IllegalStateException(ApplicationContextHolder.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        // Stored back into the builder, so a second build reuses this same module.
        this.databaseModule = new DatabaseModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new AppModule();
      }
      // Calling build twice yields two components that share all three module objects but cache
      // nothing between them.
      return new AppComponentImpl(this);
    }

    public Builder setAppContextModule(ApplicationContextHolder applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null holder fails
      // here rather than at build; returns this so calls can be chained.
      this.appContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }
  }
}
