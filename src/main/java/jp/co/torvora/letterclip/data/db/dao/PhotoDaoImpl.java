/*
 * Stores and reads PHOTO rows through the Room database passed to the constructor; each row is
 * tied to a newsletterId and carries three URL strings, an integer photoOrder, and created and
 * updated strings. Reads build their SQL, bind arguments starting at index 1 and map each cursor
 * row to a PhotoEntity whose id is set after construction. insert and deleteByNewsletterIds each
 * run inside a transaction that commits only when database.setTransactionSuccessful() is reached.
 * Lists of newsletter ids are expanded into an IN clause with one placeholder per element.
 */
package jp.co.torvora.letterclip.data.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;

public class PhotoDaoImpl implements PhotoDao {
  /**
   * Every statement, cursor and transaction of this class goes through this database, which is
   * fixed at construction.
   */
  private final android.arch.persistence.room.RoomDatabase database;

  /**
   * The INSERT OR REPLACE adapter that insert uses; a row that clashes with an existing key is
   * replaced.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter insertAdapter;

  /**
   * Deletes a single photo by its id.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites every column of the row that has the entity's id.
   */
  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;

  public PhotoDaoImpl(android.arch.persistence.room.RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new android.arch.persistence.room.EntityInsertionAdapter<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity>(database) {
      @Override
      public String createQuery() {
      final String _query = "INSERT OR REPLACE INTO `PHOTO`(`id`,`newsletterId`,`url`,`thumbMiddleUrl`,`thumbUrl`,`photoOrder`,`created`,`updated`) VALUES (?,?,?,?,?,?,?,?)";
      return _query;
      }

      // Bind positions 1 to 8 follow the column order in the INSERT text. id, url, both thumbnail
      // URLs, created and updated may be null and become SQL NULL, while newsletterId and
      // photoOrder are bound as longs without a null check.
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity value) {
        if (value.getEntityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getEntityId());
        }
        stmt.bindLong(2, value.getNewsletterId());
        if (value.getUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getUrl());
        }
        if (value.getThumbMiddleUrl() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getThumbMiddleUrl());
        }
        if (value.getThumbUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getThumbUrl());
        }
        stmt.bindLong(6, value.getPhotoOrder());
        if (value.getCreated() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getCreated());
        }
        if (value.getUpdated() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getUpdated());
        }
      }
    };
    this.deleteAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity>(database) {
      @Override
      public String createQuery() {
      final String _query = "DELETE FROM `PHOTO` WHERE `id` = ?";
      return _query;
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity value) {
        if (value.getEntityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getEntityId());
        }
      }
    };
    this.updateAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity>(database) {
      @Override
      public String createQuery() {
      // Nine placeholders: the eight SET values and then the id again in WHERE, so the row keeps
      // its id. OR ABORT undoes the statement if it breaks a constraint.
      final String _query = "UPDATE OR ABORT `PHOTO` SET `id` = ?,`newsletterId` = ?,`url` = ?,`thumbMiddleUrl` = ?,`thumbUrl` = ?,`photoOrder` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
      return _query;
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity value) {
        if (value.getEntityId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getEntityId());
        }
        stmt.bindLong(2, value.getNewsletterId());
        if (value.getUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getUrl());
        }
        if (value.getThumbMiddleUrl() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getThumbMiddleUrl());
        }
        if (value.getThumbUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getThumbUrl());
        }
        stmt.bindLong(6, value.getPhotoOrder());
        if (value.getCreated() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getCreated());
        }
        if (value.getUpdated() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getUpdated());
        }
        // A null id binds NULL to the WHERE clause, which matches no row.
        if (value.getEntityId() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.getEntityId());
        }
      }
    };
  }

  /**
   * Returns every photo with no ORDER BY, so the list is not sorted by photoOrder, which is only
   * read into each entity. An empty table gives an empty list.
   */
  @Override
  public List<PhotoEntity> getAll() {
    final String _sql = "SELECT * FROM PHOTO";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Each call looks up the column positions once; if a column is missing,
      // getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNewsletterId = _cursor.getColumnIndexOrThrow("newsletterId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfThumbMiddleUrl = _cursor.getColumnIndexOrThrow("thumbMiddleUrl");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfPhotoOrder = _cursor.getColumnIndexOrThrow("photoOrder");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      // The list is sized from the cursor's row count, so adding rows never has to grow it.
      final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoEntity _item;
        final int _tmpNewsletterId;
        _tmpNewsletterId = _cursor.getInt(_cursorIndexOfNewsletterId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpThumbMiddleUrl;
        _tmpThumbMiddleUrl = _cursor.getString(_cursorIndexOfThumbMiddleUrl);
        final String _tmpThumbUrl;
        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        final int _tmpPhotoOrder;
        _tmpPhotoOrder = _cursor.getInt(_cursorIndexOfPhotoOrder);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        // The constructor takes the seven non-id values, and the id follows through setEntityId.
        _item = new PhotoEntity(_tmpNewsletterId,_tmpUrl,_tmpThumbMiddleUrl,_tmpThumbUrl,_tmpPhotoOrder,_tmpCreated,_tmpUpdated);
        final Integer _tmpEntityId;
        // isNull keeps a NULL id as null rather than reading it as an int.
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
      // The cursor is closed and the pooled query is released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the photos of every listed newsletter with one query. For ids [10, 12] the SQL ends IN
   * (?,?), with 10 bound at 1 and 12 at 2; an empty list gives IN (), which SQLite treats as
   * matching no rows.
   */
  @Override
  public List<PhotoEntity> getByNewsletterIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PHOTO WHERE newsletterId IN (");
    final int _inputSize = ids.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, because every element is bound, nulls
    // included.
    final int _argCount = 0 + _inputSize;
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, which never equals a newsletterId, so it adds no rows.
      if (_item == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNewsletterId = _cursor.getColumnIndexOrThrow("newsletterId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfThumbMiddleUrl = _cursor.getColumnIndexOrThrow("thumbMiddleUrl");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfPhotoOrder = _cursor.getColumnIndexOrThrow("photoOrder");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoEntity _item_1;
        final int _tmpNewsletterId;
        _tmpNewsletterId = _cursor.getInt(_cursorIndexOfNewsletterId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpThumbMiddleUrl;
        _tmpThumbMiddleUrl = _cursor.getString(_cursorIndexOfThumbMiddleUrl);
        final String _tmpThumbUrl;
        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        final int _tmpPhotoOrder;
        _tmpPhotoOrder = _cursor.getInt(_cursorIndexOfPhotoOrder);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        _item_1 = new PhotoEntity(_tmpNewsletterId,_tmpUrl,_tmpThumbMiddleUrl,_tmpThumbUrl,_tmpPhotoOrder,_tmpCreated,_tmpUpdated);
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
   * Wraps the adapter's insert in a transaction. If the insert throws, the transaction is not
   * marked successful and the row is not committed.
   */
  @Override
  public void insert(final PhotoEntity photo) {
    database.beginTransaction();
    try {
      insertAdapter.insert(photo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes all photos of the listed newsletters in one DELETE. Null elements bind NULL and match
   * nothing, and an empty list gives IN (), which deletes nothing.
   */
  @Override
  public void deleteByNewsletterIds(List<Integer> ids) {
    final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PHOTO WHERE newsletterId IN (");
    final int _inputSize = ids.size();
    android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement returns a statement whose executeUpdateDelete runs the DELETE, which is
    // built anew for each list length.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before database.beginTransaction(). A failure there never reaches the finally block.
    database.beginTransaction();
    try {
      // Only the delete itself runs inside the transaction, so a failing delete leaves the
      // transaction unmarked and nothing is committed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
