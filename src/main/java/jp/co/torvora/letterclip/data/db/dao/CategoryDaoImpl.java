/*
 * Stores and reads CategoryEntity objects in the CATEGORY table through one RoomDatabase held for
 * the object's lifetime. Inserts and updates go through statement adapters built once in the
 * constructor, each binding entity fields to numbered placeholders in column order. Reads take a
 * pooled RoomSQLiteQuery, copy cursor rows into entities, then close the cursor and release the
 * statement in finally. getAllWithIcons reads every category, groups the rows into lists keyed by
 * iconId, and hands that map to loadIcons, which fills the lists from ICON in batches of at most
 * 999 ids, all inside one transaction.
 */
package jp.co.torvora.letterclip.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room-backed CategoryDao over the CATEGORY table. ICON rows are read only as children in
 * getAllWithIcons. Every write runs between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful() is called only
 * after the statement returns without throwing.
 */
@SuppressWarnings("unchecked")
public class CategoryDaoImpl implements CategoryDao {
  /**
   * Database used by every method here; the adapters below are bound to the same instance in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insert(); INSERT OR REPLACE means a row whose id already exists is replaced
   * rather than raising a conflict.
   */
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  private final EntityDeletionOrUpdateAdapter<CategoryEntity> __deletionAdapterOfCategoryEntity;

