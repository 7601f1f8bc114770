/*
 * Writes and deletes rows of restricted_users through the RoomDatabase given at construction, with
 * no read queries. Inserts replace clashing rows, and deletes match on the pair of project uid and
 * user id. Each public method runs its whole batch in one transaction.
 */
package com.ixlebex.android.room.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.core.entities.RestrictedUserEntity;

import java.util.Collections;
import java.util.List;

public final class RestrictedUserDao_Impl implements RestrictedUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRestrictedUserEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRestrictedUserEntity;

  public RestrictedUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestrictedUserEntity = new EntityInsertionAdapter<RestrictedUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `restricted_users` (`project_uid`,`user_id`,`removed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestrictedUserEntity value) {
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final int _tmp;
        // The removed flag is stored as 1 for true and 0 for false, since SQLite has no boolean
        // column type.
        _tmp = value.getRemoved() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfRestrictedUserEntity = new EntityDeletionOrUpdateAdapter<RestrictedUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are identified by project uid plus user id. A null in either binds NULL, which
        // matches nothing.
        return "DELETE FROM `restricted_users` WHERE `project_uid` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestrictedUserEntity value) {
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
      }
    };
  }

  /**
   * Commits only if every entity is written; an exception rolls back the whole batch when
   * endTransaction runs in the finally.
   */
  @Override
  public void insertOrUpdate(RestrictedUserEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRestrictedUserEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the insert above; an empty list commits a transaction that writes nothing.
   */
  @Override
  public void insertOrUpdate(List<? extends RestrictedUserEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRestrictedUserEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple deletes one entity at a time inside the single transaction, and its returned
   * row count is dropped.
   */
  @Override
  public void delete(RestrictedUserEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRestrictedUserEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the delete above, with the same all-or-nothing transaction.
   */
  @Override
  public void delete(List<? extends RestrictedUserEntity> params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRestrictedUserEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because the only conversion, from boolean to integer, is done inline in bind.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
