/*
 * Concrete Room database that builds the SQLite open helper and hands out one cached DAO per
 * accessor. The helper's delegate creates, drops and checks seven tables at schema version 1. On
 * first creation, createAllTables writes the schema and the identity hash. Every open stores the
 * database and starts the invalidation tracker before user callbacks run. The DAOs receive this
 * instance, so their queries go through the shared helper and tracker, while clearAllTables
 * empties every table in one transaction.
 */
package jp.co.torvora.letterclip.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import jp.co.torvora.letterclip.data.db.dao.CategoryDao;
import jp.co.torvora.letterclip.data.db.dao.CategoryDaoImpl;
import jp.co.torvora.letterclip.data.db.dao.IconDao;
import jp.co.torvora.letterclip.data.db.dao.IconDaoImpl;
import jp.co.torvora.letterclip.data.db.dao.LetterDao;
import jp.co.torvora.letterclip.data.db.dao.NewsletterDaoImpl;
import jp.co.torvora.letterclip.data.db.dao.NewsletterDao;
import jp.co.torvora.letterclip.data.db.dao.NewsletterTagDaoImpl;
import jp.co.torvora.letterclip.data.db.dao.PhotoDao;
import jp.co.torvora.letterclip.data.db.dao.PhotoDaoImpl;
import jp.co.torvora.letterclip.data.db.dao.TagDaoImpl;
import jp.co.torvora.letterclip.data.db.dao.TemplateDao;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that the unlocked first check in its accessor sees either null
   * or a fully built instance published by another thread; without it the double-checked locking
   * below could hand out a partly constructed object.
   */
  private volatile CategoryDao _categoryDao;

  private volatile LetterDao _newsletterDao;

  private volatile TemplateDao _newsletterTagDao;

  private volatile PhotoDao _photoDao;

  private volatile NewsletterDao _tagDao;

  private volatile IconDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) fixes the schema version at 1, and the two strings after the delegate are the
    // identity and legacy hashes that RoomOpenHelper compares with the value stored in
    // room_master_table, failing the open on a mismatch.
    final RoomOpenHelper _openHelper =new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping runs when Room falls back to destructive migration; IF EXISTS keeps it from
        // failing when some of the seven tables are absent, and this list must stay in step with
        // the CREATE statements below.
        _db.execSQL("DROP TABLE IF EXISTS `CATEGORY`");
        _db.execSQL("DROP TABLE IF EXISTS `NEWSLETTER`");
        _db.execSQL("DROP TABLE IF EXISTS `NEWSLETTER_TAG`");
        _db.execSQL("DROP TABLE IF EXISTS `PHOTO`");
        _db.execSQL("DROP TABLE IF EXISTS `TAG`");
        _db.execSQL("DROP TABLE IF EXISTS `ICON`");
        _db.execSQL("DROP TABLE IF EXISTS `NOTIFICATION`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except id is NOT NULL, so inserts must supply all of them, and
        // AUTOINCREMENT makes SQLite hand out ids above the largest ever used, so a deleted id is
        // not reused; each statement must match the TableInfo built for the same table in
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CATEGORY` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `iconId` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NEWSLETTER` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `memo` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        // The newsletterId, tagId and iconId columns are plain integers with no FOREIGN KEY
        // clause, so SQLite neither checks that the referenced row exists nor removes dependent
        // rows when it is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NEWSLETTER_TAG` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `newsletterId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PHOTO` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `newsletterId` INTEGER NOT NULL, `url` TEXT NOT NULL, `thumbMiddleUrl` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `photoOrder` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TAG` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `iconId` INTEGER NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ICON` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `applyTableFlg` INTEGER NOT NULL, `thumbUrl` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NOTIFICATION` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `newsletterId` INTEGER NOT NULL, `date` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running creation again overwrites
        // the stored hash instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"287f7bac38d56437d65bd56970e8d44e\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised on this connection, and
        // both happen before user callbacks so those see a database that already tracks changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database is first created, after createAllTables; mCallbacks is null
        // when none were registered, otherwise each callback gets the new database in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after migrations: each block builds one table's expected shape, reads the real one
        // and throws with both printed if they differ. A Column takes name, type, not-null flag
        // and primary-key position, so id is nullable at position 1 and every other column is
        // not-null at position 0; the empty sets mean no foreign keys or indices are expected.
        // Example: a migration that left NEWSLETTER.memo nullable gives notNull false against the
        // expected true, equals fails, and opening stops with the NEWSLETTER message.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCategory.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0));
        _columnsCategory.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsCategory.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("CATEGORY", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        // TableInfo.read takes the columns SQLite reports for CATEGORY, so an added, renamed or
        // retyped column makes the comparison fail.
        final TableInfo _existingCategory = TableInfo.read(_db, "CATEGORY");
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle CATEGORY(jp.co.torvora.letterclip.data.db.entity.table.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // NEWSLETTER expects seven columns; date is TEXT, so a migration that stored it as INTEGER
        // fails here even if the values would convert.
        final HashMap<String, TableInfo.Column> _columnsNewsletter = new HashMap<String, TableInfo.Column>(7);
        _columnsNewsletter.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsNewsletter.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsNewsletter.put("memo", new TableInfo.Column("memo", "TEXT", true, 0));
        _columnsNewsletter.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsNewsletter.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsNewsletter.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsNewsletter.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsletter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsletter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsletter = new TableInfo("NEWSLETTER", _columnsNewsletter, _foreignKeysNewsletter, _indicesNewsletter);
        final TableInfo _existingNewsletter = TableInfo.read(_db, "NEWSLETTER");
        if (! _infoNewsletter.equals(_existingNewsletter)) {
          throw new IllegalStateException("Migration didn't properly handle NEWSLETTER(jp.co.torvora.letterclip.data.db.entity.table.NewsletterEntity).\n"
                  + " Expected:\n" + _infoNewsletter + "\n"
                  + " Found:\n" + _existingNewsletter);
        }
        // NEWSLETTER_TAG is checked the same way; both its newsletterId and tagId must be INTEGER
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNewsletterTag = new HashMap<String, TableInfo.Column>(5);
        _columnsNewsletterTag.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsNewsletterTag.put("newsletterId", new TableInfo.Column("newsletterId", "INTEGER", true, 0));
        _columnsNewsletterTag.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 0));
        _columnsNewsletterTag.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsNewsletterTag.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsletterTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsletterTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsletterTag = new TableInfo("NEWSLETTER_TAG", _columnsNewsletterTag, _foreignKeysNewsletterTag, _indicesNewsletterTag);
        final TableInfo _existingNewsletterTag = TableInfo.read(_db, "NEWSLETTER_TAG");
        if (! _infoNewsletterTag.equals(_existingNewsletterTag)) {
          throw new IllegalStateException("Migration didn't properly handle NEWSLETTER_TAG(jp.co.torvora.letterclip.data.db.entity.table.NewsletterTagEntity).\n"
                  + " Expected:\n" + _infoNewsletterTag + "\n"
                  + " Found:\n" + _existingNewsletterTag);
        }
        // PHOTO is the widest table at eight columns; photoOrder must be INTEGER NOT NULL and each
        // of the three URL columns TEXT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(8);
        _columnsPhoto.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPhoto.put("newsletterId", new TableInfo.Column("newsletterId", "INTEGER", true, 0));
        _columnsPhoto.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsPhoto.put("thumbMiddleUrl", new TableInfo.Column("thumbMiddleUrl", "TEXT", true, 0));
        _columnsPhoto.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0));
        _columnsPhoto.put("photoOrder", new TableInfo.Column("photoOrder", "INTEGER", true, 0));
        _columnsPhoto.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsPhoto.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("PHOTO", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final TableInfo _existingPhoto = TableInfo.read(_db, "PHOTO");
        if (! _infoPhoto.equals(_existingPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle PHOTO(jp.co.torvora.letterclip.data.db.entity.table.PhotoEntity).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // TAG has the same column names and types as CATEGORY but is read under its own name, so
        // each table must be migrated on its own.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(5);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTag.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0));
        _columnsTag.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsTag.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("TAG", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "TAG");
        if (! _infoTag.equals(_existingTag)) {
          throw new IllegalStateException("Migration didn't properly handle TAG(jp.co.torvora.letterclip.data.db.entity.table.TagEntity).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsIcon = new HashMap<String, TableInfo.Column>(5);
        _columnsIcon.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsIcon.put("applyTableFlg", new TableInfo.Column("applyTableFlg", "INTEGER", true, 0));
        _columnsIcon.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0));
        _columnsIcon.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsIcon.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcon = new TableInfo("ICON", _columnsIcon, _foreignKeysIcon, _indicesIcon);
        final TableInfo _existingIcon = TableInfo.read(_db, "ICON");
        if (! _infoIcon.equals(_existingIcon)) {
          throw new IllegalStateException("Migration didn't properly handle ICON(jp.co.torvora.letterclip.data.db.entity.table.IconEntity).\n"
                  + " Expected:\n" + _infoIcon + "\n"
                  + " Found:\n" + _existingIcon);
        }
        // NOTIFICATION is the last table checked; when every comparison passes the method returns
        // and opening continues.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsNotification.put("newsletterId", new TableInfo.Column("newsletterId", "INTEGER", true, 0));
        _columnsNotification.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsNotification.put("created", new TableInfo.Column("created", "TEXT", true, 0));
        _columnsNotification.put("updated", new TableInfo.Column("updated", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("NOTIFICATION", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "NOTIFICATION");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle NOTIFICATION(jp.co.torvora.letterclip.data.db.entity.table.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
      }
    }, "287f7bac38d56437d65bd56970e8d44e", "01e2279ee3f8f2f22f2dc1a8a7a9f6b5");
    // Installing the RoomOpenHelper as the callback routes create, upgrade and open events to the
    // delegate above; config.name picks the database file and the configured factory builds the
    // helper used for every connection.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered on these table names are notified after writes to them, so the names
    // must match the tables created above.
    return new InvalidationTracker(this, "CATEGORY","NEWSLETTER","NEWSLETTER_TAG","PHOTO","TAG","ICON","NOTIFICATION");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs on the calling thread, so it is rejected on the main thread unless the
    // configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction: if any execSQL throws, setTransactionSuccessful
      // is skipped and endTransaction in the finally block rolls every table back. DELETE keeps
      // the schema, and SQLite keeps the AUTOINCREMENT counters, so ids after a clear continue
      // above the old maximum.
      super.beginTransaction();
      for (String _table : new String[] {"CATEGORY","NEWSLETTER","NEWSLETTER_TAG","PHOTO","TAG","ICON","NOTIFICATION"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * The unlocked read serves the common case, and the second null check inside synchronized(this)
   * ensures that when two threads both saw null, only the first builds a CategoryDaoImpl and both
   * return it.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public LetterDao newsletterDao() {
    if (_newsletterDao != null) {
      return _newsletterDao;
    } else {
      synchronized(this) {
        if(_newsletterDao == null) {
          // The LetterDao handed out here is a NewsletterDaoImpl bound to this database; later
          // calls return the same instance.
          _newsletterDao = new NewsletterDaoImpl(this);
        }
        return _newsletterDao;
      }
    }
  }

  @Override
  public TemplateDao newsletterTagDao() {
    if (_newsletterTagDao != null) {
      return _newsletterTagDao;
    } else {
      synchronized(this) {
        if(_newsletterTagDao == null) {
          // The TemplateDao handed out here is a NewsletterTagDaoImpl, built once in the same way.
          _newsletterTagDao = new NewsletterTagDaoImpl(this);
        }
        return _newsletterTagDao;
      }
    }
  }

  @Override
  public PhotoDao photoDao() {
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          // One PhotoDaoImpl is built per database instance and reused afterwards.
          _photoDao = new PhotoDaoImpl(this);
        }
        return _photoDao;
      }
    }
  }

  @Override
  public NewsletterDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          // The NewsletterDao handed out here is a TagDaoImpl, cached in _tagDao.
          _tagDao = new TagDaoImpl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public IconDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          // The IconDao handed out here is an IconDaoImpl, cached in _notificationDao.
          _notificationDao = new IconDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
