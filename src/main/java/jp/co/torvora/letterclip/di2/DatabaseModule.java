/*
 * Supplies Dagger with one cached AppDatabase, also bound as RoomDatabase, and with the table
 * objects built on it. Data flows from AppDatabase to a DAO taken from it, then to a table
 * Repository that receives both the database and the DAO, then to an EntityRepository that wraps
 * that Repository. The only shared state is the cached database field, so every table object built
 * through one module instance works on the same Room database. The newsletter-tag EntityRepository
 * differs in its input: it takes the concrete NewsletterTagRepository type rather than a
 * Repository binding built here.
 */
package jp.co.torvora.letterclip.di2;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import dagger.Module;
import dagger.Provides;
import jp.co.torvora.letterclip.data.db.AppDatabase;
import jp.co.torvora.letterclip.data.db.dao.TemplateDao;
import jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository;
import jp.co.torvora.letterclip.data.db.repository.NewsletterCategoryRepository;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.CategoryRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterLinkRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

/**
 * データベースと、各テーブルの操作・リポジトリーを提供するDI用Module。
 */
@Module
public final class DatabaseModule {

  /**
   * Cached database, null until the first provideAppDatabase call. It is read and written only
   * inside that synchronized method, so the module instance's lock guards it.
   */
  private AppDatabase appDatabase;

  /**
   * Unscoped, so Dagger calls this each time an AppDatabase is injected; the first call builds the
   * Room instance over the "db" file and later calls return that same instance.
   */
  @Provides
  public final synchronized AppDatabase provideAppDatabase(Context context) {
    // The check sits inside the synchronized method so that two threads injecting at once cannot
    // each build a separate Room instance over the same file.
    if (appDatabase == null) {
      appDatabase = Room.databaseBuilder(context, AppDatabase.class, "db")
          .build();
    }
    // Returns the cached instance even when a later call passes a different Context; only the
    // Context from the first call is used to build the database.
    return appDatabase;

  }

  /**
   * Binds the base RoomDatabase type separately, to the same instance as provideAppDatabase.
   */
  @Provides
  public final RoomDatabase provideRoomDatabase(Context context) {
    // Delegating instead of building keeps RoomDatabase and AppDatabase injections on one shared
    // instance, under the same lock.
    return provideAppDatabase(context);
  }

  /**
   * Binds TemplateDao to whatever the database's newsletterTagDao accessor returns.
   */
  @Provides
  public final TemplateDao provideNewsletterDao(AppDatabase db) {
    return db.newsletterTagDao();
  }

  /*
   * データベース操作をするリポジトリー
   */
  @Provides
  public final Repository<NewsletterEntity> provideNewsletterTableManipulation(AppDatabase db) {
    // The table Repository gets both the database and its newsletterDao, so it can reach the DAO
    // as well as the database itself.
    return new jp.co.torvora.letterclip.data.db.repository.ArticleRepository(db, db.newsletterDao());
  }

  /*
   * データ操作対象とデータ操作処理を適用するリポジトリー
   */
  @Provides
  public final EntityRepository<NewsletterEntity> provideNewsletterRepository(
      Repository<NewsletterEntity> newsletterTableManipulation) {
    // Wraps whichever Repository<NewsletterEntity> Dagger resolves; in this module that is the one
    // from provideNewsletterTableManipulation.
    return new ArticleRepository(newsletterTableManipulation);
  }

  /**
   * The photo table Repository is built from the database and its photoDao.
   */
  @Provides
  public final Repository<PhotoEntity> providePhotoTableManipulation(AppDatabase db) {
    return new NewsletterCategoryRepository(db, db.photoDao());
  }

  @Provides
  public final EntityRepository<PhotoEntity> providePhotoRepository(
      Repository<PhotoEntity> photoTableManipulation) {
    // Wraps the photo Repository produced by providePhotoTableManipulation.
    return new NewsletterLinkRepository(photoTableManipulation);
  }

  /**
   * The tag table Repository is built from the database and its tagDao.
   */
  @Provides
  public final Repository<TagEntity> provideTagTableManipulation(AppDatabase db) {
    return new jp.co.torvora.letterclip.data.db.repository.TagRepository(db, db.tagDao());
  }

  @Provides
  public final EntityRepository<TagEntity> provideTagRepository(
      Repository<TagEntity> tagTableManipulation) {
    // Wraps the tag Repository produced by provideTagTableManipulation.
    return new TagRepository(tagTableManipulation);
  }

  /*
   * データ操作対象とデータ操作処理を適用するリポジトリー
   */
  @Provides
  public final EntityRepository<NewsletterTagEntity> provideNewsletterTagRepository(
      NewsletterTagRepository newsletterTagTableManipulation) {
    // The input is the concrete NewsletterTagRepository class, so Dagger needs a binding for that
    // class and not for Repository<NewsletterTagEntity>.
    return new NewsletterRepository(newsletterTagTableManipulation);
  }


  /*
   * データベース操作をするリポジトリー
   */
  @Provides
  public final Repository<CategoryEntity> provideCategoryTableManipulation(AppDatabase db) {
    // Categories are handled through the database's categoryDao.
    return new jp.co.torvora.letterclip.data.db.repository.CategoryRepository(db, db.categoryDao());
  }

  /*
   * データ操作対象とデータ操作処理を適用するリポジトリー
   */
  @Provides
  public final EntityRepository<CategoryEntity> provideCategoryRepository(
      Repository<CategoryEntity> categoryTableManipulation) {
    // Wraps the category Repository produced by provideCategoryTableManipulation.
    return new CategoryRepository(categoryTableManipulation);
  }

  /*
   * データベース操作をするリポジトリー
   */
  @Provides
  public final Repository<IconEntity> provideIconTableManipulation(AppDatabase db) {
    // The icon table Repository is built from the database's notificationDao accessor.
    return new jp.co.torvora.letterclip.data.db.repository.NewsletterRepository(db, db.notificationDao());
  }

  /*
   * データ操作対象とデータ操作処理を適用するリポジトリー
   */
  @Provides
  public final EntityRepository<IconEntity> provideIconRepository(
      Repository<IconEntity> iconTableManipulation) {
    // Wraps the icon Repository produced by provideIconTableManipulation.
    return new IconRepository(iconTableManipulation);
  }

}
