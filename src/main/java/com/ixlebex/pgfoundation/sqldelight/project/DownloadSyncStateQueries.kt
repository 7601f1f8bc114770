/*
 * Reads and writes rows of the DownloadSyncState table, whose key column holds a
 * DownloadSyncStateKey stored as text through the adapter's keyAdapter. Read methods return Query
 * objects that run their SQL each time they are executed and subscribe to changes on the
 * "DownloadSyncState" table. Write methods run a statement and then call notifyQueries with that
 * same table name, so every listening query knows to re-run. Statements over a collection of keys
 * build their placeholder list per call and pass a null identifier, because their SQL text changes
 * with the number of keys.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

public class DownloadSyncStateQueries(
  driver: SqlDriver,
  internal val DownloadSyncStateAdapter: DownloadSyncState.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps columns by position in the order key, version, payload, isDirty,
   * lastSyncStatusRequestFailed, matching the table order that SELECT * returns; each `!!` makes a
   * null column throw instead of reaching the mapper.
   */
  public fun <T : Any> selectByKey(key: DownloadSyncStateKey, mapper: (
    DownloadSyncStateKey,
    Long,
    String,
    Boolean,
    Boolean,
  ) -> T): Query<T> = SelectByKeyQuery(key) { cursor ->
    mapper(
      DownloadSyncStateAdapter.keyAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!
    )
  }

  /**
   * Uses the positional mapper above to build a DownloadSyncState from the five decoded columns.
   */
  public fun selectByKey(key: DownloadSyncStateKey): Query<DownloadSyncState> = selectByKey(key)
      { key_, version, payload, isDirty, lastSyncStatusRequestFailed ->
    DownloadSyncState(
      key_,
      version,
      payload,
      isDirty,
      lastSyncStatusRequestFailed
    )
  }

  /**
   * Column mapping is the same as in selectByKey, but the query can return one row per matching
   * key; keys with no row are simply absent from the result.
   */
  public fun <T : Any> selectByKeys(key: Collection<DownloadSyncStateKey>, mapper: (
    DownloadSyncStateKey,
    Long,
    String,
    Boolean,
    Boolean,
  ) -> T): Query<T> = SelectByKeysQuery(key) { cursor ->
    mapper(
      DownloadSyncStateAdapter.keyAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!
    )
  }

  public fun selectByKeys(key: Collection<DownloadSyncStateKey>): Query<DownloadSyncState> =
      selectByKeys(key) { key_, version, payload, isDirty, lastSyncStatusRequestFailed ->
    DownloadSyncState(
      key_,
      version,
      payload,
      isDirty,
      lastSyncStatusRequestFailed
    )
  }

  /**
   * The SQL compares isDirty with 1, so any stored value other than 1 reads as false; a key with
   * no row gives an empty result, not false.
   */
  public fun isDirty(key: DownloadSyncStateKey): Query<Boolean> = IsDirtyQuery(key) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * True when the row is dirty, when its last status request failed, or both; as with isDirty, a
   * missing row gives no result at all.
   */
  public fun isDirtyOrFailed(key: DownloadSyncStateKey): Query<Boolean> =
      IsDirtyOrFailedQuery(key) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * EXISTS always returns exactly one row holding 0 or 1, so this query has a value even when the
   * table is empty; the filter here is isDirty > 0.
   */
  public fun hasAnyDirty(): Query<Boolean> = Query(1_065_141_882, arrayOf("DownloadSyncState"),
      driver, "DownloadSyncState.sq", "hasAnyDirty",
      "SELECT EXISTS (SELECT 1 FROM DownloadSyncState WHERE isDirty > 0 LIMIT 1)") { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * True only if at least one of the given keys has a row whose payload is not the literal '{}';
   * rows holding '{}' count as absent.
   */
  public fun syncStateExistsForKeys(key: Collection<DownloadSyncStateKey>): Query<Boolean> =
      SyncStateExistsForKeysQuery(key) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Returns one decoded key per row whose isDirty equals 1, in whatever order the database yields
   * them.
   */
  public fun fetchDirtySyncStateKeys(): Query<DownloadSyncStateKey> = Query(361_834_732,
      arrayOf("DownloadSyncState"), driver, "DownloadSyncState.sq", "fetchDirtySyncStateKeys",
      """
  |SELECT key
  |FROM DownloadSyncState
  |WHERE isDirty = 1
  """.trimMargin()) { cursor ->
    DownloadSyncStateAdapter.keyAdapter.decode(cursor.getString(0)!!)
  }

  public fun upsert(DownloadSyncState: DownloadSyncState) {
    // INSERT OR REPLACE overwrites all five columns when the new row conflicts with an existing
    // key, so no earlier value survives an upsert.
    driver.execute(-1_086_900_107, """
        |INSERT OR REPLACE INTO DownloadSyncState (key, version, payload, isDirty, lastSyncStatusRequestFailed)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(0, DownloadSyncStateAdapter.keyAdapter.encode(DownloadSyncState.key))
          bindLong(1, DownloadSyncState.version)
          bindString(2, DownloadSyncState.payload)
          bindBoolean(3, DownloadSyncState.isDirty)
          bindBoolean(4, DownloadSyncState.lastSyncStatusRequestFailed)
        }
    // Runs only after the write has executed, so queries that re-run on this notification read the
    // new row.
    notifyQueries(-1_086_900_107) { emit ->
      emit("DownloadSyncState")
    }
  }

  public fun updateIsDirty(
    isDirty: Boolean,
    payload: String,
    key: DownloadSyncStateKey,
  ) {
    // Setting any payload also clears lastSyncStatusRequestFailed; a key with no row matches
    // nothing and the call changes no data, but it still notifies listeners.
    driver.execute(641_872_313, """
        |UPDATE DownloadSyncState
        |SET isDirty = ?, payload = ?, lastSyncStatusRequestFailed = 0
        |WHERE key = ?
        """.trimMargin(), 3) {
          bindBoolean(0, isDirty)
          bindString(1, payload)
          bindString(2, DownloadSyncStateAdapter.keyAdapter.encode(key))
        }
    notifyQueries(641_872_313) { emit ->
      emit("DownloadSyncState")
    }
  }

  public fun updateServiceUnderMaintenance(key: DownloadSyncStateKey) {
    // Clears both flags but leaves version and payload unchanged.
    driver.execute(-446_594_847, """
        |UPDATE DownloadSyncState
        |SET isDirty = 0, lastSyncStatusRequestFailed = 0
        |WHERE key = ?
        """.trimMargin(), 1) {
          bindString(0, DownloadSyncStateAdapter.keyAdapter.encode(key))
        }
    notifyQueries(-446_594_847) { emit ->
      emit("DownloadSyncState")
    }
  }

  public fun updateLastRequestFailed(key: Collection<DownloadSyncStateKey>) {
    // createArguments makes one placeholder per key, for example 3 keys give "(?, ?, ?)", bound at
    // indexes 0, 1 and 2 in iteration order.
    val keyIndexes = createArguments(count = key.size)
    driver.execute(null, """
    |UPDATE DownloadSyncState
    |SET lastSyncStatusRequestFailed = 1
    |WHERE key IN $keyIndexes
    """.trimMargin(), key.size) {
          key.forEachIndexed { index, key_ ->
            bindString(index, DownloadSyncStateAdapter.keyAdapter.encode(key_))
          }
        }
    // The SQL is passed with a null identifier because its text depends on the key count, while
    // the notification uses a fixed identifier.
    notifyQueries(-1_109_314_457) { emit ->
      emit("DownloadSyncState")
    }
  }

  public fun deleteByKeys(keys: Collection<DownloadSyncStateKey>) {
    // Placeholders are built the same way as in updateLastRequestFailed; keys with no row are
    // simply not deleted.
    val keyIndexes = createArguments(count = keys.size)
    driver.execute(null, """DELETE FROM DownloadSyncState WHERE key IN $keyIndexes""",
        keys.size) {
          keys.forEachIndexed { index, key ->
            bindString(index, DownloadSyncStateAdapter.keyAdapter.encode(key))
          }
        }
    notifyQueries(1_530_266_428) { emit ->
      emit("DownloadSyncState")
    }
  }

  /**
   * Listeners are attached by table name, so any write in this class that emits
   * "DownloadSyncState" marks this query as changed, whichever key it touched.
   */
  internal inner class SelectByKeyQuery<out T : Any>(
    public val key: DownloadSyncStateKey,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadSyncState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadSyncState", listener = listener)
    }

    /**
     * Each execution binds the stored key again, so re-running after a notification reads the
     * current row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_245_758_618, """
    |SELECT *
    |FROM DownloadSyncState
    |WHERE key = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, DownloadSyncStateAdapter.keyAdapter.encode(key))
        }

    override fun toString(): String = "DownloadSyncState.sq:selectByKey"
  }

  internal inner class SelectByKeysQuery<out T : Any>(
    public val key: Collection<DownloadSyncStateKey>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadSyncState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadSyncState", listener = listener)
    }

    /**
     * The placeholder list is rebuilt on every execution from the current size of the collection,
     * and the statement is not cached under an identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val keyIndexes = createArguments(count = key.size)
      return driver.executeQuery(null, """
      |SELECT *
      |FROM DownloadSyncState
      |WHERE key IN $keyIndexes
      """.trimMargin(), mapper, key.size) {
            key.forEachIndexed { index, key_ ->
              bindString(index, DownloadSyncStateAdapter.keyAdapter.encode(key_))
            }
          }
    }

    override fun toString(): String = "DownloadSyncState.sq:selectByKeys"
  }

  internal inner class IsDirtyQuery<out T : Any>(
    public val key: DownloadSyncStateKey,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadSyncState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadSyncState", listener = listener)
    }

    /**
     * In SQLite `==` means the same as `=`, so this returns 1 only when isDirty is exactly 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_351_673_278,
        """SELECT isDirty == 1 FROM DownloadSyncState WHERE key = ?""", mapper, 1) {
          bindString(0, DownloadSyncStateAdapter.keyAdapter.encode(key))
        }

    override fun toString(): String = "DownloadSyncState.sq:isDirty"
  }

  internal inner class IsDirtyOrFailedQuery<out T : Any>(
    public val key: DownloadSyncStateKey,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadSyncState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadSyncState", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(391_672_930,
        """SELECT isDirty = 1 OR lastSyncStatusRequestFailed = 1 FROM DownloadSyncState WHERE key = ?""",
        mapper, 1) {
          bindString(0, DownloadSyncStateAdapter.keyAdapter.encode(key))
        }

    override fun toString(): String = "DownloadSyncState.sq:isDirtyOrFailed"
  }

  internal inner class SyncStateExistsForKeysQuery<out T : Any>(
    public val key: Collection<DownloadSyncStateKey>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DownloadSyncState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DownloadSyncState", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val keyIndexes = createArguments(count = key.size)
      // The payload filter runs inside EXISTS, so the single result row is 1 only if a matching
      // key also has a payload other than '{}'.
      return driver.executeQuery(null, """SELECT EXISTS (SELECT 1 FROM DownloadSyncState WHERE key IN $keyIndexes AND payload <> '{}')""",
          mapper, key.size) {
            key.forEachIndexed { index, key_ ->
              bindString(index, DownloadSyncStateAdapter.keyAdapter.encode(key_))
            }
          }
    }

    override fun toString(): String = "DownloadSyncState.sq:syncStateExistsForKeys"
  }
}
