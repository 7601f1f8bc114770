/*
 * Reads root-cause categories from SQLite, writes them and deletes them, using SQLDelight queries.
 * Each read row carries the category columns plus a JSON array string built from its GGRootCause
 * rows. The driver runs the SQL, and the adapter turns column strings into typed values and back.
 * Every read query listens on both GGRootCauseCategory and GGRootCause, so a write to either table
 * re-runs it. The writes here only notify GGRootCauseCategory listeners.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * TransacterImpl supplies the driver, notifyQueries and createArguments used below. The adapter is
 * the single place where uid, timestamp and user-uid columns are decoded and encoded.
 */
class GGRootCauseCategoryQueries(
  driver: SqlDriver,
  private val GGRootCauseCategoryAdapter: GGRootCauseCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 9 in SELECT order, so the mapper arguments and the cursor
   * indexes must change together with the SQL. Title, isActive and rootCausesJson are asserted
   * non-null, and a NULL there throws. GROUP BY uid gives one row per category, and the LEFT JOIN
   * keeps categories that have no root causes. For those categories, json_group_array over no rows
   * yields "[]". Categories sort case-insensitively, but root causes inside the JSON sort by plain
   * binary title, so "Zeta" comes before "alpha".
   */
  public fun <T : Any> selectAllGGRootCauseCategories(mapper: (
    uid: GGRootCauseCategoryUid,
    title: String,
    createdAt: AbsoluteDateTime?,
    createdByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
    isActive: Boolean,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    rootCausesJson: String,
  ) -> T): Query<T> = Query(-1494311450, arrayOf("GGRootCauseCategory", "GGRootCause"), driver,
      "GGRootCauseCategory.sq", "selectAllGGRootCauseCategories", """
          |SELECT
          |    GGRootCauseCategory.uid,
          |    GGRootCauseCategory.title,
          |    GGRootCauseCategory.createdAt,
          |    GGRootCauseCategory.createdByUid,
          |    GGRootCauseCategory.deletedAt,
          |    GGRootCauseCategory.deletedByUid,
          |    GGRootCauseCategory.isActive,
          |    GGRootCauseCategory.updatedAt,
          |    GGRootCauseCategory.updatedByUid,
          |    (SELECT json_group_array(
          |               json_object(
          |                   'uid', uid,
          |                   'title', title,
          |                   'category_uid', categoryUid,
          |                   'created_at', createdAt,
          |                   'created_by_uid', createdByUid,
          |                   'deleted_at', deletedAt,
          |                   'deleted_by_uid', deletedByUid,
          |                   'is_active', isActive,
          |                   'updated_at', updatedAt,
          |                   'updated_by_uid', updatedByUid
          |               )
          |           )
          |        FROM(
          |        SELECT * FROM GGRootCause
          |      WHERE categoryUid = GGRootCauseCategory.uid
          |        ORDER BY title ASC)) AS rootCausesJson
          |FROM GGRootCauseCategory
          |    LEFT JOIN GGRootCause ON GGRootCause.categoryUid=GGRootCauseCategory.uid
          |    GROUP BY GGRootCauseCategory.uid
          |    ORDER BY GGRootCauseCategory.title COLLATE NOCASE ASC
      """.trimMargin()) { cursor ->
    mapper(
      GGRootCauseCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { GGRootCauseCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(3)?.let { GGRootCauseCategoryAdapter.createdByUidAdapter.decode(it) },
      cursor.getString(4)?.let { GGRootCauseCategoryAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGRootCauseCategoryAdapter.deletedByUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getString(7)?.let { GGRootCauseCategoryAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(8)?.let { GGRootCauseCategoryAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(9)!!
    )
  }

  /**
   * Wraps each decoded row in a SelectAllGGRootCauseCategories value by passing the constructor as
   * the mapper.
   */
  public fun selectAllGGRootCauseCategories(): Query<SelectAllGGRootCauseCategories> =
      selectAllGGRootCauseCategories { uid, title, createdAt, createdByUid, deletedAt, deletedByUid,
      isActive, updatedAt, updatedByUid, rootCausesJson ->
    SelectAllGGRootCauseCategories(
      uid,
      title,
      createdAt,
      createdByUid,
      deletedAt,
      deletedByUid,
      isActive,
      updatedAt,
      updatedByUid,
      rootCausesJson
    )
  }

  /**
   * Decodes the same ten columns as selectAllGGRootCauseCategories. Because the SQL filters on one
   * uid and groups by uid, the query yields zero or one row.
   */
  public fun <T : Any> forGGRootCauseCategoryUid(uid: GGRootCauseCategoryUid, mapper: (
    uid: GGRootCauseCategoryUid,
    title: String,
    createdAt: AbsoluteDateTime?,
    createdByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
    isActive: Boolean,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    rootCausesJson: String,
  ) -> T): Query<T> = ForGGRootCauseCategoryUidQuery(uid) { cursor ->
    mapper(
      GGRootCauseCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { GGRootCauseCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(3)?.let { GGRootCauseCategoryAdapter.createdByUidAdapter.decode(it) },
      cursor.getString(4)?.let { GGRootCauseCategoryAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGRootCauseCategoryAdapter.deletedByUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getString(7)?.let { GGRootCauseCategoryAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(8)?.let { GGRootCauseCategoryAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(9)!!
    )
  }

  /**
   * The lambda names the row's uid uid_ so it does not shadow the uid parameter; both hold the
   * same value for any row returned.
   */
  public fun forGGRootCauseCategoryUid(uid: GGRootCauseCategoryUid):
      Query<ForGGRootCauseCategoryUid> = forGGRootCauseCategoryUid(uid) { uid_, title, createdAt,
      createdByUid, deletedAt, deletedByUid, isActive, updatedAt, updatedByUid, rootCausesJson ->
    ForGGRootCauseCategoryUid(
      uid_,
      title,
      createdAt,
      createdByUid,
      deletedAt,
      deletedByUid,
      isActive,
      updatedAt,
      updatedByUid,
      rootCausesJson
    )
  }

  /**
   * The search string goes into LIKE unchanged, so the caller supplies any % or _ wildcards. In
   * SQLite, LIKE ignores ASCII case by default. For example, "%pump%" matches "Pump seal". The
   * INNER JOIN with GGRootCause.isActive=1 keeps only categories that have at least one active
   * root cause whose title matches. The JSON subquery filters by title alone, so a kept category
   * also lists its matching inactive root causes.
   */
  public fun <T : Any> queryCategories(search: String, mapper: (
    uid: GGRootCauseCategoryUid,
    title: String,
    createdAt: AbsoluteDateTime?,
    createdByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
    isActive: Boolean,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    rootCausesJson: String,
  ) -> T): Query<T> = QueryCategoriesQuery(search) { cursor ->
    mapper(
      GGRootCauseCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { GGRootCauseCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(3)?.let { GGRootCauseCategoryAdapter.createdByUidAdapter.decode(it) },
      cursor.getString(4)?.let { GGRootCauseCategoryAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(5)?.let { GGRootCauseCategoryAdapter.deletedByUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getString(7)?.let { GGRootCauseCategoryAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(8)?.let { GGRootCauseCategoryAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(9)!!
    )
  }

  /**
   * Wraps each decoded row in a QueryCategories value.
   */
  public fun queryCategories(search: String): Query<QueryCategories> = queryCategories(search) { uid,
      title, createdAt, createdByUid, deletedAt, deletedByUid, isActive, updatedAt, updatedByUid,
      rootCausesJson ->
    QueryCategories(
      uid,
      title,
      createdAt,
      createdByUid,
      deletedAt,
      deletedByUid,
      isActive,
      updatedAt,
      updatedByUid,
      rootCausesJson
    )
  }

  /**
   * INSERT OR REPLACE lets one call both insert a new category and overwrite an existing one on a
   * key conflict. The statement writes the rootCauseUids column, which none of the read queries
   * select; their rootCausesJson comes from the GGRootCause table instead.
   */
  public fun upsert(category: GGRootCauseCategory) {
    driver.execute(1554625495, """
        |INSERT OR REPLACE INTO GGRootCauseCategory (uid, title, createdAt, createdByUid, deletedAt, deletedByUid, isActive, rootCauseUids, updatedAt, updatedByUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          // The bind indexes 0 to 9 follow the column list order in the INSERT, which differs from
          // the SELECT order because rootCauseUids sits at index 7.
          bindString(0, GGRootCauseCategoryAdapter.uidAdapter.encode(category.uid))
          bindString(1, category.title)
          // Each nullable field is encoded only when it is present; otherwise NULL is bound, so
          // the column is cleared on replace.
          bindString(2, category.createdAt?.let { GGRootCauseCategoryAdapter.createdAtAdapter.encode(it) }
          )
          bindString(3, category.createdByUid?.let { GGRootCauseCategoryAdapter.createdByUidAdapter.encode(it) }
          )
          bindString(4, category.deletedAt?.let { GGRootCauseCategoryAdapter.deletedAtAdapter.encode(it)
              }
          )
          bindString(5, category.deletedByUid?.let { GGRootCauseCategoryAdapter.deletedByUidAdapter.encode(it)
              }
          )
          // isActive is the only field bound as a boolean rather than a string.
          bindBoolean(6, category.isActive)
          // A null rootCauseUids stays NULL instead of being encoded.
          bindString(7, category.rootCauseUids?.let {
              GGRootCauseCategoryAdapter.rootCauseUidsAdapter.encode(it) })
          bindString(8, category.updatedAt?.let { GGRootCauseCategoryAdapter.updatedAtAdapter.encode(it) }
          )
          bindString(9, category.updatedByUid?.let { GGRootCauseCategoryAdapter.updatedByUidAdapter.encode(it)
              }
          )
        }
    // Listeners on GGRootCauseCategory are notified after the write, which makes every read query
    // here re-run, since all of them listen on that table.
    notifyQueries(1554625495) { emit ->
      emit("GGRootCauseCategory")
    }
  }

  /**
   * createArguments builds one placeholder per uid, so three uids give "(?, ?, ?)". The SQL text
   * therefore changes with the collection size, which is why no statement identifier is passed for
   * caching.
   */
  public fun delete(uid: Collection<GGRootCauseCategoryUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM GGRootCauseCategory WHERE uid IN $uidIndexes""", uid.size) {
        // Bind positions start at 0 and follow the collection's iteration order, matching the
        // placeholders one to one.
        uid.forEachIndexed { index, uid_ ->
      bindString(index + 0, GGRootCauseCategoryAdapter.uidAdapter.encode(uid_))
    }
    }
    // The notification runs after the delete, just as upsert notifies after its write.
    notifyQueries(1057562707) { emit ->
      emit("GGRootCauseCategory")
    }
  }

  /**
   * Holds the uid so that each re-execution binds the same key. Listener registration covers both
   * tables named in the SQL.
   */
  private inner class ForGGRootCauseCategoryUidQuery<out T : Any>(
    public val uid: GGRootCauseCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * addListener and removeListener must name the same tables, or a listener stays registered
     * after removal.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGRootCauseCategory", "GGRootCause", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGRootCauseCategory", "GGRootCause", listener = listener)
    }

    /**
     * The LEFT JOIN keeps a category with no GGRootCause row, as in
     * selectAllGGRootCauseCategories.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-496037716, """
    |SELECT
    |    GGRootCauseCategory.uid,
    |    GGRootCauseCategory.title,
    |    GGRootCauseCategory.createdAt,
    |    GGRootCauseCategory.createdByUid,
    |    GGRootCauseCategory.deletedAt,
    |    GGRootCauseCategory.deletedByUid,
    |    GGRootCauseCategory.isActive,
    |    GGRootCauseCategory.updatedAt,
    |    GGRootCauseCategory.updatedByUid,
    |    (SELECT json_group_array(
    |                   json_object(
    |                       'uid', uid,
    |                       'title', title,
    |                       'category_uid', categoryUid,
    |                       'created_at', createdAt,
    |                       'created_by_uid', createdByUid,
    |                       'deleted_at', deletedAt,
    |                       'deleted_by_uid', deletedByUid,
    |                       'is_active', isActive,
    |                       'updated_at', updatedAt,
    |                       'updated_by_uid', updatedByUid
    |                   )
    |               )
    |            FROM(
    |            SELECT * FROM GGRootCause
    |          WHERE categoryUid = GGRootCauseCategory.uid
    |            ORDER BY title ASC)) AS rootCausesJson
    |FROM GGRootCauseCategory
    |    LEFT JOIN GGRootCause ON GGRootCause.categoryUid=GGRootCauseCategory.uid
    |    WHERE GGRootCauseCategory.uid=?
    |    GROUP BY GGRootCauseCategory.uid
    |    ORDER BY GGRootCauseCategory.title COLLATE NOCASE ASC
    """.trimMargin(), mapper, 1) {
      // The uid is encoded with the same adapter used by upsert and delete, so stored and queried
      // keys compare equal.
      bindString(0, GGRootCauseCategoryAdapter.uidAdapter.encode(uid))
    }

    /**
     * This label identifies the query when it is printed, for example in logs.
     */
    override fun toString(): String = "GGRootCauseCategory.sq:forGGRootCauseCategoryUid"
  }

  /**
   * Holds the search string so that re-executions after table changes reuse the same filter.
   */
  private inner class QueryCategoriesQuery<out T : Any>(
    public val search: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGRootCauseCategory", "GGRootCause", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGRootCauseCategory", "GGRootCause", listener = listener)
    }

    /**
     * The SQL has two placeholders: the first filters root causes inside the JSON subquery, and
     * the second filters the joined rows that decide which categories appear.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-720190628, """
    |SELECT
    |    GGRootCauseCategory.uid,
    |    GGRootCauseCategory.title,
    |    GGRootCauseCategory.createdAt,
    |    GGRootCauseCategory.createdByUid,
    |    GGRootCauseCategory.deletedAt,
    |    GGRootCauseCategory.deletedByUid,
    |    GGRootCauseCategory.isActive,
    |    GGRootCauseCategory.updatedAt,
    |    GGRootCauseCategory.updatedByUid,
    |    (SELECT json_group_array(
    |                   json_object(
    |                       'uid', uid,
    |                       'title', title,
    |                       'category_uid', categoryUid,
    |                       'created_at', createdAt,
    |                       'created_by_uid', createdByUid,
    |                       'deleted_at', deletedAt,
    |                       'deleted_by_uid', deletedByUid,
    |                       'is_active', isActive,
    |                       'updated_at', updatedAt,
    |                       'updated_by_uid', updatedByUid
    |                   )
    |               )
    |            FROM(
    |            SELECT * FROM GGRootCause
    |          WHERE categoryUid = GGRootCauseCategory.uid AND GGRootCause.title LIKE ?
    |            ORDER BY title ASC)) AS rootCausesJson
    |FROM GGRootCauseCategory
    |    INNER JOIN GGRootCause ON GGRootCause.categoryUid=GGRootCauseCategory.uid
    |    WHERE GGRootCause.isActive=1 AND GGRootCause.title LIKE ?
    |    GROUP BY GGRootCauseCategory.uid
    |    ORDER BY GGRootCauseCategory.title COLLATE NOCASE ASC
    """.trimMargin(), mapper, 2) {
      // The same value is bound to both placeholders, so the JSON list and the category filter use
      // one search.
      bindString(0, search)
      bindString(1, search)
    }

    /**
     * This label identifies the query when it is printed, as in the other query class.
     */
    override fun toString(): String = "GGRootCauseCategory.sq:queryCategories"
  }
}
