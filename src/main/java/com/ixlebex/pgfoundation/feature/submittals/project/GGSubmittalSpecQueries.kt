/*
 * Exposes typed read and write access to the GGSubmittalSpec table through SQLDelight on a shared
 * SqlDriver. Each read comes in two forms: a generic one that decodes a cursor row column by
 * column through GGSubmittalSpecAdapter into a caller's mapper, and a convenience overload that
 * feeds that mapper into the GGSubmittalSpec constructor. Writes bind values by position, encoding
 * uids and timestamps with the same adapter, then call notifyQueries for the table name. Live
 * Query objects registered on "GGSubmittalSpec" are told to re-run after every write.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter must encode and decode symmetrically, because reads decode exactly the strings that
 * writes stored.
 */
public class GGSubmittalSpecQueries(
  driver: SqlDriver,
  private val GGSubmittalSpecAdapter: GGSubmittalSpec.Adapter,
) : TransacterImpl(driver) {
  /**
   * The numeric first argument to Query is the statement identifier the driver uses to cache and
   * reuse the prepared statement. The table name array is what listeners subscribe to. The cursor
   * lambda relies on SELECT * returning columns in table-definition order, so index 0 is uid and
   * index 6 is updatedBy. Columns 0 to 2 are asserted non-null and throw if a row holds NULL
   * there. Columns 4 and 5 skip decoding when NULL and yield null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalSpecUid,
    title: String,
    identifier: String,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = Query(-102_115_314, arrayOf("GGSubmittalSpec"), driver, "GGSubmittalSpec.sq",
      "selectAll", "SELECT * FROM GGSubmittalSpec") { cursor ->
    mapper(
      GGSubmittalSpecAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalSpecAdapter.createdAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGSubmittalSpecAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(6)
    )
  }

  /**
   * Passing the constructor as the mapper means each row becomes one GGSubmittalSpec with its
   * fields in the same order as the columns.
   */
  public fun selectAll(): Query<GGSubmittalSpec> = selectAll { uid, title, identifier, createdBy,
      createdAt, updatedAt, updatedBy ->
    GGSubmittalSpec(
      uid,
      title,
      identifier,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Unlike selectAll, this builds a SpecForUidQuery so the uid is bound as a parameter each time
   * the query runs. The result has zero rows or one row, depending on whether the uid exists.
   */
  public fun <T : Any> specForUid(uid: GGSubmittalSpecUid, mapper: (
    uid: GGSubmittalSpecUid,
    title: String,
    identifier: String,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = SpecForUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalSpecAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalSpecAdapter.createdAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGSubmittalSpecAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(6)
    )
  }

  /**
   * The lambda parameter is named uid_ so it does not shadow the uid argument of the enclosing
   * function.
   */
  public fun specForUid(uid: GGSubmittalSpecUid): Query<GGSubmittalSpec> = specForUid(uid) { uid_,
      title, identifier, createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalSpec(
      uid_,
      title,
      identifier,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Reads the same rows as selectAll, but names every column explicitly, so cursor indices 0 to 6
   * do not depend on the table's declared column order.
   */
  public fun <T : Any> selectAllSpecs(mapper: (
    uid: GGSubmittalSpecUid,
    title: String,
    identifier: String,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
  ) -> T): Query<T> = Query(-2_094_591_830, arrayOf("GGSubmittalSpec"), driver, "GGSubmittalSpec.sq",
      "selectAllSpecs", """
  |SELECT
  |    GGSubmittalSpec.uid,
  |    GGSubmittalSpec.title,
  |    GGSubmittalSpec.identifier,
  |    GGSubmittalSpec.createdBy,
  |    GGSubmittalSpec.createdAt,
  |    GGSubmittalSpec.updatedAt,
  |    GGSubmittalSpec.updatedBy
  |FROM GGSubmittalSpec
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalSpecAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalSpecAdapter.createdAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGSubmittalSpecAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(6)
    )
  }

  public fun selectAllSpecs(): Query<GGSubmittalSpec> = selectAllSpecs { uid, title, identifier,
      createdBy, createdAt, updatedAt, updatedBy ->
    GGSubmittalSpec(
      uid,
      title,
      identifier,
      createdBy,
      createdAt,
      updatedAt,
      updatedBy
    )
  }

  /**
   * INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique or primary-key
   * constraint before inserting. A repeated uid therefore overwrites the whole row, including any
   * column left null here.
   */
  public fun upsert(GGSubmittalSpec: GGSubmittalSpec) {
    driver.execute(130_048_198, """
        |INSERT OR REPLACE INTO GGSubmittalSpec (uid, title, identifier, createdBy, createdAt, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(0, GGSubmittalSpecAdapter.uidAdapter.encode(GGSubmittalSpec.uid))
          bindString(1, GGSubmittalSpec.title)
          bindString(2, GGSubmittalSpec.identifier)
          bindString(3, GGSubmittalSpec.createdBy)
          // A null createdAt is bound as SQL NULL instead of being passed through the adapter.
          bindString(4, GGSubmittalSpec.createdAt?.let { GGSubmittalSpecAdapter.createdAtAdapter.encode(it) })
          bindString(5, GGSubmittalSpec.updatedAt?.let { GGSubmittalSpecAdapter.updatedAtAdapter.encode(it) })
          bindString(6, GGSubmittalSpec.updatedBy)
        }
    // After the write, every query listening on "GGSubmittalSpec" is notified. Inside a
    // transaction, TransacterImpl defers this until the transaction completes.
    notifyQueries(130_048_198) { emit -> emit("GGSubmittalSpec") }
  }

  /**
   * The placeholder list depends on how many uids are given, so the SQL text differs from call to
   * call.
   */
  public fun delete(uid: Collection<GGSubmittalSpecUid>) {
    // createArguments yields a parenthesized list of count placeholders. For three uids the
    // statement becomes IN with three ? marks, bound at indexes 0, 1 and 2.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because a statement whose text varies cannot share one cached
    // prepared statement.
    driver.execute(null, """DELETE FROM GGSubmittalSpec WHERE uid IN $uidIndexes""", uid.size) {
        uid.forEachIndexed { index, uid_ ->
          bindString(index, GGSubmittalSpecAdapter.uidAdapter.encode(uid_))
        }
    }
    // A fixed identifier is still passed here so that listeners on the table are notified even
    // though the statement itself was not cached.
    notifyQueries(-367_014_590) { emit -> emit("GGSubmittalSpec") }
  }

  public fun deleteAll() {
    // Zero bound parameters, so no binder lambda is needed.
    driver.execute(1_255_150_847, """DELETE FROM GGSubmittalSpec""", 0)
    notifyQueries(1_255_150_847) { emit -> emit("GGSubmittalSpec") }
  }

  /**
   * The new value comes first and the existing key second. For example, specUid = B and uid = A
   * renames the row A to B. If no row has uid A, nothing changes.
   */
  public fun setSubmittalSpecUid(specUid: GGSubmittalSpecUid, uid: GGSubmittalSpecUid) {
    driver.execute(-886_320_551, """
    |UPDATE GGSubmittalSpec
    |SET uid = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      // Index 0 fills SET and index 1 fills WHERE, matching the order of the ? marks in the SQL.
      bindString(0, GGSubmittalSpecAdapter.uidAdapter.encode(specUid))
      bindString(1, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-886_320_551) { emit -> emit("GGSubmittalSpec") }
  }

  /**
   * Each setter below updates a single column of the row whose uid matches and leaves every other
   * column untouched. A missing uid updates zero rows without error.
   */
  public fun setSubmittalSpecTitle(title: String, uid: GGSubmittalSpecUid) {
    driver.execute(-1_351_429_599, """
    |UPDATE GGSubmittalSpec
    |SET title = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, title)
      bindString(1, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1_351_429_599) { emit -> emit("GGSubmittalSpec") }
  }

  public fun setSubmittalSpecIdentifier(identifier: String, uid: GGSubmittalSpecUid) {
    driver.execute(-931_302_784, """
    |UPDATE GGSubmittalSpec
    |SET identifier = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, identifier)
      bindString(1, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-931_302_784) { emit -> emit("GGSubmittalSpec") }
  }

  /**
   * A null createdBy clears the column to SQL NULL.
   */
  public fun setSubmittalSpecCreatedBy(createdBy: String?, uid: GGSubmittalSpecUid) {
    driver.execute(-626_388_824, """
    |UPDATE GGSubmittalSpec
    |SET createdBy = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, createdBy)
      bindString(1, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-626_388_824) { emit -> emit("GGSubmittalSpec") }
  }

  public fun setSubmittalSpecCreatedAt(createdAt: AbsoluteDateTime?, uid: GGSubmittalSpecUid) {
    driver.execute(-626_388_860, """
    |UPDATE GGSubmittalSpec
    |SET createdAt = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      // Timestamps go through createdAtAdapter only when non-null, mirroring the decoding done in
      // the read queries.
      bindString(0, createdAt?.let { GGSubmittalSpecAdapter.createdAtAdapter.encode(it) })
      bindString(1, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-626_388_860) { emit -> emit("GGSubmittalSpec") }
  }

  public fun setSubmittalSpecUpdatedAt(updatedAt: AbsoluteDateTime?, uid: GGSubmittalSpecUid) {
    driver.execute(1_121_012_119, """
    |UPDATE GGSubmittalSpec
    |SET updatedAt = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      // updatedAt has its own adapter, separate from createdAt's, so the two columns can be
      // encoded differently.
      bindString(0, updatedAt?.let { GGSubmittalSpecAdapter.updatedAtAdapter.encode(it) })
      bindString(1, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(1_121_012_119) { emit -> emit("GGSubmittalSpec") }
  }

  public fun setSubmittalSpecUpdatedBy(updatedBy: String?, uid: GGSubmittalSpecUid) {
    driver.execute(1_121_012_155, """
    |UPDATE GGSubmittalSpec
    |SET updatedBy = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, updatedBy)
      bindString(1, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(1_121_012_155) { emit -> emit("GGSubmittalSpec") }
  }

  /**
   * Keeps the uid so that every re-execution, including those triggered by table notifications,
   * binds the same key.
   */
  private inner class SpecForUidQuery<out T : Any>(
    public val uid: GGSubmittalSpecUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the whole table, not just one row, so a write to any spec triggers a re-query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalSpec", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalSpec", listener = listener)
    }

    /**
     * The uid is bound at execution time rather than baked into the SQL text, which lets one
     * cached statement serve every uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(799_026_809, """
    |SELECT
    |    uid,
    |    title,
    |    identifier,
    |    createdBy,
    |    createdAt,
    |    updatedAt,
    |    updatedBy
    |FROM GGSubmittalSpec WHERE uid=?
    """.trimMargin(), mapper, 1) {
      bindString(0, GGSubmittalSpecAdapter.uidAdapter.encode(uid))
    }

    /**
     * Gives a readable label for this query when it is logged or printed.
     */
    override fun toString(): String = "GGSubmittalSpec.sq:specForUid"
  }
}
