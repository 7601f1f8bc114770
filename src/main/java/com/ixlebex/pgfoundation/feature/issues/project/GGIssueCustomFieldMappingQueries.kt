/*
 * Reads and writes rows of the GGIssueCustomFieldMapping table through a SqlDriver. Each value is
 * converted between its domain type and its stored form by GGIssueCustomFieldMapping.Adapter. Each
 * read returns a lazy Query built from twelve columns read by position, either passed to a
 * caller-supplied mapper or collected into GGIssueCustomFieldMapping objects. Three filtered reads
 * live in private inner Query classes that bind their own parameter when executed. upsert and
 * delete announce the table name after writing, so every Query built here that has a listener
 * attached re-runs.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMappingType

/**
 * Holds the adapter that every read and write goes through, so the stored text for uids, types and
 * timestamps must round-trip through the same adapter instance. Transactions and notifyQueries
 * come from TransacterImpl over the given driver.
 */
public class GGIssueCustomFieldMappingQueries(
  driver: SqlDriver,
  private val GGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a Query over the whole table whose row mapper decodes columns 0 to 11 by position, so
   * the table's column order must match the order of the mapper's parameters. Columns 0 to 7 are
   * asserted non-null and throw if the database holds NULL there. Columns 8 to 11 stay null
   * without calling their adapters.
   */
  public fun <T : Any> selectAllGGIssueCustomFieldMappings(mapper: (
    uid: GGIssueCustomFieldMappingUid,
    fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    mappedItemType: GGIssueCustomFieldMappingType,
    mappedItemUid: String,
    mappedOrder: Long,
    isRequired: Boolean,
    createdAt: AbsoluteDateTime,
    createdByUid: OxygenUid,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
  ) -> T): Query<T> = Query(-378240967, arrayOf("GGIssueCustomFieldMapping"), driver, "GGIssueCustomFieldMapping.sq", "selectAllGGIssueCustomFieldMappings", "SELECT * FROM GGIssueCustomFieldMapping") { cursor ->
    mapper(
      GGIssueCustomFieldMappingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGIssueCustomFieldMappingAdapter.fieldDefinitionUidAdapter.decode(cursor.getString(1)!!),
      GGIssueCustomFieldMappingAdapter.mappedItemTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getBoolean(5)!!,
      GGIssueCustomFieldMappingAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      GGIssueCustomFieldMappingAdapter.createdByUidAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { GGIssueCustomFieldMappingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(9)?.let { GGIssueCustomFieldMappingAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(10)?.let { GGIssueCustomFieldMappingAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGIssueCustomFieldMappingAdapter.deletedByUidAdapter.decode(it) }
    )
  }

  /**
   * Convenience form that hands the twelve decoded values, in the same order, to the
   * GGIssueCustomFieldMapping constructor, giving one object per row.
   */
  public fun selectAllGGIssueCustomFieldMappings(): Query<GGIssueCustomFieldMapping> =
      selectAllGGIssueCustomFieldMappings { uid, fieldDefinitionUid, mappedItemType, mappedItemUid,
      mappedOrder, isRequired, createdAt, createdByUid, updatedAt, updatedByUid, deletedAt,
      deletedByUid ->
    GGIssueCustomFieldMapping(
      uid,
      fieldDefinitionUid,
      mappedItemType,
      mappedItemUid,
      mappedOrder,
      isRequired,
      createdAt,
      createdByUid,
      updatedAt,
      updatedByUid,
      deletedAt,
      deletedByUid
    )
  }

  /**
   * Same positional decoding as the full-table read, but the filtering and parameter binding are
   * delegated to ForGGIssueCustomFieldMappingUidQuery. The uid is captured now and bound only when
   * the Query executes.
   */
  public fun <T : Any> forGGIssueCustomFieldMappingUid(uid: GGIssueCustomFieldMappingUid,
      mapper: (
    uid: GGIssueCustomFieldMappingUid,
    fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    mappedItemType: GGIssueCustomFieldMappingType,
    mappedItemUid: String,
    mappedOrder: Long,
    isRequired: Boolean,
    createdAt: AbsoluteDateTime,
    createdByUid: OxygenUid,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
  ) -> T): Query<T> {
    // The cursor lambda runs once per returned row, and its result is what the Query yields for
    // that row.
    return ForGGIssueCustomFieldMappingUidQuery(uid) { cursor ->
      mapper(
        GGIssueCustomFieldMappingAdapter.uidAdapter.decode(cursor.getString(0)!!),
        GGIssueCustomFieldMappingAdapter.fieldDefinitionUidAdapter.decode(cursor.getString(1)!!),
        GGIssueCustomFieldMappingAdapter.mappedItemTypeAdapter.decode(cursor.getString(2)!!),
        cursor.getString(3)!!,
        cursor.getLong(4)!!,
        cursor.getBoolean(5)!!,
        GGIssueCustomFieldMappingAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
        GGIssueCustomFieldMappingAdapter.createdByUidAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)?.let { GGIssueCustomFieldMappingAdapter.updatedAtAdapter.decode(it) },
        cursor.getString(9)?.let { GGIssueCustomFieldMappingAdapter.updatedByUidAdapter.decode(it) },
        cursor.getString(10)?.let { GGIssueCustomFieldMappingAdapter.deletedAtAdapter.decode(it) },
        cursor.getString(11)?.let { GGIssueCustomFieldMappingAdapter.deletedByUidAdapter.decode(it)
            }
      )
    }
  }

  /**
   * The lambda's first parameter is named uid_ so it does not shadow the uid argument of this
   * method.
   */
  public fun forGGIssueCustomFieldMappingUid(uid: GGIssueCustomFieldMappingUid):
      Query<GGIssueCustomFieldMapping> = forGGIssueCustomFieldMappingUid(uid) { uid_,
      fieldDefinitionUid, mappedItemType, mappedItemUid, mappedOrder, isRequired, createdAt,
      createdByUid, updatedAt, updatedByUid, deletedAt, deletedByUid ->
    GGIssueCustomFieldMapping(
      uid_,
      fieldDefinitionUid,
      mappedItemType,
      mappedItemUid,
      mappedOrder,
      isRequired,
      createdAt,
      createdByUid,
      updatedAt,
      updatedByUid,
      deletedAt,
      deletedByUid
    )
  }

  /**
   * Returns the mappings whose mappedItemType is stored as the literal TYPE and whose
   * mappedItemUid equals the given raw string. The string is bound without any adapter because
   * mappedItemUid is stored unconverted.
   */
  public fun <T : Any> forTypeUid(uid: String, mapper: (
    uid: GGIssueCustomFieldMappingUid,
    fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    mappedItemType: GGIssueCustomFieldMappingType,
    mappedItemUid: String,
    mappedOrder: Long,
    isRequired: Boolean,
    createdAt: AbsoluteDateTime,
    createdByUid: OxygenUid,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
  ) -> T): Query<T> = ForTypeUidQuery(uid) { cursor ->
    mapper(
      GGIssueCustomFieldMappingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGIssueCustomFieldMappingAdapter.fieldDefinitionUidAdapter.decode(cursor.getString(1)!!),
      GGIssueCustomFieldMappingAdapter.mappedItemTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getBoolean(5)!!,
      GGIssueCustomFieldMappingAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      GGIssueCustomFieldMappingAdapter.createdByUidAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { GGIssueCustomFieldMappingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(9)?.let { GGIssueCustomFieldMappingAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(10)?.let { GGIssueCustomFieldMappingAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGIssueCustomFieldMappingAdapter.deletedByUidAdapter.decode(it) }
    )
  }

  /**
   * Object-building form of forTypeUid, with the same column-to-constructor order as the other
   * convenience overloads.
   */
  public fun forTypeUid(uid: String): Query<GGIssueCustomFieldMapping> = forTypeUid(uid) { uid_,
      fieldDefinitionUid, mappedItemType, mappedItemUid, mappedOrder, isRequired, createdAt,
      createdByUid, updatedAt, updatedByUid, deletedAt, deletedByUid ->
    GGIssueCustomFieldMapping(
      uid_,
      fieldDefinitionUid,
      mappedItemType,
      mappedItemUid,
      mappedOrder,
      isRequired,
      createdAt,
      createdByUid,
      updatedAt,
      updatedByUid,
      deletedAt,
      deletedByUid
    )
  }

  /**
   * Same as forTypeUid but restricted to rows whose stored type text is CATEGORY. Rows appear only
   * if mappedItemTypeAdapter encodes the category value to exactly that text.
   */
  public fun <T : Any> forCategoryUid(uid: String, mapper: (
    uid: GGIssueCustomFieldMappingUid,
    fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    mappedItemType: GGIssueCustomFieldMappingType,
    mappedItemUid: String,
    mappedOrder: Long,
    isRequired: Boolean,
    createdAt: AbsoluteDateTime,
    createdByUid: OxygenUid,
    updatedAt: AbsoluteDateTime?,
    updatedByUid: OxygenUid?,
    deletedAt: AbsoluteDateTime?,
    deletedByUid: OxygenUid?,
  ) -> T): Query<T> = ForCategoryUidQuery(uid) { cursor ->
    mapper(
      GGIssueCustomFieldMappingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGIssueCustomFieldMappingAdapter.fieldDefinitionUidAdapter.decode(cursor.getString(1)!!),
      GGIssueCustomFieldMappingAdapter.mappedItemTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getBoolean(5)!!,
      GGIssueCustomFieldMappingAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      GGIssueCustomFieldMappingAdapter.createdByUidAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)?.let { GGIssueCustomFieldMappingAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(9)?.let { GGIssueCustomFieldMappingAdapter.updatedByUidAdapter.decode(it) },
      cursor.getString(10)?.let { GGIssueCustomFieldMappingAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGIssueCustomFieldMappingAdapter.deletedByUidAdapter.decode(it) }
    )
  }

  /**
   * Object-building form of forCategoryUid, returning one GGIssueCustomFieldMapping per matching
   * row.
   */
  public fun forCategoryUid(uid: String): Query<GGIssueCustomFieldMapping> =
      forCategoryUid(uid) { uid_, fieldDefinitionUid, mappedItemType, mappedItemUid, mappedOrder,
      isRequired, createdAt, createdByUid, updatedAt, updatedByUid, deletedAt, deletedByUid ->
    GGIssueCustomFieldMapping(
      uid_,
      fieldDefinitionUid,
      mappedItemType,
      mappedItemUid,
      mappedOrder,
      isRequired,
      createdAt,
      createdByUid,
      updatedAt,
      updatedByUid,
      deletedAt,
      deletedByUid
    )
  }

  /**
   * Writes all twelve columns, and under SQLite's INSERT OR REPLACE any existing row that
   * conflicts on a unique key is deleted and replaced by this one. Afterwards it notifies
   * listeners of the table so live queries refresh.
   */
  public fun upsert(GGIssueCustomFieldMapping: GGIssueCustomFieldMapping) {
    // The twelve placeholders are bound by zero-based index in the same order as the column list,
    // and the final argument 12 is the parameter count.
    driver.execute(-262423728, """INSERT OR REPLACE INTO GGIssueCustomFieldMapping (uid, fieldDefinitionUid, mappedItemType, mappedItemUid, mappedOrder, isRequired, createdAt, createdByUid, updatedAt, updatedByUid, deletedAt, deletedByUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 12) {
          bindString(0, GGIssueCustomFieldMappingAdapter.uidAdapter.encode(GGIssueCustomFieldMapping.uid))
          bindString(1, GGIssueCustomFieldMappingAdapter.fieldDefinitionUidAdapter.encode(GGIssueCustomFieldMapping.fieldDefinitionUid))
          bindString(2, GGIssueCustomFieldMappingAdapter.mappedItemTypeAdapter.encode(GGIssueCustomFieldMapping.mappedItemType))
          bindString(3, GGIssueCustomFieldMapping.mappedItemUid)
          bindLong(4, GGIssueCustomFieldMapping.mappedOrder)
          // mappedItemUid, mappedOrder and isRequired are bound directly, with no adapter.
          bindBoolean(5, GGIssueCustomFieldMapping.isRequired)
          bindString(6, GGIssueCustomFieldMappingAdapter.createdAtAdapter.encode(GGIssueCustomFieldMapping.createdAt))
          bindString(7, GGIssueCustomFieldMappingAdapter.createdByUidAdapter.encode(GGIssueCustomFieldMapping.createdByUid))
          // Nullable columns bind a null string when the field is null, storing NULL, which the
          // read mappers turn back into null.
          bindString(8, GGIssueCustomFieldMapping.updatedAt?.let { GGIssueCustomFieldMappingAdapter.updatedAtAdapter.encode(it) })
          bindString(9, GGIssueCustomFieldMapping.updatedByUid?.let { GGIssueCustomFieldMappingAdapter.updatedByUidAdapter.encode(it) })
          bindString(10, GGIssueCustomFieldMapping.deletedAt?.let { GGIssueCustomFieldMappingAdapter.deletedAtAdapter.encode(it) })
          bindString(11, GGIssueCustomFieldMapping.deletedByUid?.let { GGIssueCustomFieldMappingAdapter.deletedByUidAdapter.encode(it) })
        }
    // Notification happens after the statement runs, so listeners re-query and see the new row.
    notifyQueries(-262423728) { emit ->
      emit("GGIssueCustomFieldMapping")
    }
  }

  /**
   * Deletes every row whose uid is in the collection. Duplicate uids just bind the same value
   * twice.
   */
  public fun delete(uid: Collection<GGIssueCustomFieldMappingUid>): Unit {
    // Produces one placeholder per element, for example three uids give a parenthesised list of
    // three question marks, so the SQL text varies with the collection size.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the statement text differs for each collection size and so
    // cannot be reused under one fixed id. The parameter count passed is uid.size.
    driver.execute(null, """DELETE FROM GGIssueCustomFieldMapping WHERE uid IN $uidIndexes""",
        uid.size) {
      // Binding index follows the collection's iteration order, matching the placeholder positions
      // one for one.
      uid.forEachIndexed { index, uid_ ->
          bindString(index, GGIssueCustomFieldMappingAdapter.uidAdapter.encode(uid_))
        }
    }
    // Listeners on the table are told after the delete so queries built here drop the removed
    // rows.
    notifyQueries(-759486516) { emit ->
      emit("GGIssueCustomFieldMapping")
    }
  }

  /**
   * Query for category mappings. Its listeners are keyed on the table name, so any upsert or
   * delete here triggers them.
   */
  private inner class ForCategoryUidQuery<out T : Any>(
    public val uid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGIssueCustomFieldMapping", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGIssueCustomFieldMapping", listener = listener)
    }

    /**
     * trimMargin strips each line up to the bar character, leaving plain multi-line SQL. The 1 is
     * the number of bound parameters.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1899959542, """SELECT * FROM
    |    GGIssueCustomFieldMapping
    |WHERE
    | GGIssueCustomFieldMapping.mappedItemType='CATEGORY' AND GGIssueCustomFieldMapping.mappedItemUid=?""".trimMargin(),
        mapper, 1) {
      // Binds the raw mappedItemUid string. For example, an argument of abc selects rows with type
      // text CATEGORY and mappedItemUid abc.
      bindString(0, uid)
    }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "GGIssueCustomFieldMapping.sq:forCategoryUid"
  }

  /**
   * Query for a single mapping uid. Only rows with an equal stored uid are returned.
   */
  private inner class ForGGIssueCustomFieldMappingUidQuery<out T : Any>(
    public val uid: GGIssueCustomFieldMappingUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the whole table rather than the single row, so any change to the table re-runs
     * this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGIssueCustomFieldMapping", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGIssueCustomFieldMapping", listener = listener)
    }

    /**
     * Unlike the type and category queries, the bound uid must pass through uidAdapter to compare
     * equal with the stored text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1228935546, """SELECT * FROM GGIssueCustomFieldMapping WHERE uid=?""",
        mapper, 1) {
      // Encoding here must match the encoding used in upsert, or the row written there would never
      // be found.
      bindString(0, GGIssueCustomFieldMappingAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "GGIssueCustomFieldMapping.sq:forGGIssueCustomFieldMappingUid"
  }

  /**
   * Query for type mappings, structured the same as the category query except for the literal type
   * text.
   */
  private inner class ForTypeUidQuery<out T : Any>(
    public val uid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the table name used in every notifyQueries call in this class.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGIssueCustomFieldMapping", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGIssueCustomFieldMapping", listener = listener)
    }

    /**
     * The type filter is a SQL literal and only mappedItemUid is a parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-694604978, """SELECT * FROM
    |    GGIssueCustomFieldMapping
    |WHERE
    | GGIssueCustomFieldMapping.mappedItemType='TYPE' AND GGIssueCustomFieldMapping.mappedItemUid=?""".trimMargin(),
        mapper, 1) {
      // The single placeholder at index 0 receives the caller's string unchanged.
      bindString(0, uid)
    }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "GGIssueCustomFieldMapping.sq:forTypeUid"
  }
}
