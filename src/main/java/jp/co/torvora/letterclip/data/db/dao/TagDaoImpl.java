/*
 * Maps rows of the TAG table to TagEntity objects and back through Room's RoomDatabase. It answers
 * counts, single and full reads, inserts, updates and deletes. Three statement adapters, built
 * once in the constructor, hold the insert, delete and update SQL and bind a TagEntity's fields to
 * it. The read methods acquire a RoomSQLiteQuery, copy each Cursor row into a new TagEntity, and
 * close the cursor and release the query in finally blocks. getAllTags and getTagById also group
 * rows by iconId into an ArrayMap of empty icon lists, then call the private fetch helper inside
 * the same transaction to fill those lists from the ICON table.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

/**
 * 機能：TagEntity のための DAO の実装
 * 備考：TagDao のサポート
 *      (インターフェースで定義した機能を実装して、Entity を Dbテーブルに登録・読取・削除・更新する)
 */
public class TagDaoImpl implements NewsletterDao{
    /**
     * Database used by every query in this class; each adapter below is also built against it.
     */
    private final RoomDatabase __db;
    /**
     * Because its SQL is INSERT OR REPLACE, inserting a TagEntity whose id already exists replaces
     * that row instead of failing.
     */
    private final EntityInsertionAdapter<TagEntity> __insertionAdapterOfTagEntity;
    /**
     * Deletes match on the id column alone, so only getEntityId matters to it.
     */
    private final EntityDeletionOrUpdateAdapter<TagEntity> __deletionAdapterOfTagEntity;
    /**
     * Writes all five columns of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<TagEntity> __updateAdapterOfTagEntity;

    /**
     * Builds each adapter once here, so every call reuses the same SQL text and binding code.
     */
    public TagDaoImpl(RoomDatabase __db){
        this.__db = __db;
        this.__insertionAdapterOfTagEntity = new EntityInsertionAdapter<TagEntity>(__db){
            @Override
            public String createQuery(){
                // The five placeholders follow the column list, so bind must fill indexes 1 to 5
                // in this same order.
                return "INSERT OR REPLACE INTO `TAG`(`id`,`name`,`iconId`,`created`,`updated`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TagEntity entity){
                // A null id is bound as NULL; a non-null id is narrowed with intValue before
                // bindLong.
                if (entity.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getEntityId().intValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // iconId has no null branch, so this column always receives a number.
                statement.bindLong(3, entity.getIconId());
                if (entity.getCreated() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCreated());
                }
                if (entity.getUpdated() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUpdated());
                }
            }
        };
        this.__deletionAdapterOfTagEntity = new EntityDeletionOrUpdateAdapter<TagEntity>(__db) {
            @Override
            public String createQuery() {
                // Only placeholder 1 exists, filled from the entity id in bind below.
                return "DELETE FROM `TAG` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TagEntity entity) {
                if (entity.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getEntityId().intValue());
                }
            }
        };
        this.__updateAdapterOfTagEntity = new EntityDeletionOrUpdateAdapter<TagEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort this statement. Placeholders 1 to 5
                // are the new values and 6 is the WHERE id.
                return "UPDATE OR ABORT `TAG` SET `id` = ?,`name` = ?,`iconId` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TagEntity entity) {
                if (entity.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getEntityId().intValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getIconId());
                if (entity.getCreated() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCreated());
                }
                if (entity.getUpdated() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUpdated());
                }
                // Placeholder 6 takes the same getEntityId value as placeholder 1. The row is
                // found by the entity's own id, so this path cannot move a row to a different id.
                if (entity.getEntityId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getEntityId().intValue());
                }
            }
        };
    }

    /**
     * Fills the lists in _map, keyed by ICON id, with an IconEntity for each matching ICON row.
     * getAllTags and getTagById build the map with empty lists. Keys with no matching row keep an
     * empty list.
     */
    private void __fetchRelationshipICONAscomLetterClipFlowDataModelEntityIconEntity_2(ArrayMap<Long, ArrayList<IconEntity>> _map) {
        final Set<Long> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, so no query runs.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite の変数上限のため 999 件ずつに分けて取得する
        if (_map.size() > 999) {
            // Worked example: 2500 keys give recursive calls of 999 and 999 at the check below,
            // then the leftover 502 at the final call after the loop.
            ArrayMap<Long, ArrayList<IconEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<IconEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch map holds the caller's own list objects, so the recursive call fills
                // the lists the caller will read.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipICONAscomLetterClipFlowDataModelEntityIconEntity_2(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<Long, ArrayList<IconEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipICONAscomLetterClipFlowDataModelEntityIconEntity_2(_tmpInnerMap);
            }
            // Returning here stops the full, oversized key set from also being queried below.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`applyTableFlg`,`thumbUrl`,`created`,`updated` FROM `ICON` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        // Adds one placeholder per key; for example, 3 keys give "(?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count matches the number of placeholders appended above.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (Long _item : __mapKeySet) {
            // A null key is bound as NULL, and "id IN (NULL)" matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = this.__db.query(_stmt);
        try {
            final int _itemKeyIndex = _cursor.getColumnIndex("id");
            // If the result has no id column, no row can be matched to a key, so the lists stay as
            // they are.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfApplyTableFlg = _cursor.getColumnIndexOrThrow("applyTableFlg");
            final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            while (_cursor.moveToNext()) {
                // Rows with a NULL id, and rows whose id is not a key in _map, are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    ArrayList<IconEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final int _tmpApplyTableFlg;
                        _tmpApplyTableFlg = _cursor.getInt(_cursorIndexOfApplyTableFlg);
                        final String _tmpThumbUrl;
                        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        final IconEntity _item_1;
                        // The constructor takes only the four non-id columns; the id is set
                        // separately just below, as null for a NULL column.
                        _item_1 = new IconEntity(_tmpApplyTableFlg,_tmpThumbUrl,_tmpCreated,_tmpUpdated);
                        final Integer _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item_1.setEntityId(_tmpEntityId);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public int countByQuery(String name) {
        final String _sql = "SELECT COUNT(id) from TAG WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _result;
            // An aggregate COUNT returns one row; the 0 branch covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing after closing returns the query object to Room; keeping it in finally
            // means this also happens when reading throws.
            _statement.release();
        }
    }

    @Override
    public long insert(TagEntity entity) {
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfTagEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<TagEntity> getAll() {
        final String _sql = "SELECT * FROM TAG";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("iconId");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            final List<TagEntity> _result = new ArrayList<TagEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TagEntity _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpIconId;
                _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                final String _tmpCreated;
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                final String _tmpUpdated;
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                // As in the ICON helper, the id is not a constructor argument and is applied
                // afterwards with setEntityId.
                _item = new TagEntity(_tmpName,_tmpIconId,_tmpCreated,_tmpUpdated);
                final Integer _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getInt(_cursorIndexOfId);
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

    @Override
    public TagEntity getById(int id) {
        final String _sql = "SELECT * FROM TAG WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("iconId");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
            final TagEntity _result;
            if(_cursor.moveToFirst()) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpIconId;
                _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                final String _tmpCreated;
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                final String _tmpUpdated;
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                _result = new TagEntity(_tmpName,_tmpIconId,_tmpCreated,_tmpUpdated);
                final Integer _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setEntityId(_tmpEntityId);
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
    public void deleteByIds(List<Integer> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM TAG WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution runs inside the transaction; compiling and binding happen before it
        // starts.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TagWithIcons> getAllTags() {
        final String _sql = "SELECT * FROM TAG";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                // Maps each iconId to one shared list. Tags that share an iconId point at the same
                // list object, so one fill reaches all of them. For example, tags A and B with
                // iconId 5 both see the ICON row with id 5.
                final ArrayMap<Long, ArrayList<IconEntity>> _collectionICONAscomLetterClipFlowDataModelEntityIconEntity = new ArrayMap<Long, ArrayList<IconEntity>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("iconId");
                final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                List<TagWithIcons> _listResult = new ArrayList<TagWithIcons>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final TagWithIcons _item;
                    final TagEntity _tmpLetterClipFlowDataModelEntityTagEntity;
                    // The tag entity is left null only when every column of the row is NULL.
                    if (! _cursor.isNull(_cursorIndexOfId) || ! _cursor.isNull(_cursorIndexOfName) || ! _cursor.isNull(_cursorIndexOfIconId) || ! _cursor.isNull(_cursorIndexOfCreated) || ! _cursor.isNull(_cursorIndexOfUpdated)) {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpIconId;
                        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        _tmpLetterClipFlowDataModelEntityTagEntity = new TagEntity(_tmpName,_tmpIconId,_tmpCreated,_tmpUpdated);
                        final Integer _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpLetterClipFlowDataModelEntityTagEntity.setEntityId(_tmpEntityId);
                    } else {
                        _tmpLetterClipFlowDataModelEntityTagEntity = null;
                    }
                    _item = new TagWithIcons();
                    // A NULL iconId adds no key to the map, and iconEntities is not assigned for
                    // that item.
                    if (!_cursor.isNull(_cursorIndexOfIconId)) {
                        final Long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfIconId);
                        ArrayList<IconEntity> _tmpLetterClipFlowDataModelEntityIconEntityCollection = _collectionICONAscomLetterClipFlowDataModelEntityIconEntity.get(_tmpKey);
                        if (_tmpLetterClipFlowDataModelEntityIconEntityCollection == null) {
                            _tmpLetterClipFlowDataModelEntityIconEntityCollection = new ArrayList<IconEntity>();
                            _collectionICONAscomLetterClipFlowDataModelEntityIconEntity.put(_tmpKey, _tmpLetterClipFlowDataModelEntityIconEntityCollection);
                        }
                        _item.iconEntities = _tmpLetterClipFlowDataModelEntityIconEntityCollection;
                    }
                    _item.tagEntity = _tmpLetterClipFlowDataModelEntityTagEntity;
                    _listResult.add(_item);
                }
                // Fills the icon lists after the cursor loop and before setTransactionSuccessful,
                // so the ICON query runs in the same transaction. If it throws, the transaction
                // ends without being marked successful.
                __fetchRelationshipICONAscomLetterClipFlowDataModelEntityIconEntity_2(_collectionICONAscomLetterClipFlowDataModelEntityIconEntity);
                __db.setTransactionSuccessful();
                return _listResult;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TagWithIcons getTagById(int id) {
        final String _sql = "SELECT * FROM TAG WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                final ArrayMap<Long, ArrayList<IconEntity>> _collectionICONAscomLetterClipFlowDataModelEntityIconEntity = new ArrayMap<Long, ArrayList<IconEntity>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                final int _cursorIndexOfIconId = _cursor.getColumnIndexOrThrow("iconId");
                final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
                final TagWithIcons _result;
                if (_cursor.moveToFirst()) {
                    final TagEntity _tmpLetterClipFlowDataModelEntityTagEntity;
                    if (! _cursor.isNull(_cursorIndexOfId) || ! _cursor.isNull(_cursorIndexOfName) || ! _cursor.isNull(_cursorIndexOfIconId) || ! _cursor.isNull(_cursorIndexOfCreated) || ! _cursor.isNull(_cursorIndexOfUpdated)) {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpIconId;
                        _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                        final String _tmpCreated;
                        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        final String _tmpUpdated;
                        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
                        _tmpLetterClipFlowDataModelEntityTagEntity = new TagEntity(_tmpName,_tmpIconId,_tmpCreated,_tmpUpdated);
                        final Integer _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpLetterClipFlowDataModelEntityTagEntity.setEntityId(_tmpEntityId);
                    } else {
                        _tmpLetterClipFlowDataModelEntityTagEntity = null;
                    }
                    _result = new TagWithIcons();
                    if (!_cursor.isNull(_cursorIndexOfIconId)) {
                        final Long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfIconId);
                        ArrayList<IconEntity> _tmpLetterClipFlowDataModelEntityIconEntityCollection = _collectionICONAscomLetterClipFlowDataModelEntityIconEntity.get(_tmpKey);
                        if (_tmpLetterClipFlowDataModelEntityIconEntityCollection == null) {
                            _tmpLetterClipFlowDataModelEntityIconEntityCollection = new ArrayList<IconEntity>();
                            _collectionICONAscomLetterClipFlowDataModelEntityIconEntity.put(_tmpKey, _tmpLetterClipFlowDataModelEntityIconEntityCollection);
                        }
                        _result.iconEntities = _tmpLetterClipFlowDataModelEntityIconEntityCollection;
                    }
                    _result.tagEntity = _tmpLetterClipFlowDataModelEntityTagEntity;
                } else {
                    _result = null;
                }
                // When no row was found the map is empty, so the helper returns without querying.
                __fetchRelationshipICONAscomLetterClipFlowDataModelEntityIconEntity_2(_collectionICONAscomLetterClipFlowDataModelEntityIconEntity);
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

    @Override
    public void update(TagEntity entity) {
        __db.beginTransaction();
        try {
            __updateAdapterOfTagEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(id) from TAG";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            int _result;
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
