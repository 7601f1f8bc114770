/*
 * Reads GGRootCause rows, each joined with its category's title, and maps them onto Kotlin values;
 * it also writes and removes causes through a SqlDriver. Both reads decode columns by position
 * with the adapters in GGRootCauseAdapter. Nullable columns go through let, so a SQL NULL stays
 * null and never reaches decode. Reads register listeners on GGRootCause and GGRootCauseCategory,
 * and upsert and delete notify GGRootCause listeners so live queries run again. Column order in
 * each SELECT must match the cursor indexes used by the mappers.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Extending TransacterImpl supplies the driver, notifyQueries and createArguments used by every
 * method below.
 */
class GGRootCauseQueries(
  driver: SqlDriver,
  private val GGRootCauseAdapter: GGRootCause.Adapter,
) : TransacterImpl(driver) {
  /**
   * The LEFT JOIN keeps causes whose categoryUid matches no category, so categoryTitle at index 10
   * may be null and is read without a null assertion. Columns read with !! (uid, title, isActive,
   * categoryUid) throw if they hold NULL. COLLATE NOCASE sorts "alpha" before "Beta".
   */
  public fun <T : Any> selectAllGGRootCauses(mapper: (
    uid: GGRootCauseUid,
    title: String,
    createdAt: AbsoluteDateTime?,
    createdByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
    isActive: Boolean,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    categoryUid: GGRootCauseCategoryUid,
    categoryTitle: String?,
  ) -> T): Query<T> = Query(1751057639, arrayOf("GGRootCause", "GGRootCauseCategory"), driver,
      "GGRootCause.sq", "selectAllGGRootCauses", """
  |SELECT
  |    GGRootCause.uid,
  |    GGRootCause.title,
  |    GGRootCause.createdAt,
  |    GGRootCause.createdByUid,
  |    GGRootCause.deletedAt,
  |    GGRootCause.deletedByUid,
  |    GGRootCause.isActive,
  |    GGRootCause.updatedAt,
  |    GGRootCause.updatedByUid,
  |    GGRootCause.categoryUid,
  |    GGRootCauseCategory.title AS categoryTitle
  |FROM GGRootCause
  |    LEFT JOIN GGRootCauseCategory ON GGRootCause.categoryUid=GGRootCauseCategory.uid
  |    ORDER BY GGRootCause.title COLLATE NOCASE ASC
  """.trimMargin(), { cursor ->
    mapper(
      GGRootCauseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { GGRootCauseAdapter.createdAtAdapter.decode(it) },
      cursor.getString(3)?.let { GGRootCauseAdapter.createdByUidAdapter.decode(it) },
      cursor.getString(4)?.let { GGRootCauseAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGRootCauseAdapter.deletedByUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getString(7)?.let { GGRootCauseAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(8)?.let { GGRootCauseAdapter.updatedByUidAdapter.decode(it) },
      GGRootCauseAdapter.categoryUidAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)
    )
  }
  )

  /**
   * Wraps each row in SelectAllGGRootCauses, passing the mapper's parameters in the same order.
   */
  public fun selectAllGGRootCauses(): Query<SelectAllGGRootCauses> = selectAllGGRootCauses { uid,
      title, createdAt, createdByUid, deletedAt, deletedByUid, isActive, updatedAt, updatedByUid,
      categoryUid, categoryTitle ->
    SelectAllGGRootCauses(
      uid,
      title,
      createdAt,
      createdByUid,
      deletedAt,
      deletedByUid,
      isActive,
      updatedAt,
      updatedByUid,
      categoryUid,
      categoryTitle
    )
  }

  /**
   * Decodes rows the same way as selectAllGGRootCauses, but the SQL and the uid binding live in
   * ForGGRootCauseUidQuery, so the uid is bound each time the query executes.
   */
  public fun <T : Any> forGGRootCauseUid(uid: GGRootCauseUid, mapper: (
    uid: GGRootCauseUid,
    title: String,
    createdAt: AbsoluteDateTime?,
    createdByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
    isActive: Boolean,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    categoryUid: GGRootCauseCategoryUid,
    categoryTitle: String?,
  ) -> T): Query<T> = ForGGRootCauseUidQuery(uid) { cursor ->
    mapper(
      GGRootCauseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { GGRootCauseAdapter.createdAtAdapter.decode(it) },
      cursor.getString(3)?.let { GGRootCauseAdapter.createdByUidAdapter.decode(it) },
      cursor.getString(4)?.let { GGRootCauseAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGRootCauseAdapter.deletedByUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getString(7)?.let { GGRootCauseAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(8)?.let { GGRootCauseAdapter.updatedByUidAdapter.decode(it) },
      GGRootCauseAdapter.categoryUidAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)
    )
  }

  /**
   * The lambda names the row's decoded uid uid_ so it stays distinct from this function's uid
   * argument.
   */
  public fun forGGRootCauseUid(uid: GGRootCauseUid): Query<ForGGRootCauseUid> =
      forGGRootCauseUid(uid) { uid_, title, createdAt, createdByUid, deletedAt, deletedByUid,
      isActive, updatedAt, updatedByUid, categoryUid, categoryTitle ->
    ForGGRootCauseUid(
      uid_,
      title,
      createdAt,
      createdByUid,
      deletedAt,
      deletedByUid,
      isActive,
      updatedAt,
      updatedByUid,
      categoryUid,
      categoryTitle
    )
  }

  /**
   * INSERT OR REPLACE removes a row that causes a uniqueness conflict and inserts the new row, so
   * every column is overwritten, and null fields become NULL instead of keeping their old values.
   */
  public fun upsert(cause: GGRootCause) {
    driver.execute(1874558009, """
        |INSERT OR REPLACE INTO GGRootCause (uid, title, categoryUid, createdAt, createdByUid, deletedAt, deletedByUid, isActive, updatedAt, updatedByUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          // Bind indexes follow the INSERT column list, not the SELECT order. For example,
          // categoryUid is bound at 2 here but read back from cursor index 9.
          bindString(0, GGRootCauseAdapter.uidAdapter.encode(cause.uid))
          bindString(1, cause.title)
          bindString(2, GGRootCauseAdapter.categoryUidAdapter.encode(cause.categoryUid))
          // A null property binds SQL NULL, and the adapter is never called for it.
          bindString(3, cause.createdAt?.let { GGRootCauseAdapter.createdAtAdapter.encode(it) })
          bindString(4, cause.createdByUid?.let { GGRootCauseAdapter.createdByUidAdapter.encode(it)
              })
          bindString(5, cause.deletedAt?.let { GGRootCauseAdapter.deletedAtAdapter.encode(it) })
          bindString(6, cause.deletedByUid?.let { GGRootCauseAdapter.deletedByUidAdapter.encode(it)
              })
          bindBoolean(7, cause.isActive)
          bindString(8, cause.updatedAt?.let { GGRootCauseAdapter.updatedAtAdapter.encode(it) })
          bindString(9, cause.updatedByUid?.let { GGRootCauseAdapter.updatedByUidAdapter.encode(it)
              })
        }
    // Only GGRootCause is emitted, so queries listening on that table are refreshed.
    notifyQueries(1874558009) { emit ->
      emit("GGRootCause")
    }
  }

  /**
   * createArguments builds one placeholder per element, so three uids give "(?, ?, ?)". Values are
   * bound in the collection's iteration order, and a duplicate uid is simply bound twice.
   */
  public fun delete(uid: Collection<GGRootCauseUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // A null identifier means the driver does not reuse a cached statement, which suits SQL whose
    // placeholder count changes with uid.size.
    driver.execute(null, """DELETE FROM GGRootCause WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
      bindString(index, GGRootCauseAdapter.uidAdapter.encode(uid_))
    }
        }
    notifyQueries(1377495221) { emit ->
      emit("GGRootCause")
    }
  }

  /**
   * As an inner class it reaches the enclosing driver and GGRootCauseAdapter. It keeps uid so
   * every re-execution after a notification binds the same value.
   */
  private inner class ForGGRootCauseUidQuery<out T : Any>(
    public val uid: GGRootCauseUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * It listens on both joined tables, so a change to a category's title also signals this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGRootCause", "GGRootCauseCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGRootCause", "GGRootCauseCategory", listener = listener)
    }

    /**
     * The single placeholder is compared with GGRootCause.uid, so only rows with that uid are
     * returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-261247256, """
    |SELECT
    |    GGRootCause.uid,
    |    GGRootCause.title,
    |    GGRootCause.createdAt,
    |    GGRootCause.createdByUid,
    |    GGRootCause.deletedAt,
    |    GGRootCause.deletedByUid,
    |    GGRootCause.isActive,
    |    GGRootCause.updatedAt,
    |    GGRootCause.updatedByUid,
    |    GGRootCause.categoryUid,
    |    GGRootCauseCategory.title AS categoryTitle
    |FROM GGRootCause
    |    LEFT JOIN GGRootCauseCategory ON GGRootCause.categoryUid=GGRootCauseCategory.uid
    |    WHERE ? = GGRootCause.uid
    |    GROUP BY GGRootCause.categoryUid
    |    ORDER BY GGRootCause.title COLLATE NOCASE ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, GGRootCauseAdapter.uidAdapter.encode(uid))
    }

    /**
     * Returns a label made of the source file name and the query name.
     */
    override fun toString(): String = "GGRootCause.sq:forGGRootCauseUid"
  }
}
