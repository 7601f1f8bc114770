/*
 * Reads issue records from a SQLite database through SQLDelight and turns each result row into
 * typed values. Every public query comes as a pair: a generic method that takes a mapper lambda
 * and decodes cursor columns by position through the constructor's adapters, and a wrapper that
 * supplies a row-class constructor as that mapper. The generic method either builds a Query
 * directly from fixed SQL or creates one of the inner Query subclasses. Each subclass's execute
 * assembles the SQL, binds arguments in the same left-to-right order as the placeholders, and its
 * addListener and removeListener name the tables whose changes re-run it. Most full-issue queries
 * repeat the same subqueries, which fold assignees, watchers and custom fields into
 * separator-joined strings and attach the issue's placement on a current sheet.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet

/**
 * Holds the driver, which goes to TransacterImpl and is used by every inner query class, plus one
 * adapter per table whose columns need conversion. Typed arguments are passed through encode
 * before being bound as strings, and string columns are passed through decode when rows are read
 * back. Decoding borrows adapters across tables: SheetAdapter reads currentSheetUid and
 * PlacementAdapter reads annotationUid. Changing one adapter therefore changes every query here
 * that reads or binds that kind of value.
 */
public class GGIssueCompositeQueries(
  driver: SqlDriver,
  internal val GGIssueTypeAdapter: GGIssueType.Adapter,
  internal val GGIssueAdapter: GGIssue.Adapter,
  internal val SheetAdapter: Sheet.Adapter,
  internal val RelationshipEntityAdapter: RelationshipEntity.Adapter,
  internal val PlacementAdapter: Placement.Adapter,
  internal val BinaryDataStateAdapter: BinaryDataState.Adapter,
  internal val DocumentAdapter: Document.Adapter,
  internal val AnnotationRootAdapter: AnnotationRoot.Adapter,
  internal val SurfaceAdapter: Surface.Adapter,
  internal val BinaryDataAdapter: BinaryData.Adapter,
) : TransacterImpl(driver) {
  /**
   * Every filter pairs a Long flag with its value, and the SQL applies the value only when the
   * flag is exactly 1; 0 or any other number switches the filter off. Enabling a list filter with
   * an empty list matches nothing. Enabling a date bound while passing null drops every row,
   * because (? IS NOT NULL) is then false. Date ranges are half open: each From bound uses >= and
   * each To bound uses <, against adapter-encoded strings. isPublished has no flag, and null
   * disables it. uid, title and status are read with !! and throw if null.
   */
  public fun <T : Any> issueListWithFilters(
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusTypes: Collection<String>,
    categoryFilterEnabled: Long,
    categories: Collection<GGIssueCategoryUid>,
    typeFilterEnabled: Long,
    types: Collection<GGIssueTypeUid>,
    createdByFilterEnabled: Long,
    createdByList: Collection<String>,
    rootCauseFilterEnabled: Long,
    rootCauseUids: Collection<GGRootCauseUid>,
    locationsFilterEnabled: Long,
    locationUids: Collection<GGLocationUid>,
    isPublished: Boolean?,
    assigneeFilterEnabled: Long,
    assignees: Collection<String>,
    viewableFileFilterEnabled: Long,
    viewableGuid: String?,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    startDateFromFilterEnabled: Long,
    startDateFrom: RelativeDate?,
    startDateToFilterEnabled: Long,
    startDateTo: RelativeDate?,
    createdAtFromFilterEnabled: Long,
    createdAtFrom: AbsoluteDateTime?,
    createdAtToFilterEnabled: Long,
    createdAtTo: AbsoluteDateTime?,
    orderColumn: String,
    orderDirection: String,
    mapper: (
      GGIssueUid,
      String,
      Long?,
      String,
      String?,
      String?,
      Double?,
      Double?,
    ) -> T,
  ): Query<T> = IssueListWithFiltersQuery(searchQueryEnabled, searchQuery, statusFilterEnabled,
      statusTypes, categoryFilterEnabled, categories, typeFilterEnabled, types,
      createdByFilterEnabled, createdByList, rootCauseFilterEnabled, rootCauseUids,
      locationsFilterEnabled, locationUids, isPublished, assigneeFilterEnabled, assignees,
      viewableFileFilterEnabled, viewableGuid, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, startDateFromFilterEnabled, startDateFrom,
      startDateToFilterEnabled, startDateTo, createdAtFromFilterEnabled, createdAtFrom,
      createdAtToFilterEnabled, createdAtTo, orderColumn, orderDirection) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getDouble(6),
      cursor.getDouble(7)
    )
  }

  /**
   * orderColumn chooses the sort key and orderDirection, matched exactly as 'ASC' or 'DESC',
   * chooses its direction. For displayId, title, status and dueDate, a leading key puts issues
   * with a null displayId first in either direction. Titles sort by lower(title), status sorts by
   * the statusOrder column, and a null dueDate is replaced by a fixed string so it still has a
   * key. Any other column gives every row equal keys. Example: 'title' with 'DESC' gives the
   * null-displayId issues first, then the rest, each group sorted by title descending.
   */
  public fun issueListWithFilters(
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusTypes: Collection<String>,
    categoryFilterEnabled: Long,
    categories: Collection<GGIssueCategoryUid>,
    typeFilterEnabled: Long,
    types: Collection<GGIssueTypeUid>,
    createdByFilterEnabled: Long,
    createdByList: Collection<String>,
    rootCauseFilterEnabled: Long,
    rootCauseUids: Collection<GGRootCauseUid>,
    locationsFilterEnabled: Long,
    locationUids: Collection<GGLocationUid>,
    isPublished: Boolean?,
    assigneeFilterEnabled: Long,
    assignees: Collection<String>,
    viewableFileFilterEnabled: Long,
    viewableGuid: String?,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    startDateFromFilterEnabled: Long,
    startDateFrom: RelativeDate?,
    startDateToFilterEnabled: Long,
    startDateTo: RelativeDate?,
    createdAtFromFilterEnabled: Long,
    createdAtFrom: AbsoluteDateTime?,
    createdAtToFilterEnabled: Long,
    createdAtTo: AbsoluteDateTime?,
    orderColumn: String,
    orderDirection: String,
  ): Query<IssueListWithFilters> = issueListWithFilters(searchQueryEnabled, searchQuery,
      statusFilterEnabled, statusTypes, categoryFilterEnabled, categories, typeFilterEnabled, types,
      createdByFilterEnabled, createdByList, rootCauseFilterEnabled, rootCauseUids,
      locationsFilterEnabled, locationUids, isPublished, assigneeFilterEnabled, assignees,
      viewableFileFilterEnabled, viewableGuid, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, startDateFromFilterEnabled, startDateFrom,
      startDateToFilterEnabled, startDateTo, createdAtFromFilterEnabled, createdAtFrom,
      createdAtToFilterEnabled, createdAtTo, orderColumn, orderDirection) { uid, title, displayId,
      status, assignee, code, latitude, longitude ->
    IssueListWithFilters(
      uid,
      title,
      displayId,
      status,
      assignee,
      code,
      latitude,
      longitude
    )
  }

  /**
   * Uses the library's Query factory instead of an inner class because this SQL text never
   * changes. The number is the statement identifier the driver can cache under, and the table
   * array is what listeners watch. All joins are LEFT JOINs, so every issue appears. An issue with
   * no assignees, watchers or custom fields gets '' in those columns through IFNULL, and one with
   * no placement on a current sheet gets null in the last three. Columns 0 to 26 come from
   * GGIssue.* in table order, so the indices hold only while that table keeps these columns in
   * this order.
   */
  public fun <T : Any> selectAllIssues(mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    watcherObjects: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid?,
  ) -> T): Query<T> = Query(1767721965, arrayOf("GGIssue", "GGIssueAssignee", "GGIssueWatcher",
      "GGIssueCustomField", "Sheet", "Placement", "AnnotationRoot"), driver, "GGIssueComposite.sq",
      "selectAllIssues",
      """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(assignees.assignees, '') AS assignees,
      |    IFNULL(b.watcherObjects, '') AS watcherObjects,
      |    IFNULL(c.customFields, '') AS customFields,
      |    AnnotationRoot.currentSheetUid AS currentSheetUid,
      |    AnnotationRoot.currentSheetName AS currentSheetName,
      |    AnnotationRoot.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS assignees ON assignees.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(watcherUid || '<ISSUES_PARAMS_SEPARATOR>' || watcherType, '<ISSUES_SEPARATOR>') AS watcherObjects
      |    FROM GGIssueWatcher
      |    GROUP BY issueUid
      |) AS b ON b.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |	Sheet.uid AS currentSheetUid,
      |    Sheet.name AS currentSheetName,
      |	Placement.uid,
      |	AnnotationRoot.boundEntityId
      |    FROM Sheet
      |    JOIN Placement ON Sheet.uid=Placement.surfaceUid
      |    JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
      |        AND AnnotationRoot.boundEntityType='issue'
      |    WHERE Sheet.isCurrent GROUP BY AnnotationRoot.boundEntityId HAVING AnnotationRoot.createdAt = MAX(AnnotationRoot.createdAt)
      |)  AnnotationRoot ON AnnotationRoot.boundEntityId= GGIssue.uid
      """.trimMargin(), mapper = { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)?.let { PlacementAdapter.uidAdapter.decode(it) }
    )
  })

  /**
   * The SelectAllIssues constructor must take its parameters in the 33-column order that the
   * mapper reads.
   */
  public fun selectAllIssues(): Query<SelectAllIssues> = selectAllIssues(::SelectAllIssues)

  /**
   * Produces a lighter 14-column row for lists, without watchers, description or sheet data. GROUP
   * BY GGIssue.uid keeps one row per issue. ORDER BY displayId puts issues with a null displayId
   * first, since SQLite sorts NULL lowest in ascending order. Columns 5 (assignees) and 11
   * (customFields) are read with !!, which holds because IFNULL turns a missing subquery match
   * into ''. The column order differs from the full issue rows: status sits at 2 and displayId at
   * 3.
   */
  public fun <T : Any> selectAllListIssues(mapper: (
    GGIssueUid,
    String,
    String,
    Long?,
    GGIssueTypeUid?,
    String,
    GGLocationUid?,
    RelativeDate?,
    RelativeDate?,
    AbsoluteDateTime?,
    GGRootCauseUid?,
    String,
    Double?,
    Double?,
  ) -> T): Query<T> = Query(1317251243, arrayOf("GGIssue", "GGIssueAssignee",
      "GGIssueCustomField"), driver, "GGIssueComposite.sq", "selectAllListIssues",
      """
      |SELECT
      |    GGIssue.uid,
      |    GGIssue.title,
      |    GGIssue.status,
      |    GGIssue.displayId,
      |    GGIssue.typeUid,
      |    IFNULL(a.assignees, '') AS assignees,
      |    GGIssue.locationUid,
      |    GGIssue.dueDate,
      |    GGIssue.startDate,
      |    GGIssue.createdAt,
      |    GGIssue.rootCauseUid,
      |    IFNULL(c.customFields, '') AS customFields,
      |    GGIssue.latitude,
      |    GGIssue.longitude
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |GROUP BY GGIssue.uid
      |ORDER BY GGIssue.displayId
      """.trimMargin(), mapper = { cursor ->
    mapper(
      cursor.getString(0)!!.let { GGIssueAdapter.uidAdapter.decode(it) },
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getString(4)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(8)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(9)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(10)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(11)!!,
      cursor.getDouble(12),
      cursor.getDouble(13)
    )
  })

  /**
   * Builds SelectAllListIssues from the 14 columns in select order.
   */
  public fun selectAllListIssues(): Query<SelectAllListIssues> = selectAllListIssues { uid,
      title, status, displayId, typeUid, assignees, locationUid, dueDate, startDate, createdAt,
      rootCauseUid, customFields, latitude, longitude ->
    SelectAllListIssues(
      uid,
      title,
      status,
      displayId,
      typeUid,
      assignees,
      locationUid,
      dueDate,
      startDate,
      createdAt,
      rootCauseUid,
      customFields,
      latitude,
      longitude
    )
  }

  /**
   * Differs from the other full-row readers in one place. annotationUid at column 32 is decoded
   * with !! because this query's inner joins give every row a placement, so the row type carries a
   * non-null PlacementUid. currentSheetUid and currentSheetName can still be null. They come from
   * a LEFT JOIN on the issue's placement on a current sheet, and that need not be the sheet passed
   * in.
   */
  public fun <T : Any> selectIssuesBySheet(sheetUid: SheetUid, mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    watcherObjects: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid,
  ) -> T): Query<T> = SelectIssuesBySheetQuery(sheetUid) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(31),
      PlacementAdapter.uidAdapter.decode(cursor.getString(32)!!)
    )
  }

  /**
   * Passes the SelectIssuesBySheet constructor as the mapper, so its parameters must follow the 33
   * positions read above, with annotationUid non-null.
   */
  public fun selectIssuesBySheet(sheetUid: SheetUid): Query<SelectIssuesBySheet> =
      selectIssuesBySheet(sheetUid, ::SelectIssuesBySheet)

  /**
   * A null typeUid is accepted. The SQL switches to IS, so null selects issues that have no type,
   * while a value selects issues with exactly that type. Apart from that filter, each row is built
   * from the same 33 columns as selectAllIssues.
   */
  public fun <T : Any> selectIssuesByType(typeUid: GGIssueTypeUid?, mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    watcherObjects: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid?,
  ) -> T): Query<T> = SelectIssuesByTypeQuery(typeUid) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)?.let { PlacementAdapter.uidAdapter.decode(it) }
    )
  }

  /**
   * Wraps the generic overload with the SelectIssuesByType constructor, whose 33 parameters must
   * line up with the column reads above.
   */
  public fun selectIssuesByType(typeUid: GGIssueTypeUid?): Query<SelectIssuesByType> =
      selectIssuesByType(typeUid, ::SelectIssuesByType)

  /**
   * Looks up a single issue in the same 14-column list shape as selectAllListIssues. An unknown
   * uid gives an empty result rather than an error, so a caller reading one row must allow for
   * none.
   */
  public fun <T : Any> gglistIssueUid(uid: GGIssueUid, mapper: (
    GGIssueUid,
    String,
    String,
    Long?,
    GGIssueTypeUid?,
    String,
    GGLocationUid?,
    RelativeDate?,
    RelativeDate?,
    AbsoluteDateTime?,
    GGRootCauseUid?,
    String,
    Double?,
    Double?,
  ) -> T): Query<T> = GglistIssueUidQuery(uid) { cursor ->
    mapper(
      cursor.getString(0)!!.let { GGIssueAdapter.uidAdapter.decode(it) },
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getString(4)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(8)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(9)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(10)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(11)!!,
      cursor.getDouble(12),
      cursor.getDouble(13)
    )
  }

  /**
   * Returns SelectAllListIssues as its row type because its columns match selectAllListIssues one
   * for one.
   */
  public fun gglistIssueUid(uid: GGIssueUid): Query<SelectAllListIssues> = gglistIssueUid(uid) {
      // The first lambda parameter is named uid_ because uid already names the method's argument.
      // Inside the lambda uid_ is the decoded column, which the WHERE clause makes equal to the
      // argument.
      uid_, title, status, displayId, typeUid, assignees, locationUid, dueDate, startDate, createdAt,
      rootCauseUid, customFields, latitude, longitude ->
    SelectAllListIssues(
      uid_,
      title,
      status,
      displayId,
      typeUid,
      assignees,
      locationUid,
      dueDate,
      startDate,
      createdAt,
      rootCauseUid,
      customFields,
      latitude,
      longitude
    )
  }

  /**
   * Returns at most one full row for the issue. The sheet columns come from a subquery that joins
   * current sheets, their placements and issue-bound annotations, groups them by bound entity, and
   * keeps a group only when its AnnotationRoot.createdAt equals MAX(createdAt). So when
   * currentSheetUid, currentSheetName and annotationUid are not null, they come from an annotation
   * with the latest createdAt. Example: annotations at T1 and a later T2 on current sheets report
   * T2's sheet and placement.
   */
  public fun <T : Any> forGGIssueUid(uid: GGIssueUid, mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    watcherObjects: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid?,
  ) -> T): Query<T> = ForGGIssueUidQuery(uid) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)?.let { PlacementAdapter.uidAdapter.decode(it) }
    )
  }

  /**
   * Wraps the generic overload with the ForGGIssueUid constructor as the 33-column mapper.
   */
  public fun forGGIssueUid(uid: GGIssueUid): Query<ForGGIssueUid> =
      forGGIssueUid(uid, ::ForGGIssueUid)

  /**
   * Gives one full row per matching uid, in no guaranteed order, since the SQL has no ORDER BY.
   * Uids not in the table are simply absent. A uid repeated in the collection still yields one
   * row, because IN only tests membership. An empty collection produces IN () and returns nothing.
   */
  public fun <T : Any> forGGIssueUids(uids: Collection<GGIssueUid>, mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    watcherObjects: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid?,
  ) -> T): Query<T> = ForGGIssueUidsQuery(uids) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)?.let { PlacementAdapter.uidAdapter.decode(it) }
    )
  }

  /**
   * Wraps the generic overload with the ForGGIssueUids constructor as the 33-column mapper.
   */
  public fun forGGIssueUids(uids: Collection<GGIssueUid>): Query<ForGGIssueUids> =
      forGGIssueUids(uids, ::ForGGIssueUids)

  /**
   * Rows of issues whose status is in the given list; an empty list gives `IN ()` and so no rows.
   * This query has no watcher join, so it returns 32 columns, not 33. customFields is at 28,
   * currentSheetUid at 29, currentSheetName at 30 and annotationUid at 31. Its row type is
   * therefore WithGGIssueStatuses, which has no watcherObjects.
   */
  public fun <T : Any> withGGIssueStatuses(status: Collection<String>, mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid?,
  ) -> T): Query<T> = WithGGIssueStatusesQuery(status) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(30),
      cursor.getString(31)?.let { PlacementAdapter.uidAdapter.decode(it) }
    )
  }

  /**
   * Uses the WithGGIssueStatuses constructor, which has 32 parameters. A constructor reference of
   * another arity would not match this mapper's function type and would not compile.
   */
  public fun withGGIssueStatuses(status: Collection<String>): Query<WithGGIssueStatuses> =
      withGGIssueStatuses(status, ::WithGGIssueStatuses)

  /**
   * Works as the complement of withGGIssueStatuses, but keeps the watcher join and so reads the
   * full 33 columns. NOT IN with an empty collection is true for every row. An empty list
   * therefore returns all issues, while ["A"] drops only issues whose status is A.
   */
  public fun <T : Any> withoutGGIssueStatuses(status: Collection<String>, mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    watcherObjects: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid?,
  ) -> T): Query<T> = WithoutGGIssueStatusesQuery(status) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)?.let { PlacementAdapter.uidAdapter.decode(it) }
    )
  }

  /**
   * Wraps the generic overload with the WithoutGGIssueStatuses constructor as the 33-column
   * mapper.
   */
  public fun withoutGGIssueStatuses(status: Collection<String>): Query<WithoutGGIssueStatuses> =
      withoutGGIssueStatuses(status, ::WithoutGGIssueStatuses)

  /**
   * Takes the issue's id as a RelationshipEntityUid and returns the name of the document whose
   * latestBubbleUrn equals the uid of a 'markupdocument' entity in the same relationship. The
   * scalar subquery supplies only its first row to the comparison, so only one such entity is
   * considered. No match gives an empty result. name is read with !!.
   */
  public fun documentAssociatedName(ggIssueUid: RelationshipEntityUid): Query<String> =
      DocumentAssociatedNameQuery(ggIssueUid) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Uses a join instead of a scalar subquery, unlike documentAssociatedName. It therefore returns
   * one row per related markup document, and it also requires the bound entity row itself to have
   * type issue.
   */
  public fun <T : Any> documentAssociated(ggIssueUid: RelationshipEntityUid, mapper: (
    DocumentUid,
    String,
  ) -> T): Query<T> = DocumentAssociatedQuery(ggIssueUid) { cursor ->
    mapper(
      cursor.getString(0)!!.let { DocumentAdapter.uidAdapter.decode(it) },
      cursor.getString(1)!!
    )
  }

  /**
   * Packs the two columns, decoded document uid and name, into DocumentAssociated.
   */
  public fun documentAssociated(ggIssueUid: RelationshipEntityUid): Query<DocumentAssociated> =
      documentAssociated(ggIssueUid) { uid, name ->
    DocumentAssociated(
      uid,
      name
    )
  }

  /**
   * Finds the document whose versionUid matches the base entity of a surface that carries a
   * placement of an annotation bound to this id. Only the newest annotation's row is kept. The id
   * is a plain String?, and null switches the SQL to IS NULL, matching annotations with no bound
   * entity. The third column is decoded with AnnotationRootAdapter, and viewableGuid may be null.
   */
  public fun <T : Any> documentAssociatedWithSurface(ggIssueUid: String?, mapper: (
    DocumentUid,
    String,
    AnnotationUid,
    String?,
  ) -> T): Query<T> = DocumentAssociatedWithSurfaceQuery(ggIssueUid) { cursor ->
    mapper(
      cursor.getString(0)!!.let { DocumentAdapter.uidAdapter.decode(it) },
      cursor.getString(1)!!,
      cursor.getString(2)!!.let { AnnotationRootAdapter.uidAdapter.decode(it) },
      cursor.getString(3)
    )
  }

  /**
   * Packs the four columns into DocumentAssociatedWithSurface in SELECT order; viewableGuid passes
   * through as nullable.
   */
  public fun documentAssociatedWithSurface(ggIssueUid: String?): Query<DocumentAssociatedWithSurface> =
      documentAssociatedWithSurface(ggIssueUid) { uid, name, annotationUid, viewableGuid ->
    DocumentAssociatedWithSurface(
      uid,
      name,
      annotationUid,
      viewableGuid
    )
  }

  /**
   * Performs a two-step lookup in one statement. It reads GGIssue.markups for the uid and matches
   * it against Document.lineageUrn. If the issue has null markups, or no document has that
   * lineage, the result is empty.
   */
  public fun markupAssociated(ggIssueUid: GGIssueUid): Query<String> =
      MarkupAssociatedQuery(ggIssueUid) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Follows the same shape as documentAssociatedWithSurface but joins Sheet on
   * Surface.baseEntityUid. It yields the sheet behind the newest annotation among those whose
   * surface belongs to a sheet.
   */
  public fun <T : Any> sheetAssociatedWithSurface(ggIssueUid: String?, mapper: (
    SheetUid,
    String,
  ) -> T): Query<T> = SheetAssociatedWithSurfaceQuery(ggIssueUid) { cursor ->
    mapper(
      cursor.getString(0)!!.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(1)!!
    )
  }

  /**
   * Packs decoded sheet uid and name into SheetAssociatedWithSurface.
   */
  public fun sheetAssociatedWithSurface(ggIssueUid: String?): Query<SheetAssociatedWithSurface> =
      sheetAssociatedWithSurface(ggIssueUid) { uid, name ->
    SheetAssociatedWithSurface(
      uid,
      name
    )
  }

  /**
   * Returns the uid of the newest placement, ordered by the placement's own createdAt rather than
   * the annotation's, among placements of annotations bound to the id. The result is empty when no
   * placement exists.
   */
  public fun issueAnnotation(ggIssueUid: String?): Query<PlacementUid> =
      IssueAnnotationQuery(ggIssueUid) { cursor ->
    cursor.getString(0)!!.let { PlacementAdapter.uidAdapter.decode(it) }
  }

  /**
   * Orders by the same placement createdAt as issueAnnotation, but returns the surface's type,
   * decoded by SurfaceAdapter.typeAdapter into a DbEnum. When two placements share the newest
   * createdAt, the two queries may pick different ones.
   */
  public fun issueSurfaceType(ggIssueUid: String?): Query<DbEnum<SurfaceType>> =
      IssueSurfaceTypeQuery(ggIssueUid) { cursor ->
    cursor.getString(0)!!.let { SurfaceAdapter.typeAdapter.decode(it) }
  }

  /**
   * Finds the issue that owns a placement. It inner-joins AnnotationRoot on boundEntityId, then
   * Placement, and filters on Placement.uid, so an unknown uid gives no row. The annotationUid
   * column comes from alias s, the current-sheet placement picked by the createdAt maximum, so it
   * may differ from the uid passed in or be null.
   */
  public fun <T : Any> byAnnotationUid(uid: PlacementUid?, mapper: (
    uid: GGIssueUid,
    title: String,
    displayId: Long?,
    rootCauseUid: GGRootCauseUid?,
    description: String?,
    status: String,
    dueDate: RelativeDate?,
    startDate: RelativeDate?,
    openedBy: String?,
    openedAt: AbsoluteDateTime?,
    closedBy: String?,
    closedAt: AbsoluteDateTime?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    locationDetails: String?,
    permittedAttributes: List<String>,
    permittedActions: List<String>,
    permittedStatuses: List<String>,
    typeUid: GGIssueTypeUid?,
    isPublished: Boolean?,
    locationUid: GGLocationUid?,
    watcherIds: List<OxygenUid>,
    markups: String?,
    latitude: Double?,
    longitude: Double?,
    assignees: String?,
    watcherObjects: String?,
    customFields: String?,
    currentSheetUid: SheetUid?,
    currentSheetName: String?,
    annotationUid: PlacementUid?,
  ) -> T): Query<T> = ByAnnotationUidQuery(uid) { cursor ->
    mapper(
      GGIssueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { GGIssueAdapter.rootCauseUidAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGIssueAdapter.dueDateAdapter.decode(it) },
      cursor.getString(7)?.let { GGIssueAdapter.startDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { GGIssueAdapter.openedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { GGIssueAdapter.closedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { GGIssueAdapter.createdAtAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15)?.let { GGIssueAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(16),
      GGIssueAdapter.permittedAttributesAdapter.decode(cursor.getString(17)!!),
      GGIssueAdapter.permittedActionsAdapter.decode(cursor.getString(18)!!),
      GGIssueAdapter.permittedStatusesAdapter.decode(cursor.getString(19)!!),
      cursor.getString(20)?.let { GGIssueAdapter.typeUidAdapter.decode(it) },
      cursor.getBoolean(21),
      cursor.getString(22)?.let { GGIssueAdapter.locationUidAdapter.decode(it) },
      GGIssueAdapter.watcherIdsAdapter.decode(cursor.getString(23)!!),
      cursor.getString(24),
      cursor.getDouble(25),
      cursor.getDouble(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)?.let { PlacementAdapter.uidAdapter.decode(it) }
    )
  }

  /**
   * Wraps the generic overload with the ByAnnotationUid constructor as the 33-column mapper.
   */
  public fun byAnnotationUid(uid: PlacementUid?): Query<ByAnnotationUid> =
      byAnnotationUid(uid, ::ByAnnotationUid)

  /**
   * Lists binaries reachable from issues whose status is not the literal 'closed'. status is
   * nullable because BinaryDataState is LEFT JOINed, so a binary with no state row passes the
   * filter and reaches the mapper with null. The statuses argument is encoded by the same
   * BinaryDataStateAdapter that decodes column 2, so both sides use one string form.
   */
  public fun <T : Any> binaryUidsFromActiveIssues(statuses: Collection<BinaryDownloadStatus>,
      mapper: (BinaryUid, BinaryType, BinaryDownloadStatus?) -> T): Query<T> =
      BinaryUidsFromActiveIssuesQuery(statuses) { cursor ->
    mapper(
      cursor.getString(0)!!.let { BinaryDataAdapter.uidAdapter.decode(it) },
      cursor.getString(1)!!.let { BinaryDataAdapter.typeAdapter.decode(it) },
      cursor.getString(2)?.let { BinaryDataStateAdapter.statusAdapter.decode(it) }
    )
  }

  /**
   * Packs uid, type and the nullable download status into BinaryUidsFromActiveIssues.
   */
  public fun binaryUidsFromActiveIssues(statuses: Collection<BinaryDownloadStatus>):
      Query<BinaryUidsFromActiveIssues> = binaryUidsFromActiveIssues(statuses) { uid, type,
      status ->
    BinaryUidsFromActiveIssues(
      uid,
      type,
      status
    )
  }

  /**
   * Counts with COUNT(DISTINCT BD.uid), so a binary reached through several issues or paths counts
   * once. binaryUidsFromActiveIssues can list it once per distinct pair that the UNION keeps.
   * COUNT without GROUP BY always yields exactly one non-null row, so getLong(0)!! holds.
   */
  public fun binaryAttachmentsActiveIssuesCount(statuses: Collection<BinaryDownloadStatus>): Query<Long> =
      BinaryAttachmentsActiveIssuesCountQuery(statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Gives the same count without the closed-status condition, so binaries of closed issues are
   * included. Example: 10 here and 7 from the active count means 3 binaries are reached only from
   * closed issues.
   */
  public fun binaryAttachmentsIssuesCount(statuses: Collection<BinaryDownloadStatus>): Query<Long> =
      BinaryAttachmentsIssuesCountQuery(statuses) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Keeps every argument because execute builds the SQL text on each run. Each IN list gets one
   * placeholder per item, and the publish and viewable clauses switch between IS and = depending
   * on null, so execute passes a null identifier rather than a fixed one. Search with its flag at
   * 1 needs a non-null searchQuery and keeps rows whose title or displayId contains it, using LIKE
   * with backslash as the escape character. With the viewable flag on and a null viewableGuid, the
   * LEFT JOINed placement must have a null viewableGuid, which also admits issues with no
   * placement.
   */
  internal inner class IssueListWithFiltersQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val statusFilterEnabled: Long,
    public val statusTypes: Collection<String>,
    public val categoryFilterEnabled: Long,
    public val categories: Collection<GGIssueCategoryUid>,
    public val typeFilterEnabled: Long,
    public val types: Collection<GGIssueTypeUid>,
    public val createdByFilterEnabled: Long,
    public val createdByList: Collection<String>,
    public val rootCauseFilterEnabled: Long,
    public val rootCauseUids: Collection<GGRootCauseUid>,
    public val locationsFilterEnabled: Long,
    public val locationUids: Collection<GGLocationUid>,
    public val isPublished: Boolean?,
    public val assigneeFilterEnabled: Long,
    public val assignees: Collection<String>,
    public val viewableFileFilterEnabled: Long,
    public val viewableGuid: String?,
    public val dueDateFromFilterEnabled: Long,
    public val dueDateFrom: RelativeDate?,
    public val dueDateToFilterEnabled: Long,
    public val dueDateTo: RelativeDate?,
    public val startDateFromFilterEnabled: Long,
    public val startDateFrom: RelativeDate?,
    public val startDateToFilterEnabled: Long,
    public val startDateTo: RelativeDate?,
    public val createdAtFromFilterEnabled: Long,
    public val createdAtFrom: AbsoluteDateTime?,
    public val createdAtToFilterEnabled: Long,
    public val createdAtTo: AbsoluteDateTime?,
    public val orderColumn: String,
    public val orderDirection: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers the listener on the eight tables named here; a write to any of them makes the
    // filtered list re-query. The SQL also reads issue_placements, which is not among these names.
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueType", "GGIssueCategory",
          "IssueStatusOrder", "Surface", "AnnotationRoot", "Placement", listener = listener)
    }

    // Must name the same tables as addListener. A name left out here would keep the listener
    // attached to that table after removal.
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueType", "GGIssueCategory",
          "IssueStatusOrder", "Surface", "AnnotationRoot", "Placement", listener = listener)
    }

    // Placeholders are bound from index 0, left to right. Search takes four slots: the flag, then
    // the text three times. Each later filter takes its flag followed by one slot per list item.
    // With every list empty the flags sit at 4 to 9, publishedIndex is 10, viewableIndex is 13 and
    // the last order slot is 46, which gives the 47 fixed parameters. With two statuses and one
    // category, the category flag moves from 5 to 7 and publishedIndex from 10 to 13. Any change
    // to a clause's placeholders needs matching changes to these offsets.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT Issues.uid, Issues.title, Issues.displayId, Issues.status, Assignees.assignee,
      |       Types.code, Issues.latitude, Issues.longitude
      |FROM GGIssue AS Issues
      |-- Assignee
      |LEFT JOIN (
      |    SELECT issueUid, GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignee
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS Assignees ON Assignees.issueUid = Issues.uid
      |-- Type
      |LEFT JOIN (
      |    SELECT uid, name, categoryUid, code
      |    FROM GGIssueType
      |) AS Types ON Types.uid = Issues.typeUid
      |-- Category
      |LEFT JOIN (
      |    SELECT uid, name
      |    FROM GGIssueCategory
      |) AS Categories ON Types.categoryUid = Categories.uid
      |-- Status order
      |LEFT JOIN IssueStatusOrder AS StatusesOrder ON StatusesOrder.statusName = Issues.status
      |-- Placement
      |LEFT JOIN issue_placements AS Placement ON Placement.boundEntityId = Issues.uid
      |
      |-- Search
      |WHERE (1 != ? OR ((? IS NOT NULL)) AND
      |                                   (title LIKE ('%' || ? || '%') ESCAPE '\' OR
      |                                    displayId LIKE ('%' || ? || '%') ESCAPE '\'))
      |
      |-- Status filter
      |AND (1 != ? OR status IN ${createArguments(statusTypes.size)})
      |
      |-- Category filter
      |AND (1 != ? OR categoryUid IN ${createArguments(categories.size)})
      |
      |-- Type filter
      |AND (1 != ? OR typeUid IN ${createArguments(types.size)})
      |
      |-- Created By filter
      |AND (1 != ? OR createdBy IN ${createArguments(createdByList.size)})
      |
      |-- Root Cause filter
      |AND (1 != ? OR rootCauseUid IN ${createArguments(rootCauseUids.size)})
      |
      |-- Locations filter
      |AND (1 != ? OR locationUid IN ${createArguments(locationUids.size)})
      |
      |-- Publish State filter
      |AND (? IS NULL OR isPublished ${if (isPublished == null) "IS" else "="} ?)
      |
      |-- Assignee filter
      |AND (1 != ? OR assignee IN ${createArguments(assignees.size)})
      |
      |-- Placement viewable filter
      |AND (1 != ? OR Placement.viewableGuid ${if (viewableGuid == null) "IS" else "="} ?)
      |
      |-- Due Date filter
      |AND (1 != ? OR ((? IS NOT NULL) AND dueDate >= ?))
      |AND (1 != ? OR ((? IS NOT NULL) AND dueDate < ?))
      |
      |-- Start Date filter
      |AND (1 != ? OR ((? IS NOT NULL) AND startDate >= ?))
      |AND (1 != ? OR ((? IS NOT NULL) AND startDate < ?))
      |
      |-- Created At filter
      |AND (1 != ? OR ((? IS NOT NULL) AND createdAt >= ?))
      |AND (1 != ? OR ((? IS NOT NULL) AND createdAt < ?))
      |
      |-- Group By
      |GROUP BY Issues.uid
      |
      |-- Order
      |ORDER BY
      |    CASE
      |        WHEN ? = 'displayId' THEN CASE WHEN displayId IS NULL THEN 0 ELSE 1 END
      |        WHEN ? = 'title' THEN CASE WHEN displayId IS NULL THEN 0 ELSE 1 END
      |        WHEN ? = 'status' THEN CASE WHEN displayId IS NULL THEN 0 ELSE 1 END
      |        WHEN ? = 'dueDate' THEN CASE WHEN displayId IS NULL THEN 0 ELSE 1 END
      |        ELSE 1
      |    END,
      |    CASE
      |        WHEN ? = 'ASC' THEN
      |            CASE
      |                WHEN ? = 'displayId' THEN displayId
      |                WHEN ? = 'title' THEN lower(title)
      |                WHEN ? = 'status' THEN statusOrder
      |                WHEN ? = 'dueDate' THEN COALESCE(dueDate, '99999999T999999.999Z')
      |            ELSE NULL
      |        END
      |    END ASC,
      |    CASE
      |        WHEN ? = 'DESC' THEN
      |            CASE
      |                WHEN ? = 'displayId' THEN displayId
      |                WHEN ? = 'title' THEN lower(title)
      |                WHEN ? = 'status' THEN statusOrder
      |                WHEN ? = 'dueDate' THEN COALESCE(dueDate, '99999999T999999.999Z')
      |            ELSE NULL
      |        END
      |    END DESC
      """.trimMargin(),
      mapper = mapper,
      parameters = statusTypes.size + 47 + categories.size + types.size + createdByList.size +
          rootCauseUids.size + locationUids.size + assignees.size,
      binders = {
        bindLong(0, searchQueryEnabled)
        bindString(1, searchQuery)
        bindString(2, searchQuery)
        bindString(3, searchQuery)
        bindLong(4, statusFilterEnabled)
        statusTypes.forEachIndexed { index, status ->
          bindString(index + 5, status)
        }
        bindLong(statusTypes.size + 5, categoryFilterEnabled)
        categories.forEachIndexed { index, category ->
          bindString(statusTypes.size + index + 6,
              GGIssueTypeAdapter.categoryUidAdapter.encode(category))
        }
        bindLong(statusTypes.size + categories.size + 6, typeFilterEnabled)
        types.forEachIndexed { index, type ->
          bindString(statusTypes.size + categories.size + index + 7,
              GGIssueAdapter.typeUidAdapter.encode(type))
        }
        bindLong(statusTypes.size + categories.size + types.size + 7, createdByFilterEnabled)
        createdByList.forEachIndexed { index, createdBy ->
          bindString(statusTypes.size + categories.size + types.size + index + 8, createdBy)
        }
        bindLong(statusTypes.size + categories.size + types.size + createdByList.size + 8,
            rootCauseFilterEnabled)
        rootCauseUids.forEachIndexed { index, rootCause ->
          bindString(statusTypes.size + categories.size + types.size + createdByList.size + index + 9,
              GGIssueAdapter.rootCauseUidAdapter.encode(rootCause))
        }
        bindLong(statusTypes.size + categories.size + types.size + createdByList.size +
            rootCauseUids.size + 9, locationsFilterEnabled)
        locationUids.forEachIndexed { index, locationUid ->
          bindString(statusTypes.size + categories.size + types.size + createdByList.size +
              rootCauseUids.size + index + 10, GGIssueAdapter.locationUidAdapter.encode(locationUid))
        }
        // Parameters after the location list are offset by all lists bound so far
        val publishedIndex = statusTypes.size + categories.size + types.size + createdByList.size +
            rootCauseUids.size + locationUids.size + 10
        bindBoolean(publishedIndex, isPublished)
        bindBoolean(publishedIndex + 1, isPublished)
        bindLong(publishedIndex + 2, assigneeFilterEnabled)
        assignees.forEachIndexed { index, assignedTo ->
          bindString(publishedIndex + index + 3, assignedTo)
        }
        val viewableIndex = publishedIndex + assignees.size + 3
        bindLong(viewableIndex, viewableFileFilterEnabled)
        bindString(viewableIndex + 1, viewableGuid)
        bindLong(viewableIndex + 2, dueDateFromFilterEnabled)
        bindString(viewableIndex + 3, dueDateFrom?.let { GGIssueAdapter.dueDateAdapter.encode(it) })
        bindString(viewableIndex + 4, dueDateFrom?.let { GGIssueAdapter.dueDateAdapter.encode(it) })
        bindLong(viewableIndex + 5, dueDateToFilterEnabled)
        bindString(viewableIndex + 6, dueDateTo?.let { GGIssueAdapter.dueDateAdapter.encode(it) })
        bindString(viewableIndex + 7, dueDateTo?.let { GGIssueAdapter.dueDateAdapter.encode(it) })
        bindLong(viewableIndex + 8, startDateFromFilterEnabled)
        bindString(viewableIndex + 9,
            startDateFrom?.let { GGIssueAdapter.startDateAdapter.encode(it) })
        bindString(viewableIndex + 10,
            startDateFrom?.let { GGIssueAdapter.startDateAdapter.encode(it) })
        bindLong(viewableIndex + 11, startDateToFilterEnabled)
        bindString(viewableIndex + 12,
            startDateTo?.let { GGIssueAdapter.startDateAdapter.encode(it) })
        bindString(viewableIndex + 13,
            startDateTo?.let { GGIssueAdapter.startDateAdapter.encode(it) })
        bindLong(viewableIndex + 14, createdAtFromFilterEnabled)
        bindString(viewableIndex + 15,
            createdAtFrom?.let { GGIssueAdapter.createdAtAdapter.encode(it) })
        bindString(viewableIndex + 16,
            createdAtFrom?.let { GGIssueAdapter.createdAtAdapter.encode(it) })
        bindLong(viewableIndex + 17, createdAtToFilterEnabled)
        bindString(viewableIndex + 18,
            createdAtTo?.let { GGIssueAdapter.createdAtAdapter.encode(it) })
        bindString(viewableIndex + 19,
            createdAtTo?.let { GGIssueAdapter.createdAtAdapter.encode(it) })
        bindString(viewableIndex + 20, orderColumn)
        bindString(viewableIndex + 21, orderColumn)
        bindString(viewableIndex + 22, orderColumn)
        bindString(viewableIndex + 23, orderColumn)
        bindString(viewableIndex + 24, orderDirection)
        bindString(viewableIndex + 25, orderColumn)
        bindString(viewableIndex + 26, orderColumn)
        bindString(viewableIndex + 27, orderColumn)
        bindString(viewableIndex + 28, orderColumn)
        bindString(viewableIndex + 29, orderDirection)
        bindString(viewableIndex + 30, orderColumn)
        bindString(viewableIndex + 31, orderColumn)
        bindString(viewableIndex + 32, orderColumn)
        bindString(viewableIndex + 33, orderColumn)
      }
    )

    // Gives the string form of the query, pairing the source file name with the query name; the
    // other query classes build theirs the same way.
    override fun toString(): String = "GGIssueComposite.sq:issueListWithFilters"
  }

  /**
   * Carries only the sheet uid, and the SQL text never varies. execute can therefore pass a fixed
   * identifier and bind the encoded uid at its single placeholder.
   */
  internal inner class SelectIssuesBySheetQuery<out T : Any>(
    public val sheetUid: SheetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Lists Sheet because the SQL reads it twice: once for the requested sheet and once, aliased
     * CurrentSheet, for the issue's placement on a current sheet.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Mirrors addListener's seven tables so removal detaches the listener from each of them.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Inner joins to AnnotationRoot (bound type 'issue'), Placement and Sheet restrict rows to
     * issues placed on the given sheet. With no GROUP BY, an issue with two placements there
     * yields two rows, one per Placement.uid. CurrentSheet comes from a scalar subquery with no
     * ORDER BY, which yields the first current sheet SQLite finds holding a placement of this
     * issue. When there is none, the LEFT JOIN leaves both sheet columns null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -728594848,
      sql = """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(a.assignees, '') AS assignees,
      |    IFNULL(b.watcherObjects, '') AS watcherObjects,
      |    IFNULL(c.customFields, '') AS customFields,
      |    CurrentSheet.uid AS currentSheetUid,
      |    CurrentSheet.name AS currentSheetName,
      |    Placement.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(watcherUid || '<ISSUES_PARAMS_SEPARATOR>' || watcherType, '<ISSUES_SEPARATOR>') AS watcherObjects
      |    FROM GGIssueWatcher
      |    GROUP BY issueUid
      |) AS b ON b.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |JOIN AnnotationRoot ON AnnotationRoot.boundEntityType='issue' AND AnnotationRoot.boundEntityId=GGIssue.uid
      |JOIN Placement ON Placement.annotationUid = AnnotationRoot.uid
      |JOIN Sheet ON Sheet.uid=Placement.surfaceUid AND Sheet.uid = ?
      |LEFT JOIN Sheet AS CurrentSheet ON CurrentSheet.uid = (
      |    SELECT InnerSheet.uid
      |    FROM Sheet AS InnerSheet
      |    JOIN Placement AS InnerPlacement ON InnerSheet.uid=InnerPlacement.surfaceUid
      |    JOIN AnnotationRoot AS InnerAnnotation ON InnerAnnotation.uid = InnerPlacement.annotationUid
      |        AND InnerAnnotation.boundEntityType='issue' AND InnerAnnotation.boundEntityId=GGIssue.uid
      |    WHERE InnerSheet.isCurrent
      |)
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, SheetAdapter.uidAdapter.encode(sheetUid))
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:selectIssuesBySheet"
  }

  /**
   * Keeps typeUid because execute chooses between IS and = from it on every run.
   */
  internal inner class SelectIssuesByTypeQuery<out T : Any>(
    public val typeUid: GGIssueTypeUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the tables the full issue row reads. GGIssueType is not among them, although
     * changing an issue's typeUid in GGIssue does notify.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Mirrors the addListener table list exactly.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The type condition becomes the WHERE clause, placed after the current-sheet LEFT JOIN. The
     * placeholder is always bound, to null when typeUid is null. IS NULL then keeps untyped
     * issues, whereas = NULL would match nothing, which is why the operator is switched.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(a.assignees, '') AS assignees,
      |    IFNULL(b.watcherObjects, '') AS watcherObjects,
      |    IFNULL(c.customFields, '') AS customFields,
      |    AnnotationRoot.currentSheetUid AS currentSheetUid,
      |    AnnotationRoot.currentSheetName AS currentSheetName,
      |    AnnotationRoot.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(watcherUid || '<ISSUES_PARAMS_SEPARATOR>' || watcherType, '<ISSUES_SEPARATOR>') AS watcherObjects
      |    FROM GGIssueWatcher
      |    GROUP BY issueUid
      |) AS b ON b.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |	Sheet.uid AS currentSheetUid,
      |    Sheet.name AS currentSheetName,
      |	Placement.uid,
      |	AnnotationRoot.boundEntityId
      |    FROM Sheet
      |    JOIN Placement ON Sheet.uid=Placement.surfaceUid
      |    JOIN AnnotationRoot ON Placement.annotationUid = AnnotationRoot.uid
      |        AND AnnotationRoot.boundEntityType='issue'
      |    WHERE Sheet.isCurrent GROUP BY AnnotationRoot.boundEntityId HAVING AnnotationRoot.createdAt = MAX(AnnotationRoot.createdAt)
      |)  AnnotationRoot ON AnnotationRoot.boundEntityId= GGIssue.uid WHERE GGIssue.typeUid ${if (typeUid == null) "IS" else "="} ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, typeUid?.let { GGIssueAdapter.typeUidAdapter.encode(it) })
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:selectIssuesByType"
  }

  /**
   * Fixed text with one placeholder, so execute carries a fixed identifier. The uid is encoded
   * through GGIssueAdapter.uidAdapter before binding, the reverse of the decode applied to column
   * 0.
   */
  internal inner class GglistIssueUidQuery<out T : Any>(
    public val uid: GGIssueUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches only the three tables this query reads, so changes to watchers or sheets do not
     * re-run it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueCustomField", listener = listener)
    }

    /**
     * Removes from the same three tables that addListener registered.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueCustomField", listener =
          listener)
    }

    /**
     * Uses the same assignee and custom-field subqueries as selectAllListIssues, so both give
     * identical rows for a given issue. The WHERE on GGIssue.uid and LIMIT 1 keep the result to at
     * most one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1025179449,
      sql = """
      |SELECT
      |    GGIssue.uid,
      |    GGIssue.title,
      |    GGIssue.status,
      |    GGIssue.displayId,
      |    GGIssue.typeUid,
      |    IFNULL(a.assignees, '') AS assignees,
      |    GGIssue.locationUid,
      |    GGIssue.dueDate,
      |    GGIssue.startDate,
      |    GGIssue.createdAt,
      |    GGIssue.rootCauseUid,
      |    IFNULL(c.customFields, '') AS customFields,
      |    GGIssue.latitude,
      |    GGIssue.longitude
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |WHERE GGIssue.uid = ? LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, GGIssueAdapter.uidAdapter.encode(uid))
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:gglistIssueUid"
  }

  /**
   * Binds a single encoded issue uid into fixed SQL, so execute has a fixed identifier for the
   * driver to cache by.
   */
  internal inner class ForGGIssueUidQuery<out T : Any>(
    public val uid: GGIssueUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches all seven tables behind the 33-column row, including Sheet and Placement for the
     * current-sheet columns.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Mirrors the addListener table list exactly.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Runs the same SELECT as selectAllIssues with a WHERE on the issue uid. LIMIT 1 caps the
     * result at one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1510080654,
      sql = """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(a.assignees, '') AS assignees,
      |    IFNULL(b.watcherObjects, '') AS watcherObjects,
      |    IFNULL(c.customFields, '') AS customFields,
      |    AnnotationRoot.currentSheetUid AS currentSheetUid,
      |    AnnotationRoot.currentSheetName AS currentSheetName,
      |    AnnotationRoot.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(watcherUid || '<ISSUES_PARAMS_SEPARATOR>' || watcherType, '<ISSUES_SEPARATOR>') AS watcherObjects
      |    FROM GGIssueWatcher
      |    GROUP BY issueUid
      |) AS b ON b.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |	Sheet.uid AS currentSheetUid,
      |    Sheet.name AS currentSheetName,
      |	Placement.uid,
      |	AnnotationRoot.boundEntityId
      |    FROM Sheet
      |    JOIN Placement ON Sheet.uid=Placement.surfaceUid
      |    JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
      |        AND AnnotationRoot.boundEntityType='issue'
      |    WHERE Sheet.isCurrent GROUP BY AnnotationRoot.boundEntityId HAVING AnnotationRoot.createdAt = MAX(AnnotationRoot.createdAt)
      |)  AnnotationRoot ON AnnotationRoot.boundEntityId= GGIssue.uid
      |WHERE GGIssue.uid = ? LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, GGIssueAdapter.uidAdapter.encode(uid))
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:forGGIssueUid"
  }

  /**
   * Keeps uids so execute can emit one placeholder per element. That makes the SQL text depend on
   * the collection size, hence the null identifier.
   */
  internal inner class ForGGIssueUidsQuery<out T : Any>(
    public val uids: Collection<GGIssueUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the same seven tables as forGGIssueUid, since the row shape is the same.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Mirrors the addListener table list exactly.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * createArguments(uids.size) writes a parenthesised list of that many placeholders, and the
     * binder fills them from index 0 in the collection's iteration order. Example: three uids give
     * three placeholders bound at 0, 1 and 2, and parameters is 3.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(a.assignees, '') AS assignees,
      |    IFNULL(b.watcherObjects, '') AS watcherObjects,
      |    IFNULL(c.customFields, '') AS customFields,
      |    AnnotationRoot.currentSheetUid AS currentSheetUid,
      |    AnnotationRoot.currentSheetName AS currentSheetName,
      |    AnnotationRoot.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(watcherUid || '<ISSUES_PARAMS_SEPARATOR>' || watcherType, '<ISSUES_SEPARATOR>') AS watcherObjects
      |    FROM GGIssueWatcher
      |    GROUP BY issueUid
      |) AS b ON b.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |	Sheet.uid AS currentSheetUid,
      |    Sheet.name AS currentSheetName,
      |	Placement.uid,
      |	AnnotationRoot.boundEntityId
      |    FROM Sheet
      |    JOIN Placement ON Sheet.uid=Placement.surfaceUid
      |    JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
      |        AND AnnotationRoot.boundEntityType='issue'
      |    WHERE Sheet.isCurrent GROUP BY AnnotationRoot.boundEntityId HAVING AnnotationRoot.createdAt = MAX(AnnotationRoot.createdAt)
      |)  AnnotationRoot ON AnnotationRoot.boundEntityId= GGIssue.uid
      |WHERE GGIssue.uid IN ${createArguments(uids.size)}
      """.trimMargin(),
      mapper = mapper,
      parameters = uids.size,
      binders = {
        uids.forEachIndexed { index, uid ->
          bindString(index + 0, GGIssueAdapter.uidAdapter.encode(uid))
        }
      }
    )

    override fun toString(): String = "GGIssueComposite.sq:forGGIssueUids"
  }

  /**
   * Keeps the status collection to size the IN list. Statuses are bound as raw strings without an
   * adapter, so they are compared directly with the stored GGIssue.status text.
   */
  internal inner class WithGGIssueStatusesQuery<out T : Any>(
    public val status: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Omits GGIssueWatcher because this SQL never reads it, so watcher edits do not notify this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueCustomField", "Sheet", "Placement",
          "AnnotationRoot", listener = listener)
    }

    /**
     * Mirrors addListener's six tables, again without GGIssueWatcher.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueCustomField", "Sheet", "Placement",
          "AnnotationRoot", listener = listener)
    }

    /**
     * Because this SELECT has one column fewer than the other full-row queries, adding a column
     * here means shifting the mapper's reads for every column after it.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(a.assignees, '') AS assignees,
      |    IFNULL(c.customFields, '') AS customFields,
      |    AnnotationRoot.currentSheetUid AS currentSheetUid,
      |    AnnotationRoot.currentSheetName AS currentSheetName,
      |    AnnotationRoot.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |	Sheet.uid AS currentSheetUid,
      |    Sheet.name AS currentSheetName,
      |	Placement.uid,
      |	AnnotationRoot.boundEntityId
      |    FROM Sheet
      |    JOIN Placement ON Sheet.uid=Placement.surfaceUid
      |    JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
      |        AND AnnotationRoot.boundEntityType='issue'
      |    WHERE Sheet.isCurrent GROUP BY AnnotationRoot.boundEntityId HAVING AnnotationRoot.createdAt = MAX(AnnotationRoot.createdAt)
      |)  AnnotationRoot ON AnnotationRoot.boundEntityId= GGIssue.uid
      |WHERE GGIssue.status IN ${createArguments(status.size)}
      """.trimMargin(),
      mapper = mapper,
      parameters = status.size,
      binders = {
        status.forEachIndexed { index, status_ ->
          bindString(index + 0, status_)
        }
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:withGGIssueStatuses"
  }

  /**
   * Keeps the excluded statuses, bound as raw strings, so execute can size the NOT IN list.
   */
  internal inner class WithoutGGIssueStatusesQuery<out T : Any>(
    public val status: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Lists GGIssueWatcher, unlike withGGIssueStatuses, because this SQL keeps the watcher
     * subquery.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Mirrors the addListener table list exactly.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Excludes the bound statuses with NOT IN. A row whose status were null would also be dropped,
     * since NOT IN against NULL is not true.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(a.assignees, '') AS assignees,
      |    IFNULL(b.watcherObjects, '') AS watcherObjects,
      |    IFNULL(c.customFields, '') AS customFields,
      |    AnnotationRoot.currentSheetUid AS currentSheetUid,
      |    AnnotationRoot.currentSheetName AS currentSheetName,
      |    AnnotationRoot.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(watcherUid || '<ISSUES_PARAMS_SEPARATOR>' || watcherType, '<ISSUES_SEPARATOR>') AS watcherObjects
      |    FROM GGIssueWatcher
      |    GROUP BY issueUid
      |) AS b ON b.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |	Sheet.uid AS currentSheetUid,
      |    Sheet.name AS currentSheetName,
      |	Placement.uid,
      |	AnnotationRoot.boundEntityId
      |    FROM Sheet
      |    JOIN Placement ON Sheet.uid=Placement.surfaceUid
      |    JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
      |        AND AnnotationRoot.boundEntityType='issue'
      |    WHERE Sheet.isCurrent GROUP BY AnnotationRoot.boundEntityId HAVING AnnotationRoot.createdAt = MAX(AnnotationRoot.createdAt)
      |)  AnnotationRoot ON AnnotationRoot.boundEntityId= GGIssue.uid
      |WHERE GGIssue.status NOT IN ${createArguments(status.size)}
      """.trimMargin(),
      mapper = mapper,
      parameters = status.size,
      binders = {
        status.forEachIndexed { index, status_ ->
          bindString(index + 0, status_)
        }
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:withoutGGIssueStatuses"
  }

  /**
   * ggIssueUid is typed as RelationshipEntityUid and encoded with RelationshipEntityAdapter.
   * Callers must pass the issue's relationship-entity id.
   */
  internal inner class DocumentAssociatedNameQuery<out T : Any>(
    public val ggIssueUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches Document and RelationshipEntity, the two tables the SQL reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "RelationshipEntity", listener = listener)
    }

    /**
     * Removes from the same two tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "RelationshipEntity", listener = listener)
    }

    /**
     * Alias a is the entity with the bound uid, and the unaliased RelationshipEntity is any
     * 'markupdocument' entity in the same relationship. Document.latestBubbleUrn is compared with
     * that entity's uid. a.type is not checked here.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 17216798,
      sql = """
      |SELECT Document.name
      |FROM Document
      |WHERE Document.latestBubbleUrn = (
      |	SELECT RelationshipEntity.uid
      |		FROM RelationshipEntity a
      |		JOIN RelationshipEntity ON a.relationshipUid=RelationshipEntity.relationshipUid
      |		WHERE a.uid = ? AND RelationshipEntity.type = 'markupdocument'
      |)
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, RelationshipEntityAdapter.uidAdapter.encode(ggIssueUid))
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:documentAssociatedName"
  }

  /**
   * Fixed SQL with one bound relationship-entity uid, so execute carries a fixed identifier.
   */
  internal inner class DocumentAssociatedQuery<out T : Any>(
    public val ggIssueUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the same two tables as documentAssociatedName.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "RelationshipEntity", listener = listener)
    }

    /**
     * Removes from Document and RelationshipEntity.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "RelationshipEntity", listener = listener)
    }

    /**
     * RelationshipEntity r is the markup-document side, whose uid must equal
     * Document.latestBubbleUrn. Alias a is the issue side, which shares r.relationshipUid and must
     * have the bound uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -455804941,
      sql = """
      |SELECT d.uid, d.name
      |FROM Document d JOIN RelationshipEntity r ON d.latestBubbleUrn = r.uid
      |JOIN RelationshipEntity a ON a.relationshipUid = r.relationshipUid
      |WHERE a.uid = ? AND a.type = "issue" AND r.type = 'markupdocument'
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, RelationshipEntityAdapter.uidAdapter.encode(ggIssueUid))
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:documentAssociated"
  }

  /**
   * Takes the id as a nullable String and binds it without an adapter. It must already be in the
   * stored text form of AnnotationRoot.boundEntityId.
   */
  internal inner class DocumentAssociatedWithSurfaceQuery<out T : Any>(
    public val ggIssueUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the four tables joined in the SQL.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "AnnotationRoot", "Surface", "Placement", listener = listener)
    }

    /**
     * Removes from the same four tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "AnnotationRoot", "Surface", "Placement", listener =
          listener)
    }

    /**
     * Surface links the two sides: its baseEntityUid must equal the document's versionUid, and its
     * uid the placement's surfaceUid. ORDER BY a.createdAt DESC with LIMIT 1 keeps only the newest
     * annotation's row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT d.uid, d.name, a.uid AS annotationUid, s.viewableGuid
      |FROM Document d JOIN Surface s ON d.versionUid = s.baseEntityUid
      |JOIN Placement p ON p.surfaceUid = s.uid
      |JOIN AnnotationRoot a ON a.uid = p.annotationUid
      |WHERE a.boundEntityId ${if (ggIssueUid == null) "IS" else "="} ?
      |ORDER BY a.createdAt DESC LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, ggIssueUid)
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:documentAssociatedWithSurface"
  }

  /**
   * Fixed SQL with one encoded issue uid, so execute carries a fixed identifier.
   */
  internal inner class MarkupAssociatedQuery<out T : Any>(
    public val ggIssueUid: GGIssueUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Includes GGIssue because the result depends on the issue's markups value, so changing that
     * column re-runs the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Document", "GGIssue", listener = listener)
    }

    /**
     * Removes from Document and GGIssue.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "GGIssue", listener = listener)
    }

    /**
     * If the inner SELECT finds no issue, or markups is null, the comparison is with NULL and no
     * document matches.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -839662272,
      sql = """
      |SELECT Document.name
      |FROM Document
      |WHERE Document.lineageUrn = (
      |    SELECT GGIssue.markups
      |        FROM GGIssue
      |        WHERE GGIssue.uid = ?
      |)
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, GGIssueAdapter.uidAdapter.encode(ggIssueUid))
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:markupAssociated"
  }

  /**
   * Binds the raw id string with IS or = chosen by null, so the SQL text varies and execute passes
   * no identifier.
   */
  internal inner class SheetAssociatedWithSurfaceQuery<out T : Any>(
    public val ggIssueUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the four tables on the path from sheet to annotation.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "Surface", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Removes from the same four tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "Surface", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Orders by annotation createdAt after the joins. Annotations whose surface is not a sheet
     * drop out before LIMIT 1 picks the newest remaining one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT sheet.uid, sheet.name
      |FROM Sheet sheet JOIN Surface s ON sheet.uid = s.baseEntityUid
      |JOIN Placement p ON p.surfaceUid = s.uid
      |JOIN AnnotationRoot a ON a.uid = p.annotationUid
      |WHERE a.boundEntityId ${if (ggIssueUid == null) "IS" else "="} ?
      |ORDER BY a.createdAt DESC LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, ggIssueUid)
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:sheetAssociatedWithSurface"
  }

  /**
   * Binds the raw id string, switching between IS and = on null.
   */
  internal inner class IssueAnnotationQuery<out T : Any>(
    public val ggIssueUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches only Placement and AnnotationRoot, the two tables joined.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Removes from the same two tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The bound-entity type is not checked, so any annotation bound to this id counts. Ordering
     * uses p.createdAt, the placement's time.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT p.uid
      |FROM Placement p
      |JOIN AnnotationRoot a ON a.uid = p.annotationUid
      |WHERE a.boundEntityId ${if (ggIssueUid == null) "IS" else "="} ?
      |ORDER BY p.createdAt DESC LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, ggIssueUid)
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:issueAnnotation"
  }

  /**
   * Binds the raw id string, switching between IS and = on null.
   */
  internal inner class IssueSurfaceTypeQuery<out T : Any>(
    public val ggIssueUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Adds Surface to issueAnnotation's tables because the returned type is read from it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Surface", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Removes from the same three tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Surface", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The inner join to Surface drops placements that have no Surface row before ordering. So this
     * query can report a different placement from issueAnnotation when the newest placement lacks
     * a surface.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT s.type
      |FROM Placement p
      |JOIN Surface s ON s.uid = p.surfaceUid
      |JOIN AnnotationRoot a ON a.uid = p.annotationUid
      |WHERE a.boundEntityId ${if (ggIssueUid == null) "IS" else "="} ?
      |ORDER BY p.createdAt DESC LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, ggIssueUid)
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:issueSurfaceType"
  }

  /**
   * Keeps the placement uid, which may be null and switches the SQL between IS and =.
   */
  internal inner class ByAnnotationUidQuery<out T : Any>(
    public val uid: PlacementUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the seven tables behind the full 33-column row.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Mirrors the addListener table list exactly.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "GGIssueAssignee", "GGIssueWatcher", "GGIssueCustomField",
          "Sheet", "Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The last JOIN to AnnotationRoot has no boundEntityType condition, unlike subquery s. The
     * issue is matched to the placement only through boundEntityId and annotationUid, and LIMIT 1
     * keeps a single row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT
      |    GGIssue.*,
      |    IFNULL(a.assignees, '') AS assignees,
      |    IFNULL(b.watcherObjects, '') AS watcherObjects,
      |    IFNULL(c.customFields, '') AS customFields,
      |    s.currentSheetUid AS currentSheetUid,
      |    s.currentSheetName AS currentSheetName,
      |    s.uid AS annotationUid
      |FROM GGIssue
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(assignedToUid || '<ISSUES_PARAMS_SEPARATOR>' || assignedToType, '<ISSUES_SEPARATOR>') AS assignees
      |    FROM GGIssueAssignee
      |    GROUP BY issueUid
      |) AS a ON a.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |        issueUid,
      |        GROUP_CONCAT(watcherUid || '<ISSUES_PARAMS_SEPARATOR>' || watcherType, '<ISSUES_SEPARATOR>') AS watcherObjects
      |    FROM GGIssueWatcher
      |    GROUP BY issueUid
      |) AS b ON b.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT issueUid,
      |    GROUP_CONCAT(fieldDefinitionUid || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(value, '') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(type, 'unknown') || '<ISSUES_PARAMS_SEPARATOR>' || IFNULL(title, ''), '<ISSUES_SEPARATOR>') AS customFields
      |    FROM GGIssueCustomField
      |    GROUP BY issueUid
      |) AS c ON c.issueUid = GGIssue.uid
      |LEFT JOIN (
      |    SELECT
      |	Sheet.uid AS currentSheetUid,
      |    Sheet.name AS currentSheetName,
      |	Placement.uid,
      |	AnnotationRoot.boundEntityId
      |    FROM Sheet
      |    JOIN Placement ON Sheet.uid=Placement.surfaceUid
      |    JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
      |    	AND AnnotationRoot.boundEntityType='issue'
      |     WHERE Sheet.isCurrent GROUP BY AnnotationRoot.boundEntityId HAVING AnnotationRoot.createdAt = MAX(AnnotationRoot.createdAt)
      |)  AS s  ON s.boundEntityId= GGIssue.uid
      |JOIN AnnotationRoot ON GGIssue.uid = AnnotationRoot.boundEntityId
      |JOIN Placement  ON Placement.annotationUid = AnnotationRoot.uid
      |WHERE Placement.uid ${if (uid == null) "IS" else "="} ? LIMIT 1
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, uid?.let { PlacementAdapter.uidAdapter.encode(it) })
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:byAnnotationUid"
  }

  /**
   * Keeps statuses so execute can size the IN list; each one is encoded by
   * BinaryDataStateAdapter.statusAdapter before binding.
   */
  internal inner class BinaryUidsFromActiveIssuesQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches all six tables read by the UNION branches and the final joins. Attachment and
     * Document feed the second and third branches.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "BinaryDataState", "RelationshipEntity", "GGIssue",
          "Attachment", "Document", listener = listener)
    }

    /**
     * Removes from the same six tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "BinaryDataState", "RelationshipEntity", "GGIssue",
          "Attachment", "Document", listener = listener)
    }

    /**
     * The UNION gathers owner uids linked to issues in three ways. The first is every
     * RelationshipEntity sharing a relationship with the issue's own entity, including that
     * entity. The second is each Attachment whose domainEntityId is the issue. The third is each
     * Document whose latestBubbleUrn or lineageUrn is such a related entity. UNION drops duplicate
     * (uid, status) pairs. With an empty statuses collection, only binaries with no state row
     * remain.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT BD.uid, BD.type, BDS.status
      |FROM
      |(
      |    SELECT R2.uid, g1.status
      |    FROM RelationshipEntity R1
      |    INNER JOIN GGIssue g1
      |        ON g1.uid = R1.uid
      |    INNER JOIN RelationshipEntity R2
      |        ON R1.relationshipUid = R2.relationshipUid
      |    UNION
      |    SELECT a.uid, g2.status
      |    FROM GGIssue g2
      |    INNER JOIN Attachment a
      |        ON a.domainEntityId = g2.uid
      |    UNION
      |    SELECT d.uid, g3.status
      |    FROM RelationshipEntity R3
      |    INNER JOIN GGIssue g3
      |        ON g3.uid = R3.uid
      |    INNER JOIN RelationshipEntity R4
      |        ON R4.relationshipUid = R3.relationshipUid
      |    INNER JOIN Document d
      |        ON (d.latestBubbleUrn = R4.uid OR d.lineageUrn = R4.uid)
      |) AS issueRelationships
      |INNER JOIN BinaryData BD
      |	ON issueRelationships.uid = BD.ownerUid
      |LEFT JOIN BinaryDataState BDS
      |    ON BDS.uid = BD.uid
      |WHERE issueRelationships.status != 'closed'
      |    AND (BDS.status IN ${createArguments(statuses.size)} OR BDS.status IS NULL)
      """.trimMargin(),
      mapper = mapper,
      parameters = statuses.size,
      binders = {
        statuses.forEachIndexed { index, status ->
          bindString(index + 0, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:binaryUidsFromActiveIssues"
  }

  /**
   * Counterpart of BinaryUidsFromActiveIssuesQuery that returns a single count; statuses are
   * encoded the same way.
   */
  internal inner class BinaryAttachmentsActiveIssuesCountQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the same six tables as the row-listing query, in a different order.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "RelationshipEntity", "GGIssue", "Attachment", "Document",
          "BinaryDataState", listener = listener)
    }

    /**
     * Removes from the same six tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "RelationshipEntity", "GGIssue", "Attachment", "Document",
          "BinaryDataState", listener = listener)
    }

    /**
     * Uses the same derived table and filters as binaryUidsFromActiveIssues, reduced to one
     * number. The three copies of this UNION must be changed together whenever the way binaries
     * link to issues changes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT COUNT(DISTINCT BD.uid)
      |FROM
      |(
      |    SELECT R2.uid, g1.status
      |    FROM RelationshipEntity R1
      |    INNER JOIN GGIssue g1
      |        ON g1.uid = R1.uid
      |    INNER JOIN RelationshipEntity R2
      |        ON R1.relationshipUid = R2.relationshipUid
      |    UNION
      |    SELECT a.uid, g2.status
      |    FROM GGIssue g2
      |    INNER JOIN Attachment a
      |        ON a.domainEntityId = g2.uid
      |    UNION
      |    SELECT d.uid, g3.status
      |    FROM RelationshipEntity R3
      |    INNER JOIN GGIssue g3
      |        ON g3.uid = R3.uid
      |    INNER JOIN RelationshipEntity R4
      |        ON R4.relationshipUid = R3.relationshipUid
      |    INNER JOIN Document d
      |        ON (d.latestBubbleUrn = R4.uid OR d.lineageUrn = R4.uid)
      |) AS issueRelationships
      |INNER JOIN BinaryData BD
      |	ON issueRelationships.uid = BD.ownerUid
      |LEFT JOIN BinaryDataState BDS
      |    ON BDS.uid = BD.uid
      |WHERE issueRelationships.status != 'closed'
      |    AND (BDS.status IN ${createArguments(statuses.size)} OR BDS.status IS NULL)
      """.trimMargin(),
      mapper = mapper,
      parameters = statuses.size,
      binders = {
        statuses.forEachIndexed { index, status ->
          bindString(index + 0, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:binaryAttachmentsActiveIssuesCount"
  }

  /**
   * Same inputs as the active count, but the query never filters on issue status.
   */
  internal inner class BinaryAttachmentsIssuesCountQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the six tables the UNION and joins read.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "RelationshipEntity", "GGIssue", "Attachment", "Document",
          "BinaryDataState", listener = listener)
    }

    /**
     * Removes from the same six tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "RelationshipEntity", "GGIssue", "Attachment", "Document",
          "BinaryDataState", listener = listener)
    }

    /**
     * Drops the status != 'closed' condition. The status carried through the UNION then only keeps
     * (uid, status) pairs apart, which COUNT(DISTINCT BD.uid) makes irrelevant.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT COUNT(DISTINCT BD.uid)
      |FROM
      |(
      |    SELECT R2.uid, g1.status
      |    FROM RelationshipEntity R1
      |    INNER JOIN GGIssue g1
      |        ON g1.uid = R1.uid
      |    INNER JOIN RelationshipEntity R2
      |        ON R1.relationshipUid = R2.relationshipUid
      |    UNION
      |    SELECT a.uid, g2.status
      |    FROM GGIssue g2
      |    INNER JOIN Attachment a
      |        ON a.domainEntityId = g2.uid
      |    UNION
      |    SELECT d.uid, g3.status
      |    FROM RelationshipEntity R3
      |    INNER JOIN GGIssue g3
      |        ON g3.uid = R3.uid
      |    INNER JOIN RelationshipEntity R4
      |        ON R4.relationshipUid = R3.relationshipUid
      |    INNER JOIN Document d
      |        ON (d.latestBubbleUrn = R4.uid OR d.lineageUrn = R4.uid)
      |) AS issueRelationships
      |INNER JOIN BinaryData BD
      |	ON issueRelationships.uid = BD.ownerUid
      |LEFT JOIN BinaryDataState BDS
      |    ON BDS.uid = BD.uid
      |WHERE (BDS.status IN ${createArguments(statuses.size)} OR BDS.status IS NULL)
      """.trimMargin(),
      mapper = mapper,
      parameters = statuses.size,
      binders = {
        statuses.forEachIndexed { index, status ->
          bindString(index + 0, BinaryDataStateAdapter.statusAdapter.encode(status))
        }
      }
    )

    /**
     * Gives the string form of this query.
     */
    override fun toString(): String = "GGIssueComposite.sq:binaryAttachmentsIssuesCount"
  }
}