  /**
   * Adapter behind update(); it finds the target row by the entity's current id.
   */
  private final EntityDeletionOrUpdateAdapter<CategoryEntity> __updateAdapterOfCategoryEntity;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the order id, name, iconId, created, updated, and bind() must fill
        // indexes 1 to 5 in exactly that order.
        return "INSERT OR REPLACE INTO `CATEGORY`(`id`,`name`,`iconId`,`created`,`updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // A null id is bound as SQL NULL. The other nullable fields follow the same pattern, while
        // iconId is an int and is always bound as a number.
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEntityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getIconId());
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
    this.__deletionAdapterOfCategoryEntity = new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CATEGORY` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEntityId());
        }
      }
    };
    this.__updateAdapterOfCategoryEntity = new EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: the first five set every column and the sixth is the WHERE key. Both
        // id slots get the same value, so the id column is rewritten with itself, and OR ABORT
        // stops this statement on a constraint violation.
        return "UPDATE OR ABORT `CATEGORY` SET `id` = ?,`name` = ?,`iconId` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEntityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getIconId());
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
        // Binding NULL here gives WHERE id = NULL, which matches no row, so updating an entity
        // that has no id changes nothing.
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEntityId());
        }
      }
    };
  }

  @Override
  public long insert(CategoryEntity category) {
    // __db.setTransactionSuccessful() is reached only when the insert returns normally. __db.endTransaction() runs on every path,
    // including an exception.
    __db.beginTransaction();
    try {
      // The adapter binds the entity, runs the INSERT and returns the row id that the statement
      // reports; that value becomes insert()'s result.
      long _result = __insertionAdapterOfCategoryEntity.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CategoryEntity> getAll() {
    final String _sql = "SELECT * FROM CATEGORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("iconId");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      // The cursor's row count is only used as the starting capacity; an empty table yields an
      // empty list, never null.
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpIconId;
        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        // The constructor takes every column except id, so id is set afterwards. A NULL id stays
        // null instead of being read as a number.
        _item = new CategoryEntity(_tmpName,_tmpIconId,_tmpCreated,_tmpUpdated);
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
      // Closes the cursor first, then returns the statement to Room's shared pool; the statement
      // must not be touched after release.
      _statement.release();
    }
  }

  @Override
  public void update(CategoryEntity category) {
    __db.beginTransaction();
    try {
      // handle() binds the entity and runs the UPDATE inside the transaction. The affected-row
      // count is not returned, so updating a missing row raises nothing.
      __updateAdapterOfCategoryEntity.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // COUNT(id) skips rows whose id is NULL. An aggregate returns one row even on an empty table,
    // which gives 0; the else branch covers a cursor with no row at all.
    final String _sql = "SELECT COUNT(id) from CATEGORY";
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

  @Override
  public int countByName(final String categoryName) {
    final String _sql = "SELECT COUNT(id) from CATEGORY WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL, and name = NULL is never true in SQL, so countByName(null)
    // returns 0 even when rows with a NULL name exist.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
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

  @Override
  public void deleteByIds(final List<Integer> id) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per list element, so three ids give IN (?,?,?) and the SQL text
    // changes with the list size. A null list throws at size() before any database work.
    _stringBuilder.append("DELETE FROM CATEGORY WHERE id IN (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound outside the transaction; only the execution runs inside
    // it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : id) {
      // A null element is bound as NULL, which the IN test never matches.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CategoryWithIcons> getAllWithIcons() {
    final String _sql = "SELECT * FROM CATEGORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The transaction covers both the category query and every ICON query in loadIcons, so the two
    // reads see the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Keyed by a category's iconId. Each value is the list that loadIcons later fills with the
        // ICON rows whose id equals that key.
        final ArrayMap<Long, ArrayList<IconEntity>> _collectionIconEntities = new ArrayMap<Long, ArrayList<IconEntity>>();
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("iconId");
        final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
        final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
        final List<CategoryWithIcons> _result = new ArrayList<CategoryWithIcons>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CategoryWithIcons _item;
          final CategoryEntity _tmpCategoryEntity;
          // A row whose five columns are all NULL yields a null categoryEntity. Any other row is
          // copied exactly as in getAll.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIconId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated))) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpIconId;
            _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _tmpCategoryEntity = new CategoryEntity(_tmpName,_tmpIconId,_tmpCreated,_tmpUpdated);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _tmpCategoryEntity.setEntityId(_tmpId);
          }  else  {
            _tmpCategoryEntity = null;
          }
          _item = new CategoryWithIcons();
          ArrayList<IconEntity> _tmpIconEntitiesCollection;
          // Categories with the same iconId share one list instance. For example, two categories
          // with iconId 7 both point to the same list and both see icon 7 once it is loaded. A
          // NULL iconId leaves iconEntities as the constructor set it.
          if (!_cursor.isNull(_cursorIndexOfIconId)) {
            final Long _key;
            _key = _cursor.getLong(_cursorIndexOfIconId);
            _tmpIconEntitiesCollection = _collectionIconEntities.get(_key);
            if (_tmpIconEntitiesCollection == null) {
              _tmpIconEntitiesCollection = new ArrayList<IconEntity>();
              _collectionIconEntities.put(_key, _tmpIconEntitiesCollection);
            }
            _item.iconEntities = _tmpIconEntitiesCollection;
          }
          _item.categoryEntity = _tmpCategoryEntity;
          _result.add(_item);
        }
        // The lists are filled in place after the loop, so items already in _result receive their
        // icons through the shared references.
        loadIcons(_collectionIconEntities);
        // This call is reached only after loadIcons returns. An exception from either query skips
        // it, and endTransaction then ends the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds to each list in map the ICON rows whose id equals its key; a key with no matching row
   * keeps an empty list. Entries are only appended, never cleared.
   */
  private void loadIcons(ArrayMap<Long, ArrayList<IconEntity>> map) {
    Set<Long> __mapKeySet = map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large maps into chunks of 999 to stay within the SQLite bind-argument limit
    if (map.size() > 999) {
      // Example: 2,500 keys become recursive calls with 999, 999 and 502 entries. Each chunk holds
      // at most 999 keys, so every recursive call takes the single-query path below.
      ArrayMap<Long, ArrayList<IconEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<IconEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadIcons(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<IconEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder when the size is not a multiple of 999. When it is a multiple, the
      // last full chunk has already been sent and _tmpIndex is back to 0.
      if (_tmpIndex > 0) {
        loadIcons(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only the five ICON columns that IconEntity needs, with one placeholder per map key.
    _stringBuilder.append("SELECT `id`,`applyTableFlg`,`thumbUrl`,`created`,`updated` FROM `ICON` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every key needs one bind slot, so the statement taken from the pool must have at least this
    // many arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // Rows cannot be matched to keys without an id column, so the method returns and leaves
      // every list as it was.
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApplyTableFlg = _cursor.getColumnIndexOrThrow("applyTableFlg");
      final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpItemKey;
          _tmpItemKey = _cursor.getLong(_itemKeyIndex);
          // The icon's id is boxed to a Long to look it up. A row whose id is not a key in this
          // map is skipped.
          final ArrayList<IconEntity> _tmpIconEntitiesCollection = map.get(_tmpItemKey);
          if (_tmpIconEntitiesCollection != null) {
            final IconEntity _item_1;
            final int _tmpApplyTableFlg;
            _tmpApplyTableFlg = _cursor.getInt(_cursorIndexOfApplyTableFlg);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _item_1 = new IconEntity(_tmpApplyTableFlg,_tmpThumbUrl,_tmpCreated,_tmpUpdated);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item_1.setEntityId(_tmpId);
            _tmpIconEntitiesCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
