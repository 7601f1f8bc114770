/*
 * Reads and writes PushOperationState rows through a SqlDriver, passing uid, operation type and
 * creation time through the supplied adapters both when binding and when reading. Each write runs
 * its statement and then notifies listeners of the PushOperationState table, so Query objects
 * built by selectAll learn that they should re-run. The inherited transacter lets callers group
 * writes.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType

class PushOperationStateQueries(
  driver: SqlDriver,
  internal val PushOperationStateAdapter: PushOperationState.Adapter
) : TransacterImpl(driver) {
  /**
   * Builds a lazy query whose rows come back in rowid order; each row's seven columns are read by
   * index in table order, and a NULL in any column fails at its !! assertion.
   */
  fun <T : Any> selectAll(mapper: (
    uid: OperationUid,
    targetUid: String,
    data_: String,
    userDescription: String,
    operationType: OperationType,
    createdAt: AbsoluteDateTime,
    failureCount: Long
  ) -> T) = Query(-957658627, arrayOf("PushOperationState"), driver, "PushOperationState.sq",
      "selectAll", "SELECT * FROM PushOperationState ORDER BY rowid ASC") { cursor ->
    mapper(
      PushOperationStateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      PushOperationStateAdapter.operationTypeAdapter.decode(cursor.getString(4)!!),
      PushOperationStateAdapter.createdAtAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!
    )
  }

  fun selectAll(): Query<PushOperationState> = selectAll { uid, targetUid, data_, userDescription,
      operationType, createdAt, failureCount ->
    PushOperationState(
      uid,
      targetUid,
      data_,
      userDescription,
      operationType,
      createdAt,
      failureCount
    )
  }

  /**
   * Inserts the state, or replaces an existing row it conflicts with on a unique key, binding the
   * seven values by index in the column order the statement lists.
   */
  fun upsert(state: PushOperationState) {
    driver.execute(-137704137,
        "INSERT OR REPLACE INTO PushOperationState (uid, targetUid, data, userDescription, operationType, createdAt, failureCount) VALUES (?, ?, ?, ?, ?, ?, ?)",
        7) {
      bindString(0, PushOperationStateAdapter.uidAdapter.encode(state.uid))
      bindString(1, state.targetUid)
      bindString(2, state.data_)
      bindString(3, state.userDescription)
      bindString(4, PushOperationStateAdapter.operationTypeAdapter.encode(state.operationType))
      bindString(5, PushOperationStateAdapter.createdAtAdapter.encode(state.createdAt))
      bindLong(6, state.failureCount)
    }
    notifyQueries(-137704137) { emit ->
      emit("PushOperationState")
    }
  }

  fun deleteAll() {
    driver.execute(399607534, """DELETE FROM PushOperationState""", 0)
    notifyQueries(399607534) { emit ->
      emit("PushOperationState")
    }
  }

  /**
   * Removes only rows whose stored uid equals the encoded operationUid; when none match nothing
   * changes, but listeners are still notified.
   */
  fun delete(operationUid: OperationUid) {
    driver.execute(-634766925, """DELETE FROM PushOperationState WHERE uid = ?""", 1) {
      bindString(0, PushOperationStateAdapter.uidAdapter.encode(operationUid))
    }
    notifyQueries(-634766925) { emit ->
      emit("PushOperationState")
    }
  }
}
