package jp.co.torvora.letterclip.data.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;

/**
 * Maps NewsletterTagEntity rows of NEWSLETTER_TAG to and from SQLite. Each row links a
 * newsletterId to a tagId.
 */
public class NewsletterTagDaoImpl implements NewsletterTagDao {
    private final android.arch.b.b.f_2 database;

    private final android.arch.b.b.c_2 insertAdapter;

    private final android.arch.b.b.b_2 deleteAdapter;

    private final android.arch.b.b.b_2 updateAdapter;

    private final android.arch.b.b.j deleteByNewsletterIdStatement;

    public NewsletterTagDaoImpl(android.arch.b.b.f_2 database) {
        this.database = database;
        this.insertAdapter = new android.arch.b.b.c_2<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity>(database) {
            @Override
            public String a() {
                // INSERT OR REPLACE makes SQLite delete a conflicting row and insert this one, so
                // inserting an existing id overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `NEWSLETTER_TAG`(`id`,`newsletterId`,`tagId`,`created`,`updated`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(android.arch.b.a.f_2 stmt, jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity value) {
                // Placeholders are 1-based and follow the column order in the INSERT text. A null
                // field binds SQL NULL so later positions do not shift.
                if (value.getEntityId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getEntityId());
                }
                // newsletterId and tagId have no NULL branch; they are always bound as values.
                stmt.a(2, value.getNewsletterId());
                stmt.a(3, value.getTagId());
                if (value.getCreated() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getUpdated());
                }
            }
        };
        this.deleteAdapter = new android.arch.b.b.b_2<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity>(database) {
            @Override
            public String a() {
                return "DELETE FROM `NEWSLETTER_TAG` WHERE `id` = ?";
            }

            @Override
            public void a(android.arch.b.a.f_2 stmt, jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity value) {
                if (value.getEntityId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getEntityId());
                }
            }
        };
        this.updateAdapter = new android.arch.b.b.b_2<jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity>(database) {
            @Override
            public String a() {
                // id is bound twice: position 1 sets the new value and position 6 selects the row
                // in WHERE. OR ABORT backs out only this statement on a constraint failure.
                return "UPDATE OR ABORT `NEWSLETTER_TAG` SET `id` = ?,`newsletterId` = ?,`tagId` = ?,`created` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            public void a(android.arch.b.a.f_2 stmt, jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity value) {
                if (value.getEntityId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getEntityId());
                }
                stmt.a(2, value.getNewsletterId());
                stmt.a(3, value.getTagId());
                if (value.getCreated() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getCreated());
                }
                if (value.getUpdated() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getUpdated());
                }
                // This is the same id as position 1. A null id matches no row, because `id` = NULL
                // is never true.
                if (value.getEntityId() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getEntityId());
                }
            }
        };
        this.deleteByNewsletterIdStatement = new android.arch.b.b.j(database) {
            @Override
            public String a() {
                final String _query = "DELETE FROM NEWSLETTER_TAG WHERE newsletterId = ?";
                return _query;
            }
        };
    }

    @Override
    public List<NewsletterTagEntity> getAll() {
        final String _sql = "SELECT * FROM NEWSLETTER_TAG";
        final android.arch.b.b.i _statement = android.arch.b.b.i.a(_sql, 0);
        final Cursor _cursor = database.a(_statement);
        try {
            // Columns are looked up by name once, before the loop. getColumnIndexOrThrow throws if
            // a name is missing, so renaming a column breaks this read.
            final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNewsletterId = _cursor.getColumnIndexOrThrow("newsletterId");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tagId");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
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
                // The constructor takes no id, so the id is set afterwards.
                _item = new NewsletterTagEntity(_tmpNewsletterId,_tmpTagId,_tmpCreated,_tmpUpdated);
                final Integer _tmpEntityId;
                // getInt cannot return null, so isNull is checked first to keep a NULL id as null.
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
    public List<NewsletterTagEntity> getByIds(int... ids) {
        final StringBuilder _stringBuilder = android.arch.b.b.b.a_2.a();
        _stringBuilder.append("SELECT * FROM NEWSLETTER_TAG WHERE tagId IN(");
        final int _inputSize = ids.length;
        android.arch.b.b.b.a_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Arguments match placeholders one for one: for ids {4, 7, 9} the count is 3 and they bind
        // at positions 1, 2 and 3.
        final int _argCount = 0 + _inputSize;
        final android.arch.b.b.i _statement = android.arch.b.b.i.a(_sql, _argCount);
        int _argIndex = 1;
        for (int _item : ids) {
            _statement.a(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = database.a(_statement);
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
            _statement.b();
        }
    }

    @Override
    public void deleteById(int id) {
        // The statement is handed back in finally, after database.g(), even if execution throws.
        final android.arch.b.a.f_2 _stmt = deleteByNewsletterIdStatement.c();
        database.f();
        try {
            int _argIndex = 1;
            _stmt.a(_argIndex, id);
            _stmt.a();
            // database.h() is reached only when execution succeeds; database.g() runs either way.
            database.h();
        } finally {
            database.g();
            deleteByNewsletterIdStatement.a(_stmt);
        }
    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        final StringBuilder _stringBuilder = android.arch.b.b.b.a_2.a();
        _stringBuilder.append("DELETE FROM NEWSLETTER_TAG WHERE newsletterId IN (");
        final int _inputSize = ids.size();
        android.arch.b.b.b.a_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final android.arch.b.a.f_2 _stmt = database.a(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null entry binds NULL. In SQL `x IN (NULL)` is never true, so that entry removes
            // no row.
            if (_item == null) {
                _stmt.a(_argIndex);
            } else {
                _stmt.a(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Building and binding happen before database.f(). A failure there skips the try block, so
        // database.g() is not called.
        database.f();
        try {
            _stmt.a();
            database.h();
        } finally {
            database.g();
        }
    }

    @Override
    public void insert(NewsletterTagEntity newsletterTag) {
        database.f();
        try {
            // A row with the same id is replaced, as the INSERT text above states.
            insertAdapter.a(newsletterTag);
            database.h();
        } finally {
            database.g();
        }
    }

    // Deletes the newsletter links of the given tag ids.
    @Override
    public void archiveByIds(List<Integer> ids) {
        final StringBuilder _stringBuilder = android.arch.b.b.b.a_2.a();
        _stringBuilder.append("DELETE FROM NEWSLETTER_TAG WHERE tagId IN (");
        final int _inputSize = ids.size();
        android.arch.b.b.b.a_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final android.arch.b.a.f_2 _stmt = database.a(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // As in deleteByIds, a null entry binds NULL and matches no row.
            if (_item == null) {
                _stmt.a(_argIndex);
            } else {
                _stmt.a(_argIndex, _item);
            }
            _argIndex ++;
        }
        database.f();
        try {
            _stmt.a();
            database.h();
        } finally {
            database.g();
        }
    }
}
