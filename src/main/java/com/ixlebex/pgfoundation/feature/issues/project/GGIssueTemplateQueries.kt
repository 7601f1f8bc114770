/*
 * Wraps the SQL for the GGIssueTemplate table and its grouping by issue type and category. It
 * turns each cursor row into typed values through the three column adapters passed in. Each read
 * returns a Query whose generic overload takes a row mapper, while the plain overload builds the
 * matching generated row class. Listing reads return one row per issue type, with that type's
 * templates packed into a JSON array string, and the paginated and search lists pair with count
 * queries so callers can size pages. Writes go through upsert and delete, which notify listeners
 * on GGIssueTemplate; every query here listens on that table, so live queries re-run.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson

/**
 * Extends TransacterImpl so callers can group several upserts and deletes in one transaction. The
 * adapters convert between stored strings and the uid, list and date types, so they must decode
 * exactly what they encode.
 */
public class GGIssueTemplateQueries(
  driver: SqlDriver,
  private val GGIssueTemplateAdapter: GGIssueTemplate.Adapter,
  private val GGIssueCategoryAdapter: GGIssueCategory.Adapter,
  private val GGIssueTypeAdapter: GGIssueType.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns one row per issue type that has at least one template: the inner join drops types with
   * none, and GROUP BY collapses the joined template rows back to one. isActive is the category's
   * flag, not a template's. The correlated subquery builds templateJson as objects with uid,
   * title, is_active, category_uid and status, sorted by title, so templates "Leak" and "Crack"
   * list Crack first. Rows sort by category name, then by type name ignoring case, because COLLATE
   * NOCASE binds only to the type name term.
   */
  public fun <T : Any> selectAllIssueTemplates(mapper: (
    categoryUid: GGIssueCategoryUid,
    categoryName: String,
    typeUid: GGIssueTypeUid,
    typeName: String,
    isActive: Boolean,
    templateJson: String,
  ) -> T): Query<T> = Query(1313402415, arrayOf("GGIssueCategory", "GGIssueType", "GGIssueTemplate"), driver, "GGIssueTemplate.sq", "selectAllIssueTemplates", """
  |SELECT
  |    GGIssueCategory.uid AS "CategoryUid",
  |    GGIssueCategory.name AS "CategoryName",
  |	GGIssueType.uid AS "TypeUid",
  |    GGIssueType.name AS "TypeName",
  |    GGIssueCategory.isActive,
  |    (SELECT json_group_array(
  |        json_object(
  |            'uid', uid,
  |            'title', title,
  |            'is_active', isActive,
  |            'category_uid', categoryUid,
  |            'status', status
  |        )
  |    ) FROM (SELECT * FROM GGIssueTemplate
  |    WHERE typeUid = GGIssueType.uid
  |    ORDER BY title ASC)) AS templateJson
  |FROM GGIssueType
  |	INNER JOIN GGIssueTemplate ON GGIssueType.uid=GGIssueTemplate.typeUid
  |    INNER JOIN GGIssueCategory ON GGIssueCategory.uid=GGIssueType.categoryUid
  |	GROUP BY GGIssueType.uid
  |    ORDER BY GGIssueCategory.name, GGIssueType.name COLLATE NOCASE ASC
  """.trimMargin()) { cursor ->
    mapper(
      GGIssueCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGIssueTypeAdapter.uidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * Maps each row into SelectAllIssueTemplates in the same column order as the generic overload.
   */
  public fun selectAllIssueTemplates(): Query<SelectAllIssueTemplates> = selectAllIssueTemplates { categoryUid, categoryName, typeUid, typeName, isActive, templateJson ->
    SelectAllIssueTemplates(
      categoryUid,
      categoryName,
      typeUid,
      typeName,
      isActive,
      templateJson
    )
  }

  /**
   * Reads at most one template by uid, taking cursor columns 0 to 24 by position from SELECT *, so
   * they must stay in the table's column order. Columns read with !! (uid, title, watcherIds,
   * customFields, permittedActions, permittedAttributes) throw on NULL. Nullable uids and dates
   * skip their adapter when NULL and stay null.
   */
  public fun <T : Any> forGGIssueTemplateUid(uid: GGIssueTemplateUid, mapper: (
    uid: GGIssueTemplateUid,
    title: String,
    description: String?,
    status: String?,
    isPublished: Boolean?,
    categoryUid: GGIssueCategoryUid?,
    typeUid: GGIssueTypeUid?,
    rootCauseUid: GGRootCauseUid?,
    assigneeId: OxygenUid?,
    watcherIds: List<OxygenUid>,
    daysTilStartDate: Long?,
    daysTilDueDate: Long?,
    locationUid: GGLocationUid?,
    locationDetails: String?,
    customFields: List<CustomFieldJson>,
    isActive: Boolean?,
    numberOfIssues: Long?,
    permittedActions: List<String>,
    permittedAttributes: List<String>,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
  ) -> T): Query<T> = ForGGIssueTemplateUidQuery(uid) { cursor ->
    mapper(
      GGIssueTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getBoolean(4),
      cursor.getString(5)?.let { GGIssueTemplateAdapter.categoryUidAdapter.decode(it) },
      cursor.getString(6)?.let { GGIssueTemplateAdapter.typeUidAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueTemplateAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(8)?.let { GGIssueTemplateAdapter.assigneeIdAdapter.decode(it) },
      GGIssueTemplateAdapter.watcherIdsAdapter.decode(cursor.getString(9)!!),
      cursor.getLong(10),
      cursor.getLong(11),
      cursor.getString(12)?.let { GGIssueTemplateAdapter.locationUidAdapter.decode(it) },
      cursor.getString(13),
      GGIssueTemplateAdapter.customFieldsAdapter.decode(cursor.getString(14)!!),
      cursor.getBoolean(15),
      cursor.getLong(16),
      GGIssueTemplateAdapter.permittedActionsAdapter.decode(cursor.getString(17)!!),
      GGIssueTemplateAdapter.permittedAttributesAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { GGIssueTemplateAdapter.createdAtAdapter.decode(it) },
      cursor.getString(20),
      cursor.getString(21)?.let { GGIssueTemplateAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)?.let { GGIssueTemplateAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(24)
    )
  }

  /**
   * The lambda names its first parameter uid_ so it does not shadow the function's uid argument;
   * every field passes straight into GGIssueTemplate.
   */
  public fun forGGIssueTemplateUid(uid: GGIssueTemplateUid): Query<GGIssueTemplate> = forGGIssueTemplateUid(uid) { uid_, title, description, status, isPublished, categoryUid, typeUid, rootCauseUid, assigneeId, watcherIds, daysTilStartDate, daysTilDueDate, locationUid, locationDetails, customFields, isActive, numberOfIssues, permittedActions, permittedAttributes, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy ->
    GGIssueTemplate(
      uid_,
      title,
      description,
      status,
      isPublished,
      categoryUid,
      typeUid,
      rootCauseUid,
      assigneeId,
      watcherIds,
      daysTilStartDate,
      daysTilDueDate,
      locationUid,
      locationDetails,
      customFields,
      isActive,
      numberOfIssues,
      permittedActions,
      permittedAttributes,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy
    )
  }

  /**
   * Same row shape and sort as selectAllIssueTemplates, but the JSON objects leave out status and
   * the rows are cut to one page. limit and offset count type rows, not templates: limit 20 with
   * offset 40 returns types 41 to 60. Every column is read with !!, so a NULL category name or
   * category isActive throws.
   */
  public fun <T : Any> selectAllTemplatesTypePaginated(
    limit: Long,
    offset: Long,
    mapper: (
      categoryUid: GGIssueCategoryUid,
      categoryName: String,
      typeUid: GGIssueTypeUid,
      typeName: String,
      isActive: Boolean,
      templateJson: String,
    ) -> T,
  ): Query<T> = SelectAllTemplatesTypePaginatedQuery(limit, offset) { cursor ->
    mapper(
      GGIssueCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGIssueTypeAdapter.uidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * Maps each page row into SelectAllTemplatesTypePaginated.
   */
  public fun selectAllTemplatesTypePaginated(limit: Long, offset: Long): Query<SelectAllTemplatesTypePaginated>
      = selectAllTemplatesTypePaginated(limit, offset) { categoryUid, categoryName, typeUid, typeName, isActive, templateJson ->
    SelectAllTemplatesTypePaginated(
      categoryUid,
      categoryName,
      typeUid,
      typeName,
      isActive,
      templateJson
    )
  }

  /**
   * Counts the type groups that the paginated list pages over, so callers can work out page
   * counts: 45 types at limit 20 gives 3 pages. It joins only type and template, not category, so
   * the count equals the listed rows only while every type's category row exists.
   */
  public fun paginationTotalCount(): Query<Long> = Query(-806453701,
      arrayOf("GGIssueType", "GGIssueTemplate"), driver, "GGIssueTemplate.sq", "paginationTotalCount",
      "SELECT COUNT(*) FROM (SELECT * FROM GGIssueType INNER JOIN GGIssueTemplate ON GGIssueType.uid=GGIssueTemplate.typeUid GROUP BY GGIssueType.uid)")
      { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The same searchQuery decides both which types appear and which templates go into each type's
   * JSON, so a listed type shows only its matching templates.
   */
  public fun <T : Any> searchTemplatesTypePaginated(
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      categoryUid: GGIssueCategoryUid,
      categoryName: String,
      typeUid: GGIssueTypeUid,
      typeName: String,
      isActive: Boolean,
      templateJson: String,
    ) -> T,
  ): Query<T> = SearchTemplatesTypePaginatedQuery(searchQuery, limit, offset) { cursor ->
    mapper(
      GGIssueCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGIssueTypeAdapter.uidAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * Maps each search row into SearchTemplatesTypePaginated.
   */
  public fun searchTemplatesTypePaginated(
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<SearchTemplatesTypePaginated> = searchTemplatesTypePaginated(searchQuery, limit, offset)
      { categoryUid, categoryName, typeUid, typeName, isActive, templateJson ->
    SearchTemplatesTypePaginated(
      categoryUid,
      categoryName,
      typeUid,
      typeName,
      isActive,
      templateJson
    )
  }

  /**
   * Pass the same searchQuery given to searchTemplatesTypePaginated so the count matches the pages
   * it produces.
   */
  public fun paginationTemplateTypeSearch(searchQuery: String): Query<Long>
      = PaginationTemplateTypeSearchQuery(searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR REPLACE deletes any row that clashes on a unique key and inserts this one. Every
   * column is therefore overwritten, and a null field here clears the stored value rather than
   * keeping the old one.
   */
  public fun upsert(template: GGIssueTemplate) {
    // The 25 placeholders are bound by index 0 to 24 in the order of the column list, so adding a
    // column means changing the list, the count and the binds together.
    driver.execute(-1109927291, """INSERT OR REPLACE INTO GGIssueTemplate (uid, title, description, status, isPublished, categoryUid, typeUid, rootCauseUid, assigneeId, watcherIds, daysTilStartDate, daysTilDueDate, locationUid, locationDetails, customFields, isActive, numberOfIssues, permittedActions, permittedAttributes, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 25) {
          // The uid is always encoded; it is not optional here.
          bindString(0, GGIssueTemplateAdapter.uidAdapter.encode(template.uid))
          bindString(1, template.title)
          bindString(2, template.description)
          bindString(3, template.status)
          bindBoolean(4, template.isPublished)
          // Nullable references skip the adapter and bind NULL when absent.
          bindString(5, template.categoryUid?.let { GGIssueTemplateAdapter.categoryUidAdapter.encode(it) })
          bindString(6, template.typeUid?.let { GGIssueTemplateAdapter.typeUidAdapter.encode(it) })
          bindString(7, template.rootCauseUid?.let { GGIssueTemplateAdapter.rootCauseUidAdapter.encode(it) })
          bindString(8, template.assigneeId?.let { GGIssueTemplateAdapter.assigneeIdAdapter.encode(it) })
          // List fields are always encoded to a string, never NULL, which the !! reads in
          // forGGIssueTemplateUid depend on.
          bindString(9, GGIssueTemplateAdapter.watcherIdsAdapter.encode(template.watcherIds))
          bindLong(10, template.daysTilStartDate)
          bindLong(11, template.daysTilDueDate)
          bindString(12, template.locationUid?.let { GGIssueTemplateAdapter.locationUidAdapter.encode(it) })
          bindString(13, template.locationDetails)
          bindString(14, GGIssueTemplateAdapter.customFieldsAdapter.encode(template.customFields))
          bindBoolean(15, template.isActive)
          bindLong(16, template.numberOfIssues)
          bindString(17, GGIssueTemplateAdapter.permittedActionsAdapter.encode(template.permittedActions))
          bindString(18, GGIssueTemplateAdapter.permittedAttributesAdapter.encode(template.permittedAttributes))
          bindString(19, template.createdAt?.let { GGIssueTemplateAdapter.createdAtAdapter.encode(it) })
          bindString(20, template.createdBy)
          bindString(21, template.updatedAt?.let { GGIssueTemplateAdapter.updatedAtAdapter.encode(it) })
          bindString(22, template.updatedBy)
          bindString(23, template.deletedAt?.let { GGIssueTemplateAdapter.deletedAtAdapter.encode(it) })
          bindString(24, template.deletedBy)
        }
    // Runs after the write so queries listening on GGIssueTemplate re-execute and see the change;
    // it reuses the statement's identifier.
    notifyQueries(-1109927291) { emit ->
      emit("GGIssueTemplate")
    }
  }

  /**
   * Removes every template whose uid is in the collection with a single statement.
   */
  public fun delete(uid: Collection<GGIssueTemplateUid>) {
    // createArguments builds one placeholder per uid, so three uids give (?, ?, ?) and the SQL
    // text changes with the size.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text varies with the collection size, so the
    // statement is not cached under a fixed key. Each uid is encoded and bound at its own index.
    driver.execute(null, """DELETE FROM GGIssueTemplate WHERE uid IN $uidIndexes""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
              bindString(index, GGIssueTemplateAdapter.uidAdapter.encode(uid_))
            }
          }
    // Notifies GGIssueTemplate listeners so lists and counts refresh after the delete.
    notifyQueries(-1606990079) { emit ->
      emit("GGIssueTemplate")
    }
  }

  /**
   * Keeps the uid so each execution binds it again. It listens only on GGIssueTemplate, since the
   * lookup reads no other table.
   */
  private inner class ForGGIssueTemplateUidQuery<out T : Any>(
    public val uid: GGIssueTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueTemplate", listener = listener)
    }

    /**
     * LIMIT 1 stops at the first match, so the query yields zero or one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(564929616,
        """SELECT * FROM GGIssueTemplate WHERE GGIssueTemplate.uid = ? LIMIT 1""", mapper, 1) {
      // The uid goes through the same adapter used by upsert, so the stored and searched strings
      // match.
      bindString(0, GGIssueTemplateAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "GGIssueTemplate.sq:forGGIssueTemplateUid"
  }

  /**
   * Listens on all three tables because row values come from category and type as well as
   * template, so a rename in any of them re-runs the page.
   */
  private inner class SelectAllTemplatesTypePaginatedQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueCategory", "GGIssueType", "GGIssueTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueCategory", "GGIssueType", "GGIssueTemplate", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1409087799,
        """
    |SELECT
    |    GGIssueCategory.uid AS "CategoryUid",
    |    GGIssueCategory.name AS "CategoryName",
    |	GGIssueType.uid AS "TypeUid",
    |    GGIssueType.name AS "TypeName",
    |    GGIssueCategory.isActive,
    |    (SELECT json_group_array(
    |        json_object(
    |            'uid', uid,
    |            'title', title,
    |            'is_active', isActive,
    |            'category_uid', categoryUid
    |        )
    |    ) FROM (SELECT * FROM GGIssueTemplate
    |    WHERE typeUid = GGIssueType.uid
    |    ORDER BY title ASC)) AS templateJson
    |FROM GGIssueType
    |	INNER JOIN GGIssueTemplate ON GGIssueType.uid=GGIssueTemplate.typeUid
    |    INNER JOIN GGIssueCategory ON GGIssueCategory.uid=GGIssueType.categoryUid
    |	GROUP BY GGIssueType.uid
    |    ORDER BY GGIssueCategory.name, GGIssueType.name COLLATE NOCASE ASC
    |    LIMIT ? OFFSET ?
  """.trimMargin(), mapper, 2) {
      // Binds follow placeholder order: limit first, then offset.
      bindLong(0, limit)
      bindLong(1, offset)
    }

    override fun toString(): String = "GGIssueTemplate.sq:selectAllTemplatesTypePaginated"
  }

  /**
   * Listens on all three tables for the same reason as the unsearched page query.
   */
  private inner class SearchTemplatesTypePaginatedQuery<out T : Any>(
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueCategory", "GGIssueType", "GGIssueTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueCategory", "GGIssueType", "GGIssueTemplate", listener =
          listener)
    }

    /**
     * The search text is wrapped in % on both sides, so it matches anywhere in a title, and an
     * empty search matches every title. With ESCAPE '\', a caller must put a backslash before % or
     * _ to match them literally. SQLite LIKE ignores ASCII case by default, so "leak" also finds
     * "Leak check".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-316811624,
        """
    |SELECT
    |    GGIssueCategory.uid AS "CategoryUid",
    |    GGIssueCategory.name AS "CategoryName",
    |	GGIssueType.uid AS "TypeUid",
    |    GGIssueType.name AS "TypeName",
    |    GGIssueCategory.isActive,
    |    (SELECT json_group_array(
    |        json_object(
    |            'uid', uid,
    |            'title', title,
    |            'is_active', isActive,
    |            'category_uid', categoryUid
    |        )
    |    ) FROM (SELECT * FROM GGIssueTemplate
    |    WHERE typeUid = GGIssueType.uid AND GGIssueTemplate.title LIKE ('%' || ? || '%') ESCAPE '\'
    |    ORDER BY title ASC)) AS templateJson
    |FROM GGIssueType
    |	INNER JOIN GGIssueTemplate ON GGIssueType.uid=GGIssueTemplate.typeUid AND GGIssueTemplate.title LIKE ('%' || ? || '%') ESCAPE '\'
    |    INNER JOIN GGIssueCategory ON GGIssueCategory.uid=GGIssueType.categoryUid
    |	GROUP BY GGIssueType.uid
    |    ORDER BY GGIssueCategory.name, GGIssueType.name COLLATE NOCASE ASC
    |    LIMIT ? OFFSET ?
  """.trimMargin(), mapper, 4) {
      // searchQuery fills the first two slots, one in the JSON subquery and one in the join, so a
      // listed type always has at least one match in its JSON. limit and offset take the last two
      // slots.
      bindString(0, searchQuery)
      bindString(1, searchQuery)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    override fun toString(): String = "GGIssueTemplate.sq:searchTemplatesTypePaginated"
  }

  /**
   * Counts types that have at least one template whose title matches. Rows are grouped by type, so
   * this is a count of types, not of matching templates.
   */
  private inner class PaginationTemplateTypeSearchQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on type and template only, matching the two tables the count reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssueType", "GGIssueTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssueType", "GGIssueTemplate", listener = listener)
    }

    /**
     * Filters titles before grouping by type, and unlike the search list it skips the category
     * join.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1800248404,
        """
    |SELECT COUNT(*) FROM (
    |    SELECT * FROM GGIssueType INNER JOIN GGIssueTemplate ON GGIssueType.uid=GGIssueTemplate.typeUid WHERE GGIssueTemplate.title
    |    LIKE ('%' || ? || '%') ESCAPE '\' GROUP BY GGIssueType.uid
    |)
  """.trimMargin(), mapper, 1) {
      // Bound once; the same text must be passed to the search list for the totals to line up.
      bindString(0, searchQuery)
    }

    override fun toString(): String = "GGIssueTemplate.sq:paginationTemplateTypeSearch"
  }
}
