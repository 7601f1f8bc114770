/*
 * Runs the SQL for the DownloadSyncState table: reading one row by key, upserting a row, and
 * deleting the rows for a set of keys. Keys always pass through the injected adapter's encode
 * before binding and through decode after reading. Writes call notifyQueries for the table name,
 * which reaches the listeners that SelectByKeyQuery registers under the same name, so observed
 * lookups re-run after changes.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

public class DownloadSyncStateQueries(
  driver: SqlDriver,
  private val DownloadSyncStateAdapter: DownloadSyncState.Adapter
) : TransacterImpl(driver) {
  /**
   * Reads columns by position from SELECT *, which assumes the order key, version, payload; a NULL
   * in any column throws at the !! call.
   */
  public fun <T : Any> selectByKey(key: DownloadSyncStateKey, mapper: (
    key: DownloadSyncStateKey,
    version: Long,
    payload: String
  ) -> T): Query<T> = SelectByKeyQuery(key) { cursor ->
    mapper(
      DownloadSyncStateAdapter.keyAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectByKey(key: DownloadSyncStateKey): Query<DownloadSyncState> = selectByKey(key)
      { key_, version, payload ->
    DownloadSyncState(
      key_,
      version,
      payload
    )
  }

  public fun upsert(DownloadSyncState: DownloadSyncState) {
    // INSERT OR REPLACE makes SQLite delete any row that conflicts on a uniqueness constraint
    // before inserting, which is what turns this insert into an upsert.
    driver.execute(-878359671, """
        |INSERT OR REPLACE INTO DownloadSyncState (key, version, payload)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          var parameterIndex = 0
          bindString(parameterIndex++, DownloadSyncStateAdapter.keyAdapter.encode(DownloadSyncState.key))
          bindLong(parameterIndex++, DownloadSyncState.version)
          bindString(parameterIndex++, DownloadSyncState.payload)
        }
    notifyQueries(-878359671) { emit ->
      emit("DownloadSyncState")
    }
  }

  public fun deleteSyncStateKeys(key: Collection<DownloadSyncStateKey>) {
    // The number of placeholders varies with the collection size, so the statement gets a null
    // identifier and is not cached by id.
    val keyIndexes = createArguments(count = key.size)
    driver.execute(null, """
    |DELETE FROM DownloadSyncState
    |WHERE key IN $keyIndexes
    """.trimMargin(), key.size) {
      var parameterIndex = 0
      key.forEach { bindString(parameterIndex++, DownloadSyncStateAdapter.keyAdapter.encode(it)) }
    }
    notifyQueries(1878188485) { emit ->
      emit("DownloadSyncState")
    }
  }

  private inner class SelectByKeyQuery<out T : Any>(
    public val key: DownloadSyncStateKey,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listening on the table name ties this query to the notifications emitted by upsert and
     * deleteSyncStateKeys.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DownloadSyncState", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DownloadSyncState", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-867830574, """
    |SELECT *
    |FROM DownloadSyncState
    |WHERE key = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, DownloadSyncStateAdapter.keyAdapter.encode(key))
    }

    override fun toString(): String = "DownloadSyncState.sq:selectByKey"
  }
}
