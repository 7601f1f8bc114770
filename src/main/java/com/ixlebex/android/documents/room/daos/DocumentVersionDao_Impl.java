/*
 * Implements the document-version DAO on Room for the document_versions table. The constructor
 * prepares three statements on one database: an insert-or-replace adapter that writes all six
 * columns, a delete adapter that matches by uid, and a reusable delete by project uid. Each write
 * method first asserts that it is not inside a suspending transaction. It then runs its statement
 * in a transaction that is marked successful only if the statement completes, so a thrown
 * exception rolls the write back. deleteByDocumentUid builds its SQL on each call because the
 * number of placeholders depends on the list size.
 */
package com.ixlebex.android.documents.room.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.documents.room.entities.DocumentVersionEntity;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentVersionDao_Impl implements DocumentVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDocumentVersionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDocumentVersionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public DocumentVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentVersionEntity = new EntityInsertionAdapter<DocumentVersionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: a row that conflicts on a unique key is replaced
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `document_versions` (`uid`,`project_uid`,`document_uid`,`s3_key`,`created_at`,`size`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentVersionEntity value) {
        // Placeholders are 1-based and follow the column list above, so uid is 1 and size is 6;
        // null fields bind SQL NULL.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
        if (value.getDocumentUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocumentUid());
        }
        if (value.getS3Key() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getS3Key());
        }
        final String _tmp;
        // createdAt is stored as text through the converter, and a null string from it is written
        // as NULL.
        _tmp = InstantTypeConverter.toString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getSize());
      }
    };
    this.__deletionAdapterOfDocumentVersionEntity = new EntityDeletionOrUpdateAdapter<DocumentVersionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `document_versions` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentVersionEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    // One compiled statement is shared across calls; acquire hands it out and release takes it
    // back.
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document_versions WHERE project_uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(final DocumentVersionEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentVersionEntity.insert(entity);
      // Without this call endTransaction rolls back, so an exception from insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends DocumentVersionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentVersionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentVersionEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentVersionEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DocumentVersionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentVersionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The parameter is bound before the transaction opens, and release in finally returns the
    // statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  @Override
  public void deleteByDocumentUid(List<String> documentUids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per uid, so three uids give IN (?,?,?); that is why the
    // statement is compiled fresh on each call instead of being shared.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM document_versions WHERE document_uid IN (");
    final int _inputSize = documentUids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : documentUids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Each uid binds to the next placeholder in list order, so a null entry binds NULL at its
      // own position.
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

  // InstantTypeConverter is called statically, so no converter instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
