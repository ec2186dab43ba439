/*
 * Reads and writes rows of the NEWSLETTER_TAG table through the Room database passed to the
 * constructor; each row links one newsletterId to one tagId and carries created and updated
 * strings. The constructor prepares SQL for inserting, deleting and updating single entities, plus
 * a reusable statement that deletes by newsletterId. The query methods build their SQL, bind
 * arguments starting at index 1 and turn each cursor row into a NewsletterTagEntity. Every write
 * here runs between database.beginTransaction() and database.endTransaction(), and it commits only
 * if database.setTransactionSuccessful() is reached. Methods that take id lists expand them into
 * an IN clause with one placeholder per element.
 */
package jp.co.torvora.letterclip.data.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;

public class NewsletterTagDaoImpl implements TemplateDao {
    /**
     * Every query, compiled statement and transaction in this class goes through this database,
     * and it is fixed at construction.
     */
    private final android.arch.persistence.room.RoomDatabase database;

    /**
     * Writes a whole NewsletterTagEntity with INSERT OR REPLACE, so a row that clashes with an
     * existing key is replaced rather than rejected; insert uses it.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter insertAdapter;

    /**
     * Deletes a single entity by matching its id.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Overwrites all five columns of the row whose id equals the entity's id.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Prepared once and shared by every deleteById call, so each acquire must be paired with a
     * release to hand the statement back.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement deleteByNewsletterIdStatement;

    public NewsletterTagDaoImpl(android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new android.arch.persistence.room.EntityInsertionAdapter<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NEWSLETTER_TAG`(`id`,`newsletterId`,`tagId`,`created`,`updated`) VALUES (?,?,?,?,?)";
            }

            // Bind positions 1 to 5 follow the column order in the INSERT text, so reordering one
            // requires reordering the other.
            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity value) {
                // id, created and updated may be null and are bound as SQL NULL; newsletterId and
                // tagId are bound as longs without a null check.
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEntityId());
                }
                stmt.bindLong(2, value.getNewsletterId());
                stmt.bindLong(3, value.getTagId());
                if (value.getCreated() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUpdated());
                }
            }
        };
        this.deleteAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NEWSLETTER_TAG` WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity value) {
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEntityId());
                }
            }
        };
        this.updateAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity>(database) {
            @Override
            public String createQuery() {
                // The id appears twice: position 1 sets the column and position 6 selects the row
                // by the same value, so the row keeps its id. OR ABORT undoes this statement if it
                // breaks a constraint.
                return "UPDATE OR ABORT `NEWSLETTER_TAG` SET `id` = ?,`newsletterId` = ?,`tagId` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity value) {
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEntityId());
                }
                stmt.bindLong(2, value.getNewsletterId());
                stmt.bindLong(3, value.getTagId());
                if (value.getCreated() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUpdated());
                }
                // A null id binds NULL to the WHERE clause, and id = NULL matches no row, so
                // nothing is updated.
                if (value.getEntityId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getEntityId());
                }
            }
        };
        this.deleteByNewsletterIdStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder takes a newsletter id, so one execution removes every
                // link of that newsletter.
                final String _query = "DELETE FROM NEWSLETTER_TAG WHERE newsletterId = ?";
                return _query;
            }
        };
    }

    /**
     * Loads every link row. There is no ORDER BY, so the list order is whatever SQLite returns,
     * and an empty table gives an empty list.
     */
    @Override
    public List<NewsletterTagEntity> getAll() {
        final String _sql = "SELECT * FROM NEWSLETTER_TAG";
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks one of these columns.
            final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNewsletterId = _cursor.getColumnIndexOrThrow("newsletterId");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tagId");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            // The list is sized from the row count, so it does not have to grow while rows are
            // added.
            final List<NewsletterTagEntity> _result = new ArrayList<NewsletterTagEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsletterTagEntity _item;
                final int _tmpNewsletterId;
                _tmpNewsletterId = _cursor.getInt(_cursorIndexOfNewsletterId);
                final int _tmpTagId;
                _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
                final String _tmpCreated;
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                final String _tmpUpdated;
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                // The constructor takes the four non-id columns, and the id is set afterwards
                // through setEntityId.
                _item = new NewsletterTagEntity(_tmpNewsletterId,_tmpTagId,_tmpCreated,_tmpUpdated);
                final Integer _tmpEntityId;
                // The isNull check keeps a NULL id as null instead of reading it as an int.
                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
                }
                _item.setEntityId(_tmpEntityId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches the given values against tagId, not id. For ids {3, 7} the SQL becomes SELECT * FROM
     * NEWSLETTER_TAG WHERE tagId IN(?,?), with 3 bound at position 1 and 7 at position 2.
     */
    @Override
    public List<NewsletterTagEntity> getByIds(int... ids) {
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM NEWSLETTER_TAG WHERE tagId IN(");
        final int _inputSize = ids.length;
        // appendPlaceholders writes one ? per element, separated by commas. With no ids the clause
        // is IN(), which SQLite accepts and which matches no rows.
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count given to acquire must equal the number of placeholders, because the
        // loop below binds every one of them.
        final int _argCount = 0 + _inputSize;
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The elements are primitive ints and cannot be null, so unlike the List-based methods
        // there is no NULL branch.
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNewsletterId = _cursor.getColumnIndexOrThrow("newsletterId");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tagId");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            final List<NewsletterTagEntity> _result = new ArrayList<NewsletterTagEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsletterTagEntity _item_1;
                final int _tmpNewsletterId;
                _tmpNewsletterId = _cursor.getInt(_cursorIndexOfNewsletterId);
                final int _tmpTagId;
                _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
                final String _tmpCreated;
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                final String _tmpUpdated;
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                _item_1 = new NewsletterTagEntity(_tmpNewsletterId,_tmpTagId,_tmpCreated,_tmpUpdated);
                final Integer _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
                }
                _item_1.setEntityId(_tmpEntityId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The id is compared with newsletterId, so all tag links of one newsletter are removed; if
     * that newsletter has no links, nothing changes.
     */
    @Override
    public void deleteById(int id) {
        // The statement is handed back in finally, after database.endTransaction(), even if execution throws.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = deleteByNewsletterIdStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            // database.setTransactionSuccessful() is reached only when execution succeeds; database.endTransaction() runs either way.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByNewsletterIdStatement.release(_stmt);
        }
    }

    /**
     * Removes the links of every listed newsletter in a single DELETE. For ids [4, null] the SQL
     * ends IN (?,?) with 4 and NULL bound; NULL equals nothing, so only the rows of newsletter 4
     * are deleted.
     */
    @Override
    public void deleteByIds(List<Integer> ids) {
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM NEWSLETTER_TAG WHERE newsletterId IN (");
        final int _inputSize = ids.size();
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement returns a statement whose executeUpdateDelete runs the DELETE; its SQL
        // differs with the list length on each call.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Building and binding happen before database.beginTransaction(). A failure there skips the try block, so
        // database.endTransaction() is not called.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the insert adapter in its own transaction. If the insert throws, the transaction is
     * never marked successful, so the row is not committed.
     */
    @Override
    public void insert(NewsletterTagEntity newsletterTag) {
        database.beginTransaction();
        try {
            insertAdapter.insert(newsletterTag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Deletes the newsletter links of the given tag ids.
    @Override
    public void archiveByIds(List<Integer> ids) {
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        // Matches tagId, whereas deleteByIds matches newsletterId; both build the same IN list, so
        // [2, 5] becomes IN (?,?) bound with 2 and 5.
        _stringBuilder.append("DELETE FROM NEWSLETTER_TAG WHERE tagId IN (");
        final int _inputSize = ids.size();
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null element binds NULL, which matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Only the delete itself runs inside the transaction, so if it fails, the transaction is
        // left unmarked and nothing is committed.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
