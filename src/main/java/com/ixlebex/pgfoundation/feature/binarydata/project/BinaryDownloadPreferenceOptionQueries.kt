/*
 * Reads and writes rows of the BinaryDownloadPreferenceOption table through a SqlDriver,
 * converting the type and lastPolicyCheckSync columns with the supplied adapters while policy
 * stays plain text. Reads return Query objects whose mapper turns each cursor row into a
 * caller-chosen type, and overloads without a mapper build BinaryDownloadPreferenceOption. Both
 * writes notify listeners on the table name, so live queries re-run after upsert or
 * setLastPolicyCheckSync.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType

public class BinaryDownloadPreferenceOptionQueries(
  driver: SqlDriver,
  private val BinaryDownloadPreferenceOptionAdapter: BinaryDownloadPreferenceOption.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 2, which matches the SELECT * order type, policy,
   * lastPolicyCheckSync. A NULL type or policy makes the !! throw, while a NULL
   * lastPolicyCheckSync reaches the mapper as null.
   */
  public fun <T : Any> selectDownloadOption(type: BinaryDownloadOptionType, mapper:
      (
    type: BinaryDownloadOptionType,
    policy: String,
    lastPolicyCheckSync: AbsoluteDateTime?
  ) -> T): Query<T> = SelectDownloadOptionQuery(type) { cursor ->
    mapper(
      BinaryDownloadPreferenceOptionAdapter.typeAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { BinaryDownloadPreferenceOptionAdapter.lastPolicyCheckSyncAdapter.decode(it) }
    )
  }

  public fun selectDownloadOption(type: BinaryDownloadOptionType): Query<BinaryDownloadPreferenceOption> = selectDownloadOption(type) { type_, policy, lastPolicyCheckSync ->
    BinaryDownloadPreferenceOption(
      type_,
      policy,
      lastPolicyCheckSync
    )
  }

  public fun <T : Any> selectAll(mapper: (
    type: BinaryDownloadOptionType,
    policy: String,
    lastPolicyCheckSync: AbsoluteDateTime?
  ) -> T): Query<T> = Query(383678660, arrayOf("BinaryDownloadPreferenceOption"), driver,
      "BinaryDownloadPreferenceOption.sq", "selectAll",
      "SELECT * FROM BinaryDownloadPreferenceOption") { cursor ->
    mapper(
      BinaryDownloadPreferenceOptionAdapter.typeAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { BinaryDownloadPreferenceOptionAdapter.lastPolicyCheckSyncAdapter.decode(it) }
    )
  }

  public fun selectAll(): Query<BinaryDownloadPreferenceOption> = selectAll { type, policy, lastPolicyCheckSync ->
    BinaryDownloadPreferenceOption(
      type,
      policy,
      lastPolicyCheckSync
    )
  }

  public fun upsert(`option`: BinaryDownloadPreferenceOption) {
    // When the new row clashes with an existing row on a unique key, INSERT OR REPLACE replaces
    // that row instead of failing.
    driver.execute(1976593360, """INSERT OR REPLACE INTO BinaryDownloadPreferenceOption (type, policy, lastPolicyCheckSync) VALUES (?, ?, ?)""",
        3) {
      bindString(0, BinaryDownloadPreferenceOptionAdapter.typeAdapter.encode(`option`.type))
      bindString(1, `option`.policy)
      // A null lastPolicyCheckSync skips the adapter and binds SQL NULL.
      bindString(2, `option`.lastPolicyCheckSync?.let { BinaryDownloadPreferenceOptionAdapter.lastPolicyCheckSyncAdapter.encode(it) })
    }
    // Emitting the table name wakes every query listening on BinaryDownloadPreferenceOption.
    notifyQueries(1976593360) { emit ->
      emit("BinaryDownloadPreferenceOption")
    }
  }

  public fun setLastPolicyCheckSync(lastPolicyCheckSync: AbsoluteDateTime?, type:
      BinaryDownloadOptionType): Unit {
    // Unlike upsert, this never creates a row: if no row has this type, nothing changes, yet
    // listeners are still notified.
    driver.execute(-688368102, """
        |UPDATE BinaryDownloadPreferenceOption
        |SET lastPolicyCheckSync = ?
        |WHERE type = ?
        """.trimMargin(), 2) {
      bindString(0, lastPolicyCheckSync?.let { BinaryDownloadPreferenceOptionAdapter.lastPolicyCheckSyncAdapter.encode(it) })
      bindString(1, BinaryDownloadPreferenceOptionAdapter.typeAdapter.encode(type))
    }
    notifyQueries(-688368102) { emit ->
      emit("BinaryDownloadPreferenceOption")
    }
  }

  /**
   * Although it filters by one type, its listeners are registered on the whole table, so a write
   * for any type re-runs it.
   */
  private inner class SelectDownloadOptionQuery<out T : Any>(
    public val type: BinaryDownloadOptionType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryDownloadPreferenceOption", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryDownloadPreferenceOption", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(1745548314, """SELECT * FROM BinaryDownloadPreferenceOption WHERE type = ?""", mapper, 1) {
        // The type is encoded with the same adapter that upsert uses, so the WHERE comparison
        // matches the stored text.
        bindString(0, BinaryDownloadPreferenceOptionAdapter.typeAdapter.encode(type))
      }
    }

    public override fun toString(): String = "BinaryDownloadPreferenceOption.sq:selectDownloadOption"
  }
}
