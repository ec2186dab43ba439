/*
 * Maps newsletter rows in the NEWSLETTER table to and from NewsletterEntity objects through the
 * Room persistence library, and builds NewsletterWithDetails results that carry each row's
 * category, tag links and photos. Every detail query reads the matching NEWSLETTER rows first.
 * While it walks the cursor it collects one empty list per category id or newsletter id into three
 * ArrayMaps. After the cursor loop, loadCategories, loadTags and loadPhotos fill those lists with
 * one IN query each. Writes go through prepared adapters built once in the constructor and reused.
 * Each call except getAllEntities runs inside its own db.beginTransaction()/db.endTransaction()
 * pair.
 */
package jp.co.torvora.letterclip.data.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;

/**
 * Implements LetterDao against a single RoomDatabase, which is passed in once and held for the
 * life of the object. Its adapters and statements are bound to that database.
 */
public class NewsletterDaoImpl implements LetterDao {
    /**
     * The database that every query, transaction call and adapter in this class runs against.
     */
    private final android.arch.persistence.room.RoomDatabase db;

    /**
     * Prepared INSERT OR REPLACE for NewsletterEntity; insert() uses it and returns the new row
     * id.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;

    /**
     * Prepared DELETE that matches one row by id; delete() drives it with a single entity.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Prepared UPDATE OR ABORT that rewrites all seven columns of the row whose id equals the
     * entity's id; update() drives it.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Reusable UPDATE that moves every newsletter from one categoryId to another. It is acquired
     * and released around each moveToCategory call.
     */
    private final android.arch.persistence.room.SharedSQLiteStatement updateCategoryAdapter;

