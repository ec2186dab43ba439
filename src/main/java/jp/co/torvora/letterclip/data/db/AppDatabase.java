/*
 * Declares the Room database type that hands out six DAOs through abstract accessors, each
 * returning one DAO interface, so callers depend only on these accessors while AppDatabase_Impl
 * builds, caches and returns each concrete DAO instance.
 */
package jp.co.torvora.letterclip.data.db;

import android.arch.persistence.room.RoomDatabase;

import jp.co.torvora.letterclip.data.db.dao.CategoryDao;
import jp.co.torvora.letterclip.data.db.dao.IconDao;
import jp.co.torvora.letterclip.data.db.dao.LetterDao;
import jp.co.torvora.letterclip.data.db.dao.NewsletterDao;
import jp.co.torvora.letterclip.data.db.dao.PhotoDao;
import jp.co.torvora.letterclip.data.db.dao.TemplateDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract CategoryDao categoryDao();

    public abstract LetterDao newsletterDao();

    public abstract TemplateDao newsletterTagDao();

    public abstract PhotoDao photoDao();

    public abstract NewsletterDao tagDao();

    public abstract IconDao notificationDao();

}
