/*
 * Stores and reads IconEntity objects in the ICON table through one RoomDatabase. insert goes
 * through an INSERT OR REPLACE adapter built in the constructor. Each read takes a pooled
 * RoomSQLiteQuery, copies cursor rows into IconEntity objects, and closes the cursor and releases
 * the statement in finally. Every reader builds the entity from applyTableFlg, thumbUrl, created
 * and updated, then sets the id separately so that a NULL id stays null.
 */
package jp.co.torvora.letterclip.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed IconDao over the ICON table. Writes run between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful()
 * is called only when the statement returns without throwing. Reads query directly and close the
 * cursor in finally.
 */
@SuppressWarnings("unchecked")
public class IconDaoImpl implements IconDao {
  /**
   * Database used by every method here and bound into each adapter in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insert(); a row whose id already exists is replaced instead of failing.
   */
  private final EntityInsertionAdapter<IconEntity> __insertionAdapterOfIconEntity;

  private final EntityDeletionOrUpdateAdapter<IconEntity> __deletionAdapterOfIconEntity;

  private final EntityDeletionOrUpdateAdapter<IconEntity> __updateAdapterOfIconEntity;

  public IconDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIconEntity = new EntityInsertionAdapter<IconEntity>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders are in the order id, applyTableFlg, thumbUrl, created, updated,
        // and bind() fills indexes 1 to 5 to match.
        return "INSERT OR REPLACE INTO `ICON`(`id`,`applyTableFlg`,`thumbUrl`,`created`,`updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IconEntity value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEntityId());
        }
        // applyTableFlg is an int and is always bound as a number; each string field is bound as
        // NULL when it is null.
        stmt.bindLong(2, value.getApplyTableFlg());
        if (value.getThumbUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbUrl());
        }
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
    this.__deletionAdapterOfIconEntity = new EntityDeletionOrUpdateAdapter<IconEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ICON` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IconEntity value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEntityId());
        }
      }
    };
    this.__updateAdapterOfIconEntity = new EntityDeletionOrUpdateAdapter<IconEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the WHERE key. It repeats the id, so the id column is set to
        // its own value; a null id matches no row.
        return "UPDATE OR ABORT `ICON` SET `id` = ?,`applyTableFlg` = ?,`thumbUrl` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IconEntity value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEntityId());
        }
        stmt.bindLong(2, value.getApplyTableFlg());
        if (value.getThumbUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbUrl());
        }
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
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEntityId());
        }
      }
    };
  }

  @Override
  public long insert(IconEntity icon) {
    __db.beginTransaction();
    try {
      // The transaction commits only if this call returns; endTransaction in finally ends it
      // uncommitted after an exception. The value returned is the row id that the statement
      // reports.
      long _result = __insertionAdapterOfIconEntity.insertAndReturnId(icon);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IconEntity> getAll() {
    final String _sql = "SELECT * FROM ICON";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApplyTableFlg = _cursor.getColumnIndexOrThrow("applyTableFlg");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      // The row count is only the starting capacity; an empty table returns an empty list.
      final List<IconEntity> _result = new ArrayList<IconEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IconEntity _item;
        final int _tmpApplyTableFlg;
        _tmpApplyTableFlg = _cursor.getInt(_cursorIndexOfApplyTableFlg);
        final String _tmpThumbUrl;
        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        // id is not a constructor argument, so it is set after construction, and a NULL id stays
        // null.
        _item = new IconEntity(_tmpApplyTableFlg,_tmpThumbUrl,_tmpCreated,_tmpUpdated);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setEntityId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor before returning the statement to Room's pool; the statement is not used
      // after release.
      _statement.release();
    }
  }

  @Override
  public IconEntity getById(final int id) {
    final String _sql = "SELECT * FROM ICON WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long into the single argument slot acquired above.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApplyTableFlg = _cursor.getColumnIndexOrThrow("applyTableFlg");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      final IconEntity _result;
      // Only the first row is read. If no row has this id, the method returns null, so callers
      // must check for null.
      if(_cursor.moveToFirst()) {
        final IconEntity _tmpResult;
        final int _tmpApplyTableFlg;
        _tmpApplyTableFlg = _cursor.getInt(_cursorIndexOfApplyTableFlg);
        final String _tmpThumbUrl;
        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        _tmpResult = new IconEntity(_tmpApplyTableFlg,_tmpThumbUrl,_tmpCreated,_tmpUpdated);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _tmpResult.setEntityId(_tmpId);
        _result = _tmpResult;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IconEntity> getPendingIcons() {
    // Matches icons whose applyTableFlg is exactly 0 or 2; any other value, 1 for example, is left
    // out. The SQL is fixed, so no arguments are bound.
    final String _sql = "SELECT * FROM ICON WHERE applyTableFlg = 0 OR applyTableFlg = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApplyTableFlg = _cursor.getColumnIndexOrThrow("applyTableFlg");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      final List<IconEntity> _result = new ArrayList<IconEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IconEntity _item;
        final int _tmpApplyTableFlg;
        _tmpApplyTableFlg = _cursor.getInt(_cursorIndexOfApplyTableFlg);
        final String _tmpThumbUrl;
        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        _item = new IconEntity(_tmpApplyTableFlg,_tmpThumbUrl,_tmpCreated,_tmpUpdated);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setEntityId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) leaves out rows whose id is NULL. An empty table still returns one row holding 0;
    // the else branch covers a cursor with no row.
    final String _sql = "SELECT COUNT(id) from ICON";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