    /**
     * Builds the four statement holders once, so later calls only bind values and run them. Each
     * anonymous subclass supplies its SQL text through createQuery and, for the entity adapters, a
     * bind method that fills the placeholders from a NewsletterEntity.
     */
    public NewsletterDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<NewsletterEntity>(__db) {
            @Override
            public String createQuery() {
                // On a conflict, for example inserting an entity whose id already exists, OR
                // REPLACE removes the old row and writes the new one instead of failing. The seven
                // placeholders are filled in the same column order as listed here.
                return "INSERT OR REPLACE INTO `NEWSLETTER`(`id`,`title`,`memo`,`categoryId`,`date`,`created`,`updated`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, NewsletterEntity value) {
                // A null entity id is bound as SQL NULL rather than skipped, so the placeholder
                // count always stays at seven.
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEntityId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getMemo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMemo());
                }
                // categoryId is bound directly with no null branch, unlike the other columns.
                stmt.bindLong(4, value.getCategoryId());
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUpdated());
                }
            }
        };
        this.deletionAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<NewsletterEntity>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity
                // deletes no row.
                return "DELETE FROM `NEWSLETTER` WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, NewsletterEntity value) {
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEntityId());
                }
            }
        };
        this.updateAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<NewsletterEntity>(__db) {
            @Override
            public String createQuery() {
                // Eight placeholders: the first seven set the columns and the eighth is the id in
                // the WHERE clause. OR ABORT makes a constraint violation fail the statement
                // instead of replacing rows.
                return "UPDATE OR ABORT `NEWSLETTER` SET `id` = ?,`title` = ?,`memo` = ?,`categoryId` = ?,`date` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, NewsletterEntity value) {
                // Parameters 1 to 7 are bound in the same order and the same way as in the insert
                // adapter.
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getEntityId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getMemo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMemo());
                }
                stmt.bindLong(4, value.getCategoryId());
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUpdated());
                }
                // The id is bound a second time as the WHERE key. With a null id nothing matches,
                // so handle() reports zero rows.
                if (value.getEntityId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getEntityId());
                }
            }
        };
        this.updateCategoryAdapter = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row whose categoryId equals the second argument gets the first argument.
                // For example, binding (5, 3) moves all newsletters in category 3 into category 5.
                final String _query = "UPDATE NEWSLETTER SET categoryId = ? WHERE categoryId = ?";
                return _query;
            }
        };
    }

    /**
     * Fills the lists already stored as values in _map with CategoryEntity rows whose id is one of
     * the map's keys. The lists are the same objects that the detail queries attached to their
     * results, so adding to them here completes those results in place. Keys with no CATEGORY row
     * keep an empty list.
     */
    private void loadCategories(android.support.v4.util.ArrayMap<Long, ArrayList<CategoryEntity>> _map) {
        final Set<Long> __mapKeys = _map.keySet();
        // With no keys there is nothing to look up, and building "IN ()" is skipped entirely.
        if (__mapKeys.isEmpty()) {
            return;
        }
        // SQLite's default limit on bound parameters is 999, so larger key sets are split. For
        // example, 2500 keys run as batches of 999, 999 and 502, each through a recursive call
        // that takes the small-map path below.
        if (_map.size() > 999) {
            // recursively fetch batches.
            android.support.v4.util.ArrayMap<Long, ArrayList<CategoryEntity>> __tmpMap = new android.support.v4.util.ArrayMap<>(999);
            int __tmpIndex = 0;
            int __mapKeyIndex = 0;
            final int __limit = _map.size();
            while (__mapKeyIndex < __limit) {
                // keyAt/valueAt walk the ArrayMap by index. The value copied is the caller's own
                // list reference, so rows added while the temporary map is processed land in the
                // original lists.
                __tmpMap.put(_map.keyAt(__mapKeyIndex), _map.valueAt(__mapKeyIndex));
                __mapKeyIndex++;
                __tmpIndex++;
                // When a batch reaches 999 entries it is loaded and then replaced with a fresh
                // map; reusing the old map would resend keys already fetched.
                if (__tmpIndex == 999) {
                    loadCategories(__tmpMap);
                    __tmpMap = new android.support.v4.util.ArrayMap<>(999);
                    __tmpIndex = 0;
                }
            }
            // Flushes the last partial batch. Without this the remainder, 502 keys in the example
            // above, would never be loaded.
            if (__tmpIndex > 0) {
                loadCategories(__tmpMap);
            }
            return;
        }
        // Builds "SELECT ... WHERE `id` IN (?,?,?)" with one placeholder per key, so 3 keys give
        // three question marks and _argCount 3.
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`iconId`,`created`,`updated` FROM `CATEGORY` WHERE `id` IN (");
        final int _inputSize = __mapKeys.size();
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final android.arch.persistence.room.RoomSQLiteQuery _stmt = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in keySet iteration order, starting at index 1, so placeholder n receives
        // the nth key.
        for (Long _item : __mapKeys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The cursor is closed in the finally below on every path, including the early return when
        // the key column is absent.
        final Cursor _cursor = db.query(_stmt);
        try {
            // If the result has no "id" column, no list can be matched, so every list is left as
            // it was.
            final int _itemKeyIndex = _cursor.getColumnIndex("id");
            if (_itemKeyIndex == -1) {
                return;
            }

            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("iconId");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            while(_cursor.moveToNext()) {
                // Rows with a null key cannot match a map entry and are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose id is not a key in _map is ignored; each matching row appends one
                // CategoryEntity to the list for that id.
                ArrayList<CategoryEntity> _tmpCategory = _map.get(_tmpKey);
                if (_tmpCategory != null) {
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final int _tmpIconId;
                    _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                    final String _tmpCreated;
                    _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                    final String _tmpUpdated;
                    _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                    // The id is not passed to the constructor; it is set afterwards, and stays
                    // null when the column is null.
                    final CategoryEntity _item = new CategoryEntity(_tmpName,_tmpIconId,_tmpCreated,_tmpUpdated);
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _item.setEntityId(_tmpId);
                    _tmpCategory.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same batching and fill scheme as loadCategories, but the map keys are newsletter ids and the
     * rows come from NEWSLETTER_TAG matched on newsletterId. One key can therefore collect several
     * tag rows, one per link.
     */
    private void loadTags(android.support.v4.util.ArrayMap<Long, ArrayList<NewsletterTagEntity>> _map) {
        final Set<Long> __mapKeys = _map.keySet();
        if (__mapKeys.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // recursively fetch batches.
            android.support.v4.util.ArrayMap<Long, ArrayList<NewsletterTagEntity>> __tmpMap = new android.support.v4.util.ArrayMap<>(999);
            int __tmpIndex = 0;
            int __mapKeyIndex = 0;
            final int __limit = _map.size();
            while (__mapKeyIndex < __limit) {
                __tmpMap.put(_map.keyAt(__mapKeyIndex), _map.valueAt(__mapKeyIndex));
                __mapKeyIndex++;
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    loadTags(__tmpMap);
                    __tmpMap = new android.support.v4.util.ArrayMap<>(999);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                loadTags(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        // No ORDER BY, so the order of tags within each list follows whatever order SQLite
        // returns.
        _stringBuilder.append("SELECT `id`,`newsletterId`,`tagId`,`created`,`updated` FROM `NEWSLETTER_TAG` WHERE `newsletterId` IN (");
        final int _inputSize = __mapKeys.size();
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final android.arch.persistence.room.RoomSQLiteQuery _stmt = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : __mapKeys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = db.query(_stmt);
        try {
            // The match uses the newsletterId column, not the row's own id.
            final int _itemKeyIndex = _cursor.getColumnIndex("newsletterId");
            if (_itemKeyIndex == -1) {
                return;
            }

            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNewsletterId = _cursor.getColumnIndexOrThrow("newsletterId");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tagId");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            while(_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                // The cursor value is read as a long so it compares equal to the Long keys that
                // the detail queries stored.
                ArrayList<NewsletterTagEntity> _tmpTag = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpTag != null) {
                    final int _tmpNewsletterId;
                    _tmpNewsletterId = _cursor.getInt(_cursorIndexOfNewsletterId);
                    final int _tmpTagId;
                    _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
                    final String _tmpCreated;
                    _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                    final String _tmpUpdated;
                    _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                    // newsletterId and tagId are read as int and passed to the constructor; the
                    // row id is set separately below.
                    final NewsletterTagEntity _item_1 = new NewsletterTagEntity(_tmpNewsletterId,_tmpTagId,_tmpCreated,_tmpUpdated);
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _item_1.setEntityId(_tmpId);
                    _tmpTag.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same batching and fill scheme again, for PHOTO rows matched on newsletterId. Each
     * newsletter's list receives all of its photos with their URLs and photoOrder.
     */
    private void loadPhotos(android.support.v4.util.ArrayMap<Long, ArrayList<PhotoEntity>> _map) {
        final Set<Long> __mapKeys = _map.keySet();
        if (__mapKeys.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // recursively fetch batches.
            android.support.v4.util.ArrayMap<Long, ArrayList<PhotoEntity>> __tmpMap = new android.support.v4.util.ArrayMap<>(999);
            int __tmpIndex = 0;
            int __mapKeyIndex = 0;
            final int __limit = _map.size();
            while (__mapKeyIndex < __limit) {
                __tmpMap.put(_map.keyAt(__mapKeyIndex), _map.valueAt(__mapKeyIndex));
                __mapKeyIndex++;
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    loadPhotos(__tmpMap);
                    __tmpMap = new android.support.v4.util.ArrayMap<>(999);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                loadPhotos(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        // The query has no ORDER BY, so photoOrder is only carried as a value; the list order is
        // not sorted by it here.
        _stringBuilder.append("SELECT `id`,`newsletterId`,`url`,`thumbMiddleUrl`,`thumbUrl`,`photoOrder`,`created`,`updated` FROM `PHOTO` WHERE `newsletterId` IN (");
        final int _inputSize = __mapKeys.size();
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final android.arch.persistence.room.RoomSQLiteQuery _stmt = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : __mapKeys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = db.query(_stmt);
        try {
            final int _itemKeyIndex = _cursor.getColumnIndex("newsletterId");
            if (_itemKeyIndex == -1) {
                return;
            }

            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNewsletterId = _cursor.getColumnIndexOrThrow("newsletterId");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfThumbMiddleUrl = _cursor.getColumnIndexOrThrow("thumbMiddleUrl");
            final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
            final int _cursorIndexOfPhotoOrder = _cursor.getColumnIndexOrThrow("photoOrder");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            while(_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                // Only rows for requested newsletter ids produce a PhotoEntity; others are
                // dropped.
                ArrayList<PhotoEntity> _tmpPhoto = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpPhoto != null) {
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
                    // All eight selected columns are used: seven through the constructor and id
                    // through setEntityId.
                    final PhotoEntity _item_2 = new PhotoEntity(_tmpNewsletterId,_tmpUrl,_tmpThumbMiddleUrl,_tmpThumbUrl,_tmpPhotoOrder,_tmpCreated,_tmpUpdated);
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _item_2.setEntityId(_tmpId);
                    _tmpPhoto.add(_item_2);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns one NewsletterWithDetails per NEWSLETTER row, with its category list, tag links and
     * photos loaded by the three helper methods after the main scan.
     */
    @Override
    public List<NewsletterWithDetails> getAll() {
        final String _sql = "SELECT * FROM NEWSLETTER";
        final int _argCount = 0;
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        // The reads are bracketed by db.beginTransaction(), then db.setTransactionSuccessful() only after every query and relation load
        // has finished, and db.endTransaction() in the outer finally. An exception from any load therefore
        // skips db.setTransactionSuccessful() but still reaches db.endTransaction().
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                // One map per relation, keyed by the value that the relation matches on:
                // categoryId for categories, newsletter id for tags and photos. They start empty
                // and collect keys during the scan.
                final android.support.v4.util.ArrayMap<Long, ArrayList<CategoryEntity>> _collectionCategory = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<NewsletterTagEntity>> _collectionTag = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<PhotoEntity>> _collectionPhoto = new android.support.v4.util.ArrayMap<>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                final int _cursorIndexOfMemo = _cursor.getColumnIndexOrThrow("memo");
                final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                // getCount sizes the result list up front to the number of rows returned.
                final List<NewsletterWithDetails> _result = new ArrayList<NewsletterWithDetails>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final NewsletterWithDetails _item;
                    final NewsletterEntity _tmpNewsletter;
                    // The entity is set to null only when all seven columns are null. If any
                    // column holds a value, a NewsletterEntity is built.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated))) {
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpMemo;
                        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        // The id is left out of the constructor and applied through setEntityId,
                        // so a null id column yields a null entity id.
                        _tmpNewsletter = new NewsletterEntity(_tmpTitle,_tmpMemo,_tmpCategoryId,_tmpDate,_tmpCreated,_tmpUpdated);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpNewsletter.setEntityId(_tmpId);
                    }  else  {
                        _tmpNewsletter = null;
                    }
                    _item = new NewsletterWithDetails();
                    // Newsletters that share a categoryId receive the very same list object. For
                    // example, rows with categoryId 4 and 4 both point at one list, which is
                    // filled once by loadCategories.
                    if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                        final Long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                        ArrayList<CategoryEntity> _tmpCategoryCollection = _collectionCategory.get(_tmpKey);
                        if (_tmpCategoryCollection == null) {
                            _tmpCategoryCollection = new ArrayList<CategoryEntity>();
                            _collectionCategory.put(_tmpKey, _tmpCategoryCollection);
                        }
                        // When categoryId is null, categoryEntities is not assigned here at all.
                        _item.categoryEntities = _tmpCategoryCollection;
                    }
                    // Tags and photos are keyed by this row's own id; a null id leaves both fields
                    // unassigned.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<NewsletterTagEntity> _tmpTagCollection = _collectionTag.get(_tmpKey_1);
                        if (_tmpTagCollection == null) {
                            _tmpTagCollection = new ArrayList<NewsletterTagEntity>();
                            _collectionTag.put(_tmpKey_1, _tmpTagCollection);
                        }
                        _item.newsletterTagEntities = _tmpTagCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<PhotoEntity> _tmpPhotoCollection = _collectionPhoto.get(_tmpKey_2);
                        if (_tmpPhotoCollection == null) {
                            _tmpPhotoCollection = new ArrayList<PhotoEntity>();
                            _collectionPhoto.put(_tmpKey_2, _tmpPhotoCollection);
                        }
                        _item.photoEntities = _tmpPhotoCollection;
                    }
                    // The wrapper is added even when _tmpNewsletter is null, so the result size
                    // always equals the cursor row count.
                    _item.newsletterEntity = _tmpNewsletter;
                    _result.add(_item);
                }
                // The relation loads run only after every row is read, so each load needs one
                // query per 999 keys rather than one per row.
                loadCategories(_collectionCategory);
                loadTags(_collectionTag);
                loadPhotos(_collectionPhoto);
                db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before _statement.release() is called, and both calls run even
                // when a load throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads the NEWSLETTER rows whose id equals the argument and fills their relations the same
     * way as getAll.
     */
    @Override
    public List<NewsletterWithDetails> getByCategoryId(int id) {
        // The filter is on the id column, so at most the rows with that exact id are returned.
        final String _sql = "SELECT * FROM NEWSLETTER WHERE id = ?";
        final int _argCount = 1;
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The int argument is widened to long for binding.
        _statement.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final android.support.v4.util.ArrayMap<Long, ArrayList<CategoryEntity>> _collectionCategory = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<NewsletterTagEntity>> _collectionTag = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<PhotoEntity>> _collectionPhoto = new android.support.v4.util.ArrayMap<>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                final int _cursorIndexOfMemo = _cursor.getColumnIndexOrThrow("memo");
                final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                // The scan and relation fill below match getAll step for step; only the WHERE
                // clause differs.
                final List<NewsletterWithDetails> _result = new ArrayList<NewsletterWithDetails>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final NewsletterWithDetails _item;
                    final NewsletterEntity _tmpNewsletter;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated))) {
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpMemo;
                        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        _tmpNewsletter = new NewsletterEntity(_tmpTitle,_tmpMemo,_tmpCategoryId,_tmpDate,_tmpCreated,_tmpUpdated);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpNewsletter.setEntityId(_tmpId);
                    }  else  {
                        _tmpNewsletter = null;
                    }
                    _item = new NewsletterWithDetails();
                    if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                        final Long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                        ArrayList<CategoryEntity> _tmpCategoryCollection = _collectionCategory.get(_tmpKey);
                        if (_tmpCategoryCollection == null) {
                            _tmpCategoryCollection = new ArrayList<CategoryEntity>();
                            _collectionCategory.put(_tmpKey, _tmpCategoryCollection);
                        }
                        _item.categoryEntities = _tmpCategoryCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<NewsletterTagEntity> _tmpTagCollection = _collectionTag.get(_tmpKey_1);
                        if (_tmpTagCollection == null) {
                            _tmpTagCollection = new ArrayList<NewsletterTagEntity>();
                            _collectionTag.put(_tmpKey_1, _tmpTagCollection);
                        }
                        _item.newsletterTagEntities = _tmpTagCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<PhotoEntity> _tmpPhotoCollection = _collectionPhoto.get(_tmpKey_2);
                        if (_tmpPhotoCollection == null) {
                            _tmpPhotoCollection = new ArrayList<PhotoEntity>();
                            _collectionPhoto.put(_tmpKey_2, _tmpPhotoCollection);
                        }
                        _item.photoEntities = _tmpPhotoCollection;
                    }
                    _item.newsletterEntity = _tmpNewsletter;
                    _result.add(_item);
                }
                loadCategories(_collectionCategory);
                loadTags(_collectionTag);
                loadPhotos(_collectionPhoto);
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns newsletters whose memo or title matches the keyword with SQL LIKE, with relations
     * filled as in getAll.
     */
    @Override
    public List<NewsletterWithDetails> getByKeyword(String keyword) {
        // The keyword is bound unchanged to both placeholders. A caller must include any % or _
        // wildcards, otherwise LIKE compares the whole value. For example, "%sale%" matches any
        // title containing "sale".
        final String _sql = "SELECT * FROM NEWSLETTER WHERE memo LIKE ? OR title LIKE ?";
        final int _argCount = 2;
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null keyword binds NULL, and `x LIKE NULL` is never true, so no row matches.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // The same keyword fills the title placeholder, so both columns are tested against one
        // pattern.
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final android.support.v4.util.ArrayMap<Long, ArrayList<CategoryEntity>> _collectionCategory = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<NewsletterTagEntity>> _collectionTag = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<PhotoEntity>> _collectionPhoto = new android.support.v4.util.ArrayMap<>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                final int _cursorIndexOfMemo = _cursor.getColumnIndexOrThrow("memo");
                final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                // From here on, the row mapping, map collection and the three relation loads
                // follow the same steps as getAll.
                final List<NewsletterWithDetails> _result = new ArrayList<NewsletterWithDetails>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final NewsletterWithDetails _item;
                    final NewsletterEntity _tmpNewsletter;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated))) {
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpMemo;
                        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        _tmpNewsletter = new NewsletterEntity(_tmpTitle,_tmpMemo,_tmpCategoryId,_tmpDate,_tmpCreated,_tmpUpdated);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpNewsletter.setEntityId(_tmpId);
                    }  else  {
                        _tmpNewsletter = null;
                    }
                    _item = new NewsletterWithDetails();
                    if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                        final Long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                        ArrayList<CategoryEntity> _tmpCategoryCollection = _collectionCategory.get(_tmpKey);
                        if (_tmpCategoryCollection == null) {
                            _tmpCategoryCollection = new ArrayList<CategoryEntity>();
                            _collectionCategory.put(_tmpKey, _tmpCategoryCollection);
                        }
                        _item.categoryEntities = _tmpCategoryCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<NewsletterTagEntity> _tmpTagCollection = _collectionTag.get(_tmpKey_1);
                        if (_tmpTagCollection == null) {
                            _tmpTagCollection = new ArrayList<NewsletterTagEntity>();
                            _collectionTag.put(_tmpKey_1, _tmpTagCollection);
                        }
                        _item.newsletterTagEntities = _tmpTagCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<PhotoEntity> _tmpPhotoCollection = _collectionPhoto.get(_tmpKey_2);
                        if (_tmpPhotoCollection == null) {
                            _tmpPhotoCollection = new ArrayList<PhotoEntity>();
                            _collectionPhoto.put(_tmpKey_2, _tmpPhotoCollection);
                        }
                        _item.photoEntities = _tmpPhotoCollection;
                    }
                    _item.newsletterEntity = _tmpNewsletter;
                    _result.add(_item);
                }
                loadCategories(_collectionCategory);
                loadTags(_collectionTag);
                loadPhotos(_collectionPhoto);
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the newsletters whose id is in ids and whose title or memo matches keyword via LIKE,
     * with relations filled as in getAll.
     */
    @Override
    public List<NewsletterWithDetails> getByIdsAndKeyword(int[] ids, String keyword) {
        // The SQL is assembled at call time because the IN list length depends on ids.length.
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM NEWSLETTER WHERE");
        _stringBuilder.append(" (id) IN(");
        // ids must not be null, because ids.length is read directly.
        final int _inputSize = ids.length;
        // For ids {7, 8, 9} the text becomes "SELECT * FROM NEWSLETTER WHERE (id) IN(?,?,?) AND
        // (title LIKE ? OR memo LIKE ?)".
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("(title LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" OR memo LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One placeholder per id plus two for the keyword: three ids give _argCount 5.
        final int _argCount = 0 + _inputSize + 2;
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The ids take placeholders 1 through ids.length in array order.
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // The keyword positions are computed from the id count. With three ids, title LIKE uses
        // placeholder 4 and memo LIKE uses 5.
        _argIndex = 1 + _inputSize;
        // As in getByKeyword, a null keyword binds NULL and no row can match.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2 + _inputSize;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final android.support.v4.util.ArrayMap<Long, ArrayList<CategoryEntity>> _collectionCategory = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<NewsletterTagEntity>> _collectionTag = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<PhotoEntity>> _collectionPhoto = new android.support.v4.util.ArrayMap<>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                final int _cursorIndexOfMemo = _cursor.getColumnIndexOrThrow("memo");
                final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                // The scan and relation loads below repeat getAll's steps; the wrapper variable is
                // named _item_1 only because _item is taken by the id loop above.
                final List<NewsletterWithDetails> _result = new ArrayList<NewsletterWithDetails>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final NewsletterWithDetails _item_1;
                    final NewsletterEntity _tmpNewsletter;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated))) {
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpMemo;
                        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        _tmpNewsletter = new NewsletterEntity(_tmpTitle,_tmpMemo,_tmpCategoryId,_tmpDate,_tmpCreated,_tmpUpdated);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpNewsletter.setEntityId(_tmpId);
                    }  else  {
                        _tmpNewsletter = null;
                    }
                    _item_1 = new NewsletterWithDetails();
                    if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                        final Long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                        ArrayList<CategoryEntity> _tmpCategoryCollection = _collectionCategory.get(_tmpKey);
                        if (_tmpCategoryCollection == null) {
                            _tmpCategoryCollection = new ArrayList<CategoryEntity>();
                            _collectionCategory.put(_tmpKey, _tmpCategoryCollection);
                        }
                        _item_1.categoryEntities = _tmpCategoryCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<NewsletterTagEntity> _tmpTagCollection = _collectionTag.get(_tmpKey_1);
                        if (_tmpTagCollection == null) {
                            _tmpTagCollection = new ArrayList<NewsletterTagEntity>();
                            _collectionTag.put(_tmpKey_1, _tmpTagCollection);
                        }
                        _item_1.newsletterTagEntities = _tmpTagCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<PhotoEntity> _tmpPhotoCollection = _collectionPhoto.get(_tmpKey_2);
                        if (_tmpPhotoCollection == null) {
                            _tmpPhotoCollection = new ArrayList<PhotoEntity>();
                            _collectionPhoto.put(_tmpKey_2, _tmpPhotoCollection);
                        }
                        _item_1.photoEntities = _tmpPhotoCollection;
                    }
                    _item_1.newsletterEntity = _tmpNewsletter;
                    _result.add(_item_1);
                }
                loadCategories(_collectionCategory);
                loadTags(_collectionTag);
                loadPhotos(_collectionPhoto);
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Moves every newsletter from fromCategoryId to toCategoryId in one UPDATE, with no result
     * returned. Rows in any other category are untouched.
     */
    @Override
    public void moveToCategory(int toCategoryId, int fromCategoryId) {
        // _stmt is obtained before db.beginTransaction(). It is passed back to updateCategoryAdapter.release in the
        // finally block after db.endTransaction(), on every path.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = updateCategoryAdapter.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // Placeholder 1 is the new value and placeholder 2 the WHERE match. Swapping the
            // arguments would move rows in the opposite direction.
            _stmt.bindLong(_argIndex, toCategoryId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, fromCategoryId);
            // The number of changed rows returned here is discarded.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is released back to the shared holder after endTransaction so it can
            // be reused by the next call.
            updateCategoryAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        // ids must not be null, because ids.size() throws NullPointerException. The statement is
        // built and its arguments set before db.beginTransaction(), so only the execution sits between db.beginTransaction() and
        // db.endTransaction().
        final StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        // For ids [2, 5] the SQL becomes "DELETE FROM NEWSLETTER WHERE id IN (?,?)".
        _stringBuilder.append("DELETE FROM NEWSLETTER WHERE id IN (");
        final int _inputSize = ids.size();
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is compiled for each call, since its text changes with the list size.
        final android.arch.persistence.db.SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding follows list order. A null element binds NULL and matches no row, while the
        // other ids are still deleted.
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        db.beginTransaction();
        try {
            // Returns the deleted-row count, which is not used.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the single row whose id equals the entity's id; the entity's other fields play no
     * part in the match.
     */
    @Override
    public void delete(NewsletterEntity newsletter) {
        db.beginTransaction();
        try {
            // Removed through the DELETE adapter, matching on id.
            deletionAdapter.handle(newsletter);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one newsletter row and returns the row id produced by the insert.
     */
    @Override
    public long insert(NewsletterEntity newsletter) {
        db.beginTransaction();
        try {
            // The value from insertionAdapter is returned unchanged, and only after db.setTransactionSuccessful() has
            // been reached.
            long _result = insertionAdapter.insertAndReturnId(newsletter);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns plain NewsletterEntity objects for every NEWSLETTER row, without category, tag or
     * photo data.
     */
    @Override
    public List<NewsletterEntity> getAllEntities() {
        // Only the NEWSLETTER rows are read, with no relation loads and no db.beginTransaction()/db.endTransaction() bracket.
        // Unlike the detail queries, every row builds an entity, even one whose columns are all
        // null.
        final String _sql = "SELECT * FROM NEWSLETTER";
        final int _argCount = 0;
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfMemo = _cursor.getColumnIndexOrThrow("memo");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            // The result is pre-sized to the cursor's row count, and each row adds exactly one
            // entity.
            final List<NewsletterEntity> _result = new ArrayList<NewsletterEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsletterEntity _item;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpMemo;
                _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final String _tmpCreated;
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                final String _tmpUpdated;
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                // The six non-key columns go to the constructor, and the id is applied afterwards.
                _item = new NewsletterEntity(_tmpTitle,_tmpMemo,_tmpCategoryId,_tmpDate,_tmpCreated,_tmpUpdated);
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
            // The cursor is closed and the query released even if a column lookup throws.
            _statement.release();
        }
    }

    /**
     * Reads the NEWSLETTER rows whose categoryId equals the argument and fills their relations as
     * in getAll.
     */
    @Override
    public List<NewsletterWithDetails> getByOwnerId(int id) {
        // Filters on categoryId, so every newsletter in that category is returned. All of them
        // share one category list in their results.
        final String _sql = "SELECT * FROM NEWSLETTER WHERE categoryId = ?";
        final int _argCount = 1;
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final android.support.v4.util.ArrayMap<Long, ArrayList<CategoryEntity>> _collectionCategory = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<NewsletterTagEntity>> _collectionTag = new android.support.v4.util.ArrayMap<>();
                final android.support.v4.util.ArrayMap<Long, ArrayList<PhotoEntity>> _collectionPhoto = new android.support.v4.util.ArrayMap<>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                final int _cursorIndexOfMemo = _cursor.getColumnIndexOrThrow("memo");
                final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                // From here the mapping and the three relation loads match getAll exactly.
                final List<NewsletterWithDetails> _result = new ArrayList<NewsletterWithDetails>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final NewsletterWithDetails _item;
                    final NewsletterEntity _tmpNewsletter;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMemo) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated))) {
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpMemo;
                        _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        _tmpNewsletter = new NewsletterEntity(_tmpTitle,_tmpMemo,_tmpCategoryId,_tmpDate,_tmpCreated,_tmpUpdated);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpNewsletter.setEntityId(_tmpId);
                    }  else  {
                        _tmpNewsletter = null;
                    }
                    _item = new NewsletterWithDetails();
                    // In this method every returned row has categoryId equal to the argument, so
                    // the category map holds at most one key.
                    if (!_cursor.isNull(_cursorIndexOfCategoryId)) {
                        final Long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                        ArrayList<CategoryEntity> _tmpCategoryCollection = _collectionCategory.get(_tmpKey);
                        if (_tmpCategoryCollection == null) {
                            _tmpCategoryCollection = new ArrayList<CategoryEntity>();
                            _collectionCategory.put(_tmpKey, _tmpCategoryCollection);
                        }
                        _item.categoryEntities = _tmpCategoryCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<NewsletterTagEntity> _tmpTagCollection = _collectionTag.get(_tmpKey_1);
                        if (_tmpTagCollection == null) {
                            _tmpTagCollection = new ArrayList<NewsletterTagEntity>();
                            _collectionTag.put(_tmpKey_1, _tmpTagCollection);
                        }
                        _item.newsletterTagEntities = _tmpTagCollection;
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final Long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<PhotoEntity> _tmpPhotoCollection = _collectionPhoto.get(_tmpKey_2);
                        if (_tmpPhotoCollection == null) {
                            _tmpPhotoCollection = new ArrayList<PhotoEntity>();
                            _collectionPhoto.put(_tmpKey_2, _tmpPhotoCollection);
                        }
                        _item.photoEntities = _tmpPhotoCollection;
                    }
                    _item.newsletterEntity = _tmpNewsletter;
                    _result.add(_item);
                }
                // The tag and photo loads receive one key per distinct newsletter id found above.
                loadCategories(_collectionCategory);
                loadTags(_collectionTag);
                loadPhotos(_collectionPhoto);
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites all columns of the row matching the entity's id and returns the changed-row count
     * reported by the adapter: 0 when no row has that id or the id is null.
     */
    @Override
    public int update(NewsletterEntity newsletter) {
        // _total starts at 0 and adds the one value returned for this entity. That value is
        // returned only if db.setTransactionSuccessful() is reached first.
        int _total = 0;
        db.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed for this one entity.
            _total += updateAdapter.handle(newsletter);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }
}
