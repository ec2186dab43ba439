package jp.co.torvora.letterclip.data.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;

/**
 * Maps PhotoEntity rows of PHOTO to and from SQLite, keyed by id and grouped by newsletterId.
 */
public class PhotoDaoImpl implements PhotoDao {
  private final android.arch.b.b.f_2 database;

  private final android.arch.b.b.c_2 insertAdapter;

  private final android.arch.b.b.b_2 deleteAdapter;

  private final android.arch.b.b.b_2 updateAdapter;

  public PhotoDaoImpl(android.arch.b.b.f_2 database) {
    this.database = database;
    this.insertAdapter = new android.arch.b.b.c_2<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity>(database) {
      @Override
      public String a() {
      // INSERT OR REPLACE overwrites any row that conflicts with this one instead of failing.
      final String _query = "INSERT OR REPLACE INTO `PHOTO`(`id`,`newsletterId`,`url`,`thumbMiddleUrl`,`thumbUrl`,`photoOrder`,`created`,`updated`) VALUES (?,?,?,?,?,?,?,?)";
      return _query;
      }

      @Override
      public void a(android.arch.b.a.f_2 stmt, jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity value) {
        // The eight 1-based placeholders follow the column list. url, both thumbnails, created and
        // updated may bind NULL. newsletterId and photoOrder are always bound as values.
        if (value.getEntityId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1,value.getEntityId());
        }
        stmt.a(2,value.getNewsletterId());
        if (value.getUrl() == null) {
            stmt.a(3);
        } else {
            stmt.a(3,value.getUrl());
        }
        if (value.getThumbMiddleUrl() == null) {
            stmt.a(4);
        } else {
            stmt.a(4,value.getThumbMiddleUrl());
        }
        if (value.getThumbUrl() == null) {
            stmt.a(5);
        } else {
            stmt.a(5,value.getThumbUrl());
        }
        stmt.a(6,value.getPhotoOrder());
        if (value.getCreated() == null) {
            stmt.a(7);
        } else {
            stmt.a(7,value.getCreated());
        }
        if (value.getUpdated() == null) {
            stmt.a(8);
        } else {
            stmt.a(8,value.getUpdated());
        }
      }
    };
    this.deleteAdapter = new android.arch.b.b.b_2<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity>(database) {
      @Override
      public String a() {
      final String _query = "DELETE FROM `PHOTO` WHERE `id` = ?";
      return _query;
      }

      @Override
      public void a(android.arch.b.a.f_2 stmt, jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity value) {
        if (value.getEntityId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1,value.getEntityId());
        }
      }
    };
    this.updateAdapter = new android.arch.b.b.b_2<jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity>(database) {
      @Override
      public String a() {
      // There are nine placeholders: id at 1 sets the value and id at 9 selects the row. A null id
      // updates nothing.
      final String _query = "UPDATE OR ABORT `PHOTO` SET `id` = ?,`newsletterId` = ?,`url` = ?,`thumbMiddleUrl` = ?,`thumbUrl` = ?,`photoOrder` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
      return _query;
      }

      @Override
      public void a(android.arch.b.a.f_2 stmt, jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity value) {
        if (value.getEntityId() == null) {
            stmt.a(1);
        } else {
            stmt.a(1,value.getEntityId());
        }
        stmt.a(2,value.getNewsletterId());
        if (value.getUrl() == null) {
            stmt.a(3);
        } else {
            stmt.a(3,value.getUrl());
        }
        if (value.getThumbMiddleUrl() == null) {
            stmt.a(4);
        } else {
            stmt.a(4,value.getThumbMiddleUrl());
        }
        if (value.getThumbUrl() == null) {
            stmt.a(5);
        } else {
            stmt.a(5,value.getThumbUrl());
        }
        stmt.a(6,value.getPhotoOrder());
        if (value.getCreated() == null) {
            stmt.a(7);
        } else {
            stmt.a(7,value.getCreated());
        }
        if (value.getUpdated() == null) {
            stmt.a(8);
        } else {
            stmt.a(8,value.getUpdated());
        }
        if (value.getEntityId() == null) {
            stmt.a(9);
        } else {
            stmt.a(9,value.getEntityId());
        }
      }
    };
  }

  @Override
  public List<PhotoEntity> getAll() {
    final String _sql = "SELECT * FROM PHOTO";
    final android.arch.b.b.i _statement = android.arch.b.b.i.a(_sql, 0);
    final Cursor _cursor = database.a(_statement);
    try {
      // Columns are looked up by name once. getColumnIndexOrThrow throws if any of the eight is
      // missing.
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
        // Argument order must match the PhotoEntity constructor: newsletterId, url,
        // thumbMiddleUrl, thumbUrl, photoOrder, created, updated.
        _item = new PhotoEntity(_tmpNewsletterId,_tmpUrl,_tmpThumbMiddleUrl,_tmpThumbUrl,_tmpPhotoOrder,_tmpCreated,_tmpUpdated);
        final Integer _tmpEntityId;
        // getInt cannot return null, so isNull keeps a NULL id as null.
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
      _statement.b();
    }
  }

  @Override
  public List<PhotoEntity> getByNewsletterIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = android.arch.b.b.b.a_2.a();
    _stringBuilder.append("SELECT * FROM PHOTO WHERE newsletterId IN (");
    final int _inputSize = ids.size();
    android.arch.b.b.b.a_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For ids [2, null, 5] three placeholders are bound. Position 2 binds NULL, which matches no
    // row.
    final int _argCount = 0 + _inputSize;
    final android.arch.b.b.i _statement = android.arch.b.b.i.a(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
          _statement.a(_argIndex);
      } else {
          _statement.a(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = database.a(_statement);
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
      _statement.b();
    }
  }

  @Override
  public void insert(final PhotoEntity photo) {
    database.f();
    try {
      // A photo with an existing id replaces the stored row.
      insertAdapter.a(photo);
      database.h();
    } finally {
      database.g();
    }
  }

  @Override
  public void deleteByNewsletterIds(List<Integer> ids) {
    final StringBuilder _stringBuilder = android.arch.b.b.b.a_2.a();
    _stringBuilder.append("DELETE FROM PHOTO WHERE newsletterId IN (");
    final int _inputSize = ids.size();
    android.arch.b.b.b.a_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final android.arch.b.a.f_2 _stmt = database.a(_sql);
    int _argIndex = 1;
    // A null entry binds NULL and deletes nothing for that entry.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before database.f(). A failure there never reaches the finally block.
    database.f();
    try {
      _stmt.a();
      database.h();
    } finally {
      database.g();
    }
  }
}
