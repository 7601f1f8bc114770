/*
 * Gives typed access to the GGIssueType table through a SqlDriver. Reads run as Query objects that
 * decode each cursor row through the adapters, either into a caller-supplied mapper or into a
 * default row type. Writes run directly on the driver and then call notifyQueries for
 * "GGIssueType", which makes live queries listening on that table re-run. Queries that join
 * GGIssue register listeners on both tables, so they also refresh when issues change.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.FieldsMetadataToJson

public class GGIssueTypeQueries(
  driver: SqlDriver,
  GGIssueTypeAdapter: GGIssueType.Adapter,
  private val GGIssueAdapter: GGIssue.Adapter,
) : TransacterImpl(driver) {
  /**
   * Decodes and encodes the uid, categoryUid and fieldsMetadata columns. The same adapter must be
   * used for reads and writes, or stored strings will not round-trip.
   */
  private val GGIssueTypeAdapter: GGIssueType.Adapter = GGIssueTypeAdapter

  /**
   * SELECT * is read by position, so cursor indexes 0 to 5 follow the table's column order. A NULL
   * in any column read with !! throws; only code (index 4) may be NULL.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGIssueTypeUid,
    name: String,
    isActive: Boolean,
    categoryUid: GGIssueCategoryUid,
    code: String?,
    fieldsMetadata: List<FieldsMetadataToJson>,
  ) -> T): Query<T> = Query(-1_210_048_465, arrayOf("GGIssueType"), driver, "GGIssueType.sq",
      "selectAll", "SELECT * FROM GGIssueType") { cursor ->
    mapper(
      GGIssueTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      GGIssueTypeAdapter.categoryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4),
      GGIssueTypeAdapter.fieldsMetadataAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Overload that builds plain GGIssueType rows from the generic mapper.
   */
  public fun selectAll(): Query<GGIssueType> = selectAll { uid, name, isActive, categoryUid, code,
      fieldsMetadata ->
    GGIssueType(
      uid,
      name,
      isActive,
      categoryUid,
      code,
      fieldsMetadata
    )
  }

  /**
   * Returns only the rows whose uid equals the given one. The uid is encoded with the same adapter
   * that upsert uses.
   */
  public fun <T : Any> forGGIssueTypeUid(uid: GGIssueTypeUid, mapper: (
    uid: GGIssueTypeUid,
    name: String,
    isActive: Boolean,
    categoryUid: GGIssueCategoryUid,
    code: String?,
    fieldsMetadata: List<FieldsMetadataToJson>,
  ) -> T): Query<T> = ForGGIssueTypeUidQuery(uid) { cursor ->
    mapper(
      GGIssueTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      GGIssueTypeAdapter.categoryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4),
      GGIssueTypeAdapter.fieldsMetadataAdapter.decode(cursor.getString(5)!!)
    )
  }

  public fun forGGIssueTypeUid(uid: GGIssueTypeUid): Query<GGIssueType> = forGGIssueTypeUid(uid) {
      uid, name, isActive, categoryUid, code, fieldsMetadata ->
    GGIssueType(
      uid,
      name,
      isActive,
      categoryUid,
      code,
      fieldsMetadata
    )
  }

  /**
   * Takes issue uids, not type uids, and returns the type uid of each matching issue, one per type
   * because of GROUP BY. For example, issues A and B of type T1 and issue C of type T2 give T1 and
   * T2.
   */
  public fun getIssueTypesByUids(uid: Collection<GGIssueUid>): Query<GGIssueTypeUid> =
      GetIssueTypesByUidsQuery(uid) { cursor ->
    GGIssueTypeAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * lastUsedAt is MAX(GGIssue.createdAt), so it is decoded with the issue adapter's
   * createdAtAdapter rather than a GGIssueType adapter. Because of the inner join, types that have
   * no issues never appear.
   */
  public fun <T : Any> selectAllSortedByLastUsed(limit: Long, mapper: (
    uid: GGIssueTypeUid,
    name: String,
    isActive: Boolean,
    categoryUid: GGIssueCategoryUid,
    code: String?,
    fieldsMetadata: List<FieldsMetadataToJson>,
    lastUsedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = SelectAllSortedByLastUsedQuery(limit) { cursor ->
    mapper(
      GGIssueTypeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      GGIssueTypeAdapter.categoryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4),
      GGIssueTypeAdapter.fieldsMetadataAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { GGIssueAdapter.createdAtAdapter.decode(it) }
    )
  }

  public fun selectAllSortedByLastUsed(limit: Long): Query<SelectAllSortedByLastUsed> =
      selectAllSortedByLastUsed(limit) { uid, name, isActive, categoryUid, code, fieldsMetadata,
      lastUsedAt ->
    SelectAllSortedByLastUsed(
      uid,
      name,
      isActive,
      categoryUid,
      code,
      fieldsMetadata,
      lastUsedAt
    )
  }

  public fun upsert(GGIssueType: GGIssueType): Unit {
    // INSERT OR REPLACE deletes any row that conflicts on a unique constraint and then inserts
    // this one, so a single call serves as both create and update.
    driver.execute(-2_062_093_243,
        """INSERT OR REPLACE INTO GGIssueType (uid, name, isActive, categoryUid, code, fieldsMetadata) VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindString(0, GGIssueTypeAdapter.uidAdapter.encode(GGIssueType.uid))
          bindString(1, GGIssueType.name)
          bindBoolean(2, GGIssueType.isActive)
          bindString(3, GGIssueTypeAdapter.categoryUidAdapter.encode(GGIssueType.categoryUid))
          // code is nullable, so a null binds SQL NULL.
          bindString(4, GGIssueType.code)
          bindString(5, GGIssueTypeAdapter.fieldsMetadataAdapter.encode(GGIssueType.fieldsMetadata))
        }
    // Runs after the write, so that listeners of queries on GGIssueType re-query and see the new
    // row.
    notifyQueries(-2_062_093_243, { emit -> emit("GGIssueType") })
  }

  public fun delete(uid: Collection<GGIssueTypeUid>): Unit {
    // Builds one placeholder per uid. The SQL text therefore changes with the collection size,
    // which is why the statement has a null identifier instead of a cached one.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM GGIssueType WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, GGIssueTypeAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(1_735_811_265, { emit -> emit("GGIssueType") })
  }

  /**
   * The query depends only on GGIssueType, so listeners are registered on that table alone.
   */
  private inner class ForGGIssueTypeUidQuery<out T : Any>(
    public val uid: GGIssueTypeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueType", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueType", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_129_761_584, """SELECT * FROM GGIssueType WHERE uid=?""", mapper, 1)
        {
      bindString(0, GGIssueTypeAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "GGIssueType.sq:forGGIssueTypeUid"
  }

  /**
   * This query joins GGIssue, so it also re-runs when issues change.
   */
  private inner class GetIssueTypesByUidsQuery<out T : Any>(
    public val uid: Collection<GGIssueUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueType", "GGIssue", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueType", "GGIssue", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one placeholder per issue uid. The argument count passed to executeQuery matches
      // the number of bindings made below.
      val uidIndexes = createArguments(count = uid.size)
      return driver.executeQuery(null, """
      |SELECT GGIssueType.uid FROM GGIssueType
      |    INNER JOIN GGIssue
      |    ON GGIssue.typeUid = GGIssueType.uid
      |    WHERE GGIssue.uid IN $uidIndexes
      |    GROUP BY GGIssue.typeUid
      """.trimMargin(), mapper, uid.size) {
            uid.forEachIndexed { index, uid_ ->
              bindString(index, GGIssueAdapter.uidAdapter.encode(uid_))
            }
          }
    }

    override fun toString(): String = "GGIssueType.sq:getIssueTypesByUids"
  }

  private inner class SelectAllSortedByLastUsedQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueType", "GGIssue", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueType", "GGIssue", listener = listener)
    }

    /**
     * In SQLite, a bare column in a query that uses MAX takes its value from the row holding the
     * maximum. So ordering by GGIssue.createdAt sorts types by lastUsedAt, newest first. With
     * limit 3, the three most recently used types are returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_309_512_234,
        """
        |SELECT
        |    GGIssueType.*,
        |    MAX(GGIssue.createdAt) lastUsedAt
        |FROM GGIssueType
        |INNER JOIN GGIssue
        |ON GGIssue.typeUid = GGIssueType.uid
        |GROUP BY GGIssue.typeUid
        |ORDER BY GGIssue.createdAt DESC
        |LIMIT ?
        """.trimMargin(), mapper, 1) {
      // The single placeholder is the LIMIT, bound as a long.
      bindLong(0, limit)
    }

    override fun toString(): String = "GGIssueType.sq:selectAllSortedByLastUsed"
  }
}
