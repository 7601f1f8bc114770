/*
 * Reads and writes rows of the GGSubmittalItem table through a SqlDriver, converting each column
 * between its stored text or integer form and its Kotlin type with the adapters held in
 * GGSubmittalItemAdapter. Each read comes in two forms: a generic one that decodes every cursor
 * row and hands the values to a caller-supplied mapper, and a no-argument wrapper that passes a
 * mapper building the matching row class. Read queries register listeners on the tables they read,
 * and every write method here calls notifyQueries for GGSubmittalItem afterwards, so live Query
 * objects over that table re-run after an upsert, delete or field update. The search query builds
 * its IN lists and one comparison operator each time it executes, then binds its placeholders at
 * offsets that shift with the sizes of those lists.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.ListItemForUid
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectAllListItemModels
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectAllListItemModelsSortByIdentifier
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectAllOpenOrRequired
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectListItemModelsByUids
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SubmittalItemWithSearch

/**
 * Runs every statement through the driver held by TransacterImpl, so callers can group several of
 * these writes with that base class's transaction support. GGSubmittalItemAdapter supplies one
 * adapter per custom-typed column: each decode after a cursor read and each encode before a bind
 * goes through it, so changing an adapter's encoding changes how existing rows decode and how
 * filters and sorts on that column compare.
 */
public class GGSubmittalItemQueries(
  driver: SqlDriver,
  internal val GGSubmittalItemAdapter: GGSubmittalItem.Adapter
) : TransacterImpl(driver) {
  /**
   * Runs SELECT * and decodes each row by position, indices 0 to 38, so the reads only line up
   * while the table's column order matches the parameter order of mapper. Columns read with !!
   * (uid, title, typeUid, revision, stateId, identifier, ccList, consultantsList, specIdentifier,
   * coReviewersList, watchers) throw NullPointerException if the stored value is NULL; the other
   * columns pass null straight to the mapper without calling their adapter. Integer columns such
   * as revision, leadTime, identifier and packageIdentifier are read as Long and turned into Int
   * by their adapters.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalItemUid,
    specUid: GGSubmittalSpecUid?,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    typeUid: GGSubmittalTypeUid,
    responseComment: String?,
    assignedTo: String?,
    assignedToField: String?,
    revision: Int,
    respondedBy: String?,
    description: String?,
    respondedAt: AbsoluteDateTime?,
    dueDate: RelativeDate?,
    requiredOnJobDate: RelativeDate?,
    requiredDate: RelativeDate?,
    requiredApprovalDate: RelativeDate?,
    leadTime: Int?,
    priority: String?,
    manager: String?,
    createdBy: String?,
    createdAt: AbsoluteDateTime?,
    stateId: String,
    responseId: String?,
    subsection: String?,
    subcontractor: String?,
    identifier: Int,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime?,
    folderUrn: String?,
    statusId: String?,
    ccList: String,
    consultantsList: String,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    reviewer: String?,
    specIdentifier: String,
    coReviewersList: String,
    watchers: List<GGSubmittalWatcher>
  ) -> T): Query<T> = Query(741901238, arrayOf("GGSubmittalItem"), driver, "GGSubmittalItem.sq",
      "selectAll",
      "SELECT * FROM GGSubmittalItem") { cursor ->
    mapper(
      GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalItemAdapter.specUidAdapter.decode(it) },
      cursor.getString(2)?.let { GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(3)!!,
      GGSubmittalItemAdapter.typeUidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      GGSubmittalItemAdapter.revisionAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)?.let { GGSubmittalItemAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(12)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      cursor.getString(13)?.let { GGSubmittalItemAdapter.requiredOnJobDateAdapter.decode(it) },
      cursor.getString(14)?.let { GGSubmittalItemAdapter.requiredDateAdapter.decode(it) },
      cursor.getString(15)?.let { GGSubmittalItemAdapter.requiredApprovalDateAdapter.decode(it) },
      cursor.getLong(16)?.let { GGSubmittalItemAdapter.leadTimeAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20)?.let { GGSubmittalItemAdapter.createdAtAdapter.decode(it) },
      cursor.getString(21)!!,
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(25)!!),
      cursor.getString(26),
      cursor.getString(27)?.let { GGSubmittalItemAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)!!,
      cursor.getString(31)!!,
      cursor.getLong(32)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(33),
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36)!!,
      cursor.getString(37)!!,
      GGSubmittalItemAdapter.watchersAdapter.decode(cursor.getString(38)!!)
    )
  }

  /**
   * Builds the full GGSubmittalItem row class from the 39 decoded values in the same order. There
   * is no WHERE clause, so voided items are included, and no ORDER BY, so row order is whatever
   * the database returns.
   */
  public fun selectAll(): Query<GGSubmittalItem> = selectAll { uid, specUid, packageUid, title,
      typeUid, responseComment, assignedTo, assignedToField, revision, respondedBy, description,
      respondedAt, dueDate, requiredOnJobDate, requiredDate, requiredApprovalDate, leadTime,
      priority, manager, createdBy, createdAt, stateId, responseId, subsection, subcontractor,
      identifier, updatedBy, updatedAt, folderUrn, statusId, ccList, consultantsList,
      packageIdentifier, packageSpecIdentifier, packageTitle, reviewer, specIdentifier,
      coReviewersList, watchers ->
    GGSubmittalItem(
      uid,
      specUid,
      packageUid,
      title,
      typeUid,
      responseComment,
      assignedTo,
      assignedToField,
      revision,
      respondedBy,
      description,
      respondedAt,
      dueDate,
      requiredOnJobDate,
      requiredDate,
      requiredApprovalDate,
      leadTime,
      priority,
      manager,
      createdBy,
      createdAt,
      stateId,
      responseId,
      subsection,
      subcontractor,
      identifier,
      updatedBy,
      updatedAt,
      folderUrn,
      statusId,
      ccList,
      consultantsList,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      reviewer,
      specIdentifier,
      coReviewersList,
      watchers
    )
  }

  /**
   * Yields a single row holding 1 when the table has at least one row and no row at all when it is
   * empty, so a caller tests whether a result exists rather than its value; LIMIT 1 lets the scan
   * stop at the first row found.
   */
  public fun hasItems(): Query<Long> = Query(-1601310091, arrayOf("GGSubmittalItem"), driver,
      "GGSubmittalItem.sq", "hasItems",
      "SELECT 1 FROM GGSubmittalItem LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Joins each item to its spec by specIdentifier; the LEFT JOIN keeps items with no matching
   * spec, and their specTitle comes back null, which is why index 10 is read without !!. Rows
   * whose stateId is 'void' are left out. Rows are ordered by specIdentifier ascending and, within
   * one spec, by item identifier descending: items 2 and 5 under spec A and item 3 under spec B
   * come out as A-5, A-2, B-3. Listeners cover both joined tables, while the writes in this class
   * notify only GGSubmittalItem.
   */
  public fun <T : Any> selectAllListItemModels(mapper: (
    uid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    responseId: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    specIdentifier: String,
    assignedTo: String?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    subcontractor: String?,
    reviewer: String?
  ) -> T): Query<T> = Query(1159360497, arrayOf("GGSubmittalItem", "GGSubmittalSpec"), driver,
      "GGSubmittalItem.sq", "selectAllListItemModels", """
  |SELECT
  |    submittalItem.uid,
  |    submittalItem.packageUid,
  |    submittalItem.title,
  |    responseId,
  |    dueDate,
  |    submittalItem.identifier,
  |    specIdentifier,
  |    assignedTo,
  |    statusId,
  |    stateId,
  |    specTable.title specTitle,
  |    packageIdentifier,
  |    packageSpecIdentifier,
  |    packageTitle,
  |    manager,
  |    subcontractor,
  |    reviewer
  |FROM GGSubmittalItem submittalItem
  |LEFT JOIN GGSubmittalSpec specTable
  |ON submittalItem.specIdentifier = specTable.identifier
  |WHERE stateId != 'void'
  |ORDER BY specIdentifier ASC, submittalItem.identifier DESC
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
    )
  }

  /**
   * Wraps each decoded row in SelectAllListItemModels, keeping the field order of the SELECT list.
   */
  public fun selectAllListItemModels(): Query<SelectAllListItemModels> = selectAllListItemModels {
      // These names are positional: the first receives cursor index 0, the next index 1, and so on
      // up to reviewer at index 16.
      uid, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId,
      stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager,
      subcontractor, reviewer ->
    SelectAllListItemModels(
      uid,
      packageUid,
      title,
      responseId,
      dueDate,
      identifier,
      specIdentifier,
      assignedTo,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      subcontractor,
      reviewer
    )
  }

  /**
   * Uses the same join, columns, void filter and order as selectAllListItemModels, and also keeps
   * only rows whose statusId is "1" or "2". An item with statusId "2" and stateId 'draft' is kept;
   * one with a NULL statusId is dropped, because NULL satisfies neither equality.
   */
  public fun <T : Any> selectAllOpenOrRequired(mapper: (
    uid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    responseId: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    specIdentifier: String,
    assignedTo: String?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    subcontractor: String?,
    reviewer: String?
  ) -> T): Query<T> = Query(-113061406, arrayOf("GGSubmittalItem", "GGSubmittalSpec"), driver,
      "GGSubmittalItem.sq", "selectAllOpenOrRequired", """
  |SELECT
  |    submittalItem.uid,
  |    submittalItem.packageUid,
  |    submittalItem.title,
  |    responseId,
  |    dueDate,
  |    submittalItem.identifier,
  |    specIdentifier,
  |    assignedTo,
  |    statusId,
  |    stateId,
  |    specTable.title specTitle,
  |    packageIdentifier,
  |    packageSpecIdentifier,
  |    packageTitle,
  |    manager,
  |    subcontractor,
  |    reviewer
  |FROM GGSubmittalItem submittalItem
  |LEFT JOIN GGSubmittalSpec specTable
  |ON submittalItem.specIdentifier = specTable.identifier
  |WHERE stateId != 'void' AND (statusId = "1" OR statusId = "2") -- 1 = Required, 2 = Open
  |ORDER BY specIdentifier ASC, submittalItem.identifier DESC
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
    )
  }

  /**
   * Wraps each decoded row in SelectAllOpenOrRequired; the decode itself is identical to the other
   * list queries.
   */
  public fun selectAllOpenOrRequired(): Query<SelectAllOpenOrRequired> = selectAllOpenOrRequired {
      uid, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId,
      stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager,
      subcontractor, reviewer ->
    SelectAllOpenOrRequired(
      uid,
      packageUid,
      title,
      responseId,
      dueDate,
      identifier,
      specIdentifier,
      assignedTo,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      subcontractor,
      reviewer
    )
  }

  /**
   * Each xxxFilterEnabled flag turns its filter on only when it equals 1; 0 or any other value
   * makes that filter's 1 != ? test true, and its list or value is ignored, though its
   * placeholders are still bound. Calling this runs nothing: the arguments are captured in
   * SubmittalItemWithSearchQuery, and the SQL is built and bound each time the query executes,
   * including every re-run after a listened table changes. The 17 decoded columns and their null
   * rules match the list queries above.
   */
  public fun <T : Any> submittalItemWithSearch(
    searchQueryEnabled: Long,
    searchQuery: String?,
    specIdentifierFilterEnabled: Long,
    specIdentifiers: Collection<String?>,
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    statusForState: String?,
    stateIds: Collection<String>,
    assignedToFilterEnabled: Long,
    assignedToIds: Collection<String?>,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    responseFilterEnabled: Long,
    responseIds: Collection<String?>,
    priorityFilterEnabled: Long,
    priorities: Collection<String?>,
    packageFilterEnabled: Long,
    packageUids: Collection<GGSubmittalPackageUid>,
    typeFilterEnabled: Long,
    typeUids: Collection<GGSubmittalTypeUid>,
    managerFilterEnabled: Long,
    managerIds: Collection<String?>,
    reviewerFilterEnabled: Long,
    reviewerIds: Collection<String?>,
    subcontractorFilterEnabled: Long,
    subcontractorIds: Collection<String?>,
    voidedFilterEnabled: Long,
    sectionType: String,
    orderDirection: String,
    orderColumn: String,
    mapper: (
      uid: GGSubmittalItemUid,
      packageUid: GGSubmittalPackageUid?,
      title: String,
      responseId: String?,
      dueDate: RelativeDate?,
      identifier: Int,
      specIdentifier: String,
      assignedTo: String?,
      statusId: String?,
      stateId: String,
      specTitle: String?,
      packageIdentifier: Int?,
      packageSpecIdentifier: String?,
      packageTitle: String?,
      manager: String?,
      subcontractor: String?,
      reviewer: String?
    ) -> T
  ): Query<T> = SubmittalItemWithSearchQuery(searchQueryEnabled, searchQuery,
      specIdentifierFilterEnabled, specIdentifiers, statusFilterEnabled, statusIds, statusForState,
      stateIds, assignedToFilterEnabled, assignedToIds, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, responseFilterEnabled, responseIds, priorityFilterEnabled,
      priorities, packageFilterEnabled, packageUids, typeFilterEnabled, typeUids,
      managerFilterEnabled, managerIds, reviewerFilterEnabled, reviewerIds,
      subcontractorFilterEnabled, subcontractorIds, voidedFilterEnabled, sectionType, orderDirection,
      orderColumn) { cursor ->
    mapper(
      GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
    )
  }

  /**
   * Takes the same arguments as the generic form and wraps each row in SubmittalItemWithSearch.
   * sectionType is compared with 'sectionBySpec' and 'sectionByPackage'; any other value makes
   * both section keys NULL for every row, so they play no part. orderDirection is compared with
   * exactly 'ASC' and 'DESC'; any other value, such as lowercase 'asc', leaves both primary sort
   * keys NULL, and the final identifier DESC decides. An unrecognised orderColumn with a valid
   * direction falls to the ELSE branch and sorts by identifier in that direction.
   */
  public fun submittalItemWithSearch(
    searchQueryEnabled: Long,
    searchQuery: String?,
    specIdentifierFilterEnabled: Long,
    specIdentifiers: Collection<String?>,
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    statusForState: String?,
    stateIds: Collection<String>,
    assignedToFilterEnabled: Long,
    assignedToIds: Collection<String?>,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    responseFilterEnabled: Long,
    responseIds: Collection<String?>,
    priorityFilterEnabled: Long,
    priorities: Collection<String?>,
    packageFilterEnabled: Long,
    packageUids: Collection<GGSubmittalPackageUid>,
    typeFilterEnabled: Long,
    typeUids: Collection<GGSubmittalTypeUid>,
    managerFilterEnabled: Long,
    managerIds: Collection<String?>,
    reviewerFilterEnabled: Long,
    reviewerIds: Collection<String?>,
    subcontractorFilterEnabled: Long,
    subcontractorIds: Collection<String?>,
    voidedFilterEnabled: Long,
    sectionType: String,
    orderDirection: String,
    orderColumn: String
  ): Query<SubmittalItemWithSearch> = submittalItemWithSearch(searchQueryEnabled, searchQuery,
      specIdentifierFilterEnabled, specIdentifiers, statusFilterEnabled, statusIds, statusForState,
      stateIds, assignedToFilterEnabled, assignedToIds, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, responseFilterEnabled, responseIds, priorityFilterEnabled,
      priorities, packageFilterEnabled, packageUids, typeFilterEnabled, typeUids,
      managerFilterEnabled, managerIds, reviewerFilterEnabled, reviewerIds,
      subcontractorFilterEnabled, subcontractorIds, voidedFilterEnabled, sectionType, orderDirection,
      orderColumn) {
      // Same positional mapping as the other list wrappers: uid is index 0 and reviewer is index
      // 16.
      uid, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId,
      stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager,
      subcontractor, reviewer ->
    SubmittalItemWithSearch(
      uid,
      packageUid,
      title,
      responseId,
      dueDate,
      identifier,
      specIdentifier,
      assignedTo,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      subcontractor,
      reviewer
    )
  }

  /**
   * Differs from selectAllListItemModels only in its ORDER BY, which uses the item identifier
   * alone, descending, so items from different specs interleave: identifiers 7 (spec B), 4 (spec
   * A) and 3 (spec B) come out in that order.
   */
  public fun <T : Any> selectAllListItemModelsSortByIdentifier(mapper: (
    uid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    responseId: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    specIdentifier: String,
    assignedTo: String?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    subcontractor: String?,
    reviewer: String?
  ) -> T): Query<T> = Query(-1693002961, arrayOf("GGSubmittalItem", "GGSubmittalSpec"), driver,
      "GGSubmittalItem.sq", "selectAllListItemModelsSortByIdentifier", """
  |SELECT
  |    submittalItem.uid,
  |    submittalItem.packageUid,
  |    submittalItem.title,
  |    responseId,
  |    dueDate,
  |    submittalItem.identifier,
  |    specIdentifier,
  |    assignedTo,
  |    statusId,
  |    stateId,
  |    specTable.title specTitle,
  |    packageIdentifier,
  |    packageSpecIdentifier,
  |    packageTitle,
  |    manager,
  |    subcontractor,
  |    reviewer
  |FROM GGSubmittalItem submittalItem
  |LEFT JOIN GGSubmittalSpec specTable
  |ON submittalItem.specIdentifier = specTable.identifier
  |WHERE stateId != 'void'
  |ORDER BY submittalItem.identifier DESC
  """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
    )
  }

  /**
   * Wraps each row in SelectAllListItemModelsSortByIdentifier; apart from the class, it is the
   * same as the selectAllListItemModels wrapper.
   */
  public fun selectAllListItemModelsSortByIdentifier(): Query<SelectAllListItemModelsSortByIdentifier>
      = selectAllListItemModelsSortByIdentifier {
      uid, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId,
      stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager,
      subcontractor, reviewer ->
    SelectAllListItemModelsSortByIdentifier(
      uid,
      packageUid,
      title,
      responseId,
      dueDate,
      identifier,
      specIdentifier,
      assignedTo,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      subcontractor,
      reviewer)
  }

  /**
   * Returns the list columns for just the given items, ordered by identifier descending whatever
   * the order of itemUids, and without the void filter the other list queries apply, so a voided
   * item is returned if its uid is passed. A uid that matches no row is simply absent from the
   * result, and a uid listed twice still yields its rows only once, since IN only tests
   * membership.
   */
  public fun <T : Any> selectListItemModelsByUids(itemUids: Collection<GGSubmittalItemUid>,
      mapper: (
    uid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    responseId: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    specIdentifier: String,
    assignedTo: String?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    subcontractor: String?,
    reviewer: String?
  ) -> T): Query<T> = SelectListItemModelsByUidsQuery(itemUids) { cursor ->
    mapper(
      GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
    )
  }

  /**
   * Wraps each row in SelectListItemModelsByUids; the collection is captured, so a later re-run
   * binds the same uids.
   */
  public fun selectListItemModelsByUids(itemUids: Collection<GGSubmittalItemUid>):
      Query<SelectListItemModelsByUids> = selectListItemModelsByUids(itemUids) {
      uid, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId,
      stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager,
      subcontractor, reviewer ->
    SelectListItemModelsByUids(
      uid,
      packageUid,
      title,
      responseId,
      dueDate,
      identifier,
      specIdentifier,
      assignedTo,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      subcontractor,
      reviewer
    )
  }

  /**
   * Selects the list columns for rows whose uid equals uid, with the spec join but with no void
   * filter and no ORDER BY. A voided item is therefore still returned here, although it is hidden
   * from selectAllListItemModels.
   */
  public fun <T : Any> listItemForUid(uid: GGSubmittalItemUid, mapper: (
    uid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    responseId: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    specIdentifier: String,
    assignedTo: String?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    subcontractor: String?,
    reviewer: String?
  ) -> T): Query<T> = ListItemForUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getLong(11)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
    )
  }

  public fun listItemForUid(uid: GGSubmittalItemUid): Query<ListItemForUid> = listItemForUid(uid) {
      // uid_ is the decoded column value; the trailing underscore keeps it from shadowing the
      // function's uid parameter, which holds the uid that was bound into the WHERE clause.
      uid_, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId,
      stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager,
      subcontractor, reviewer ->
    ListItemForUid(
      uid_,
      packageUid,
      title,
      responseId,
      dueDate,
      identifier,
      specIdentifier,
      assignedTo,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      subcontractor,
      reviewer
    )
  }

  /**
   * Reads the detail columns for one uid without any join, so there is no specTitle, and decodes
   * them in an order that differs from the list queries: identifier comes first and uid sits at
   * index 9. Each cursor index here must stay in step with the SELECT list in
   * ItemDetailsForUidQuery; moving a column there without changing the reads would hand a value to
   * the wrong adapter or a NULL to a !!. watchers at index 22 must be non-null and is decoded from
   * text into a List<GGSubmittalWatcher>.
   */
  public fun <T : Any> itemDetailsForUid(uid: GGSubmittalItemUid, mapper: (
    identifier: Int,
    specIdentifier: String,
    statusId: String?,
    stateId: String,
    title: String,
    responseId: String?,
    respondedBy: String?,
    respondedAt: AbsoluteDateTime?,
    responseComment: String?,
    uid: GGSubmittalItemUid,
    description: String?,
    assignedTo: String?,
    dueDate: RelativeDate?,
    specUid: GGSubmittalSpecUid?,
    revision: Int,
    priority: String?,
    typeUid: GGSubmittalTypeUid,
    manager: String?,
    reviewer: String?,
    consultantsList: String,
    subcontractor: String?,
    ccList: String,
    watchers: List<GGSubmittalWatcher>,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    coReviewersList: String
  ) -> T): Query<T> = ItemDetailsForUidQuery(uid) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { GGSubmittalItemAdapter.identifierAdapter.decode(it) },
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { GGSubmittalItemAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)!!.let { GGSubmittalItemAdapter.uidAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)?.let { GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      cursor.getString(13)?.let { GGSubmittalItemAdapter.specUidAdapter.decode(it) },
      cursor.getLong(14)!!.let { GGSubmittalItemAdapter.revisionAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)!!.let { GGSubmittalItemAdapter.typeUidAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19)!!,
      cursor.getString(20),
      cursor.getString(21)!!,
      cursor.getString(22)!!.let { GGSubmittalItemAdapter.watchersAdapter.decode(it) },
      cursor.getLong(23)?.let { GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26)!!
    )
  }

  public fun itemDetailsForUid(uid: GGSubmittalItemUid): Query<ItemDetailsForUid> =
      itemDetailsForUid(uid) {
      // The names follow the SELECT list of ItemDetailsForUidQuery, not the column order of the
      // table, and uid_ again avoids shadowing the uid parameter.
      identifier, specIdentifier, statusId, stateId, title, responseId, respondedBy, respondedAt,
      responseComment, uid_, description, assignedTo, dueDate, specUid, revision, priority, typeUid,
      manager, reviewer, consultantsList, subcontractor, ccList, watchers, packageIdentifier,
      packageSpecIdentifier, packageTitle, coReviewersList ->
    ItemDetailsForUid(
      identifier,
      specIdentifier,
      statusId,
      stateId,
      title,
      responseId,
      respondedBy,
      respondedAt,
      responseComment,
      uid_,
      description,
      assignedTo,
      dueDate,
      specUid,
      revision,
      priority,
      typeUid,
      manager,
      reviewer,
      consultantsList,
      subcontractor,
      ccList,
      watchers,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      coReviewersList
    )
  }

  /**
   * Takes the largest updatedAt of each of the three tables, then the largest of those. MAX skips
   * NULLs and gives NULL for an empty table, so an empty table does not hide the others; the
   * result is NULL only when no table has any non-null updatedAt. If the inner maxima are 'B', 'C'
   * and NULL, the outer MAX returns 'C'. The comparison is on stored text, so it finds the latest
   * time only if the encoding sorts in time order. All three values are decoded with
   * GGSubmittalItem's updatedAtAdapter, so the comment and attachment tables must store updatedAt
   * in the same form.
   */
  public fun <T : Any> mostRecentOverallUpdatedAt(mapper: (AbsoluteDateTime?) -> T): Query<T> = Query(
      1108830158, arrayOf("GGSubmittalItem", "GGSubmittalComment", "GGSubmittalAttachment"), driver,
      "GGSubmittalItem.sq", "mostRecentOverallUpdatedAt",
      "SELECT MAX(updatedAt) FROM (\n    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalItem\n    UNION\n    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalComment\n    UNION\n    SELECT MAX(updatedAt) AS updatedAt FROM GGSubmittalAttachment\n)") { cursor ->
    mapper(
      cursor.getString(0)?.let { GGSubmittalItemAdapter.updatedAtAdapter.decode(it) }
    )
  }

  /**
   * The parameter named MAX is the one decoded value, possibly null, wrapped in
   * MostRecentOverallUpdatedAt.
   */
  public fun mostRecentOverallUpdatedAt(): Query<MostRecentOverallUpdatedAt> = mostRecentOverallUpdatedAt { MAX ->
    MostRecentOverallUpdatedAt(MAX)
  }

  /**
   * Writes every column of item in one INSERT OR REPLACE: when the new row conflicts with an
   * existing row on a unique or primary key, SQLite removes the old row and inserts this one. No
   * column keeps its old value, so a property left null in item becomes NULL in the table. Bind
   * indices 0 to 38 follow the column list in the statement, so adding a column means changing the
   * list, the placeholder count and the indices together.
   */
  public fun upsert(item: GGSubmittalItem) {
    // The trailing 39 is the number of parameters the driver prepares, and it must equal the count
    // of ? in the VALUES list.
    driver.execute(-1072589282, """INSERT OR REPLACE INTO GGSubmittalItem (uid, specUid, packageUid, title, typeUid, responseComment, assignedTo, assignedToField, revision, respondedBy, description, respondedAt, dueDate, requiredOnJobDate, requiredDate, requiredApprovalDate, leadTime, priority, manager, createdBy, createdAt, stateId, responseId, subsection, subcontractor, identifier, updatedBy, updatedAt, folderUrn, statusId, ccList, consultantsList, packageIdentifier, packageSpecIdentifier, packageTitle, reviewer, specIdentifier, coReviewersList, watchers) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        39) {
          bindString(0, GGSubmittalItemAdapter.uidAdapter.encode(item.uid))
          // A nullable column goes through its adapter only when a value is present; a null
          // property is bound as SQL NULL without being encoded.
          bindString(1, item.specUid?.let { GGSubmittalItemAdapter.specUidAdapter.encode(it) })
          bindString(2, item.packageUid?.let {
              GGSubmittalItemAdapter.packageUidAdapter.encode(it)
          })
          // title is non-null in the row class, so it is bound as it stands; the !! reads of index
          // 3 in the queries rely on that.
          bindString(3, item.title)
          bindString(4, GGSubmittalItemAdapter.typeUidAdapter.encode(item.typeUid))
          bindString(5, item.responseComment)
          bindString(6, item.assignedTo)
          bindString(7, item.assignedToField)
          // revision is stored as an integer; its adapter turns the Int into the Long that
          // bindLong takes, the reverse of the getLong(8) decode in selectAll.
          bindLong(8, GGSubmittalItemAdapter.revisionAdapter.encode(item.revision))
          bindString(9, item.respondedBy)
          bindString(10, item.description)
          bindString(11, item.respondedAt?.let {
              GGSubmittalItemAdapter.respondedAtAdapter.encode(it)
          })
          bindString(12, item.dueDate?.let { GGSubmittalItemAdapter.dueDateAdapter.encode(it) })
          bindString(13, item.requiredOnJobDate?.let {
              GGSubmittalItemAdapter.requiredOnJobDateAdapter.encode(it)
          })
          bindString(14, item.requiredDate?.let {
              GGSubmittalItemAdapter.requiredDateAdapter.encode(it)
          })
          bindString(15, item.requiredApprovalDate?.let {
              GGSubmittalItemAdapter.requiredApprovalDateAdapter.encode(it)
          })
          // For leadTime, toInt is applied before encoding and the encoded value is widened back
          // with toLong; a null leadTime skips both steps and binds NULL.
          bindLong(16, item.leadTime?.let { GGSubmittalItemAdapter.leadTimeAdapter.encode(it.toInt())
                  }?.toLong())
          bindString(17, item.priority)
          bindString(18, item.manager)
          bindString(19, item.createdBy)
          bindString(20, item.createdAt?.let {
              GGSubmittalItemAdapter.createdAtAdapter.encode(it)
          })
          // stateId is bound as plain text; storing 'void' here hides the item from every list
          // query that filters on stateId != 'void'.
          bindString(21, item.stateId)
          bindString(22, item.responseId)
          bindString(23, item.subsection)
          bindString(24, item.subcontractor)
          // identifier goes through identifierAdapter to a Long; the list and search queries sort
          // on this value, so it sets the item's position in them.
          bindLong(25, GGSubmittalItemAdapter.identifierAdapter.encode(item.identifier))
          bindString(26, item.updatedBy)
          bindString(27, item.updatedAt?.let {
              GGSubmittalItemAdapter.updatedAtAdapter.encode(it)
          })
          bindString(28, item.folderUrn)
          bindString(29, item.statusId)
          bindString(30, item.ccList)
          bindString(31, item.consultantsList)
          // packageIdentifier follows the same pattern as leadTime: toInt, encode, then toLong,
          // with null bound as NULL.
          bindLong(32, item.packageIdentifier?.let {
              GGSubmittalItemAdapter.packageIdentifierAdapter.encode(it.toInt())
          }?.toLong())
          bindString(33, item.packageSpecIdentifier)
          bindString(34, item.packageTitle)
          bindString(35, item.reviewer)
          bindString(36, item.specIdentifier)
          bindString(37, item.coReviewersList)
          // watchers is encoded into one text value, the reverse of the decode at index 38 in
          // selectAll and index 22 in itemDetailsForUid.
          bindString(38, GGSubmittalItemAdapter.watchersAdapter.encode(item.watchers))
        }
    // Notifies listeners on GGSubmittalItem after the write, which re-runs every live query
    // registered on that table, including the joined list and search queries.
    notifyQueries(-1072589282) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Removes every row whose uid is in the collection; uids with no row are ignored. The statement
   * is built on each call with one placeholder per element, so an empty collection gives an empty
   * IN list that no row can match, and nothing is deleted.
   */
  public fun delete(uid: Collection<GGSubmittalItemUid>) {
    // createArguments(count = 3) produces a parenthesised list of three ? placeholders, which is
    // spliced into the SQL text.
    val uidIndexes = createArguments(count = uid.size)
    // No statement identifier is passed because the SQL text changes with the collection size, so
    // one prepared statement cannot serve every call. Bind indices 0 to size-1 follow the
    // iteration order of uid.
    driver.execute(null, """DELETE FROM GGSubmittalItem WHERE uid IN $uidIndexes""", uid.size) {
        uid.forEachIndexed { index, uid_ ->
          bindString(index, GGSubmittalItemAdapter.uidAdapter.encode(uid_))
        }
      }
    // Listeners are notified even when no row matched, so live queries re-run and return unchanged
    // results.
    notifyQueries(-1569652070) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Empties the table with a statement that takes no parameters; live queries on GGSubmittalItem
   * re-run and see no rows. Only this table is cleared, so mostRecentOverallUpdatedAt can still
   * return a value from the comment or attachment tables.
   */
  public fun deleteAll() {
    driver.execute(2099167399, """DELETE FROM GGSubmittalItem""", 0)
    notifyQueries(2099167399) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Changes an item's key: the row currently keyed by uid gets itemUid as its new uid. The first
   * bind is the new value for SET and the second is the current value for WHERE, so swapping the
   * arguments would look for a row keyed by the new uid and change nothing if there is none.
   */
  public fun setSubmittalItemId(itemUid: GGSubmittalItemUid, uid: GGSubmittalItemUid) {
    driver.execute(-1054631774, """
        |UPDATE GGSubmittalItem
        |SET uid = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // Index 0 is the SET placeholder and receives itemUid, the value written into the row.
          bindString(0, GGSubmittalItemAdapter.uidAdapter.encode(itemUid))
          // Index 1 is the WHERE placeholder and receives uid, the key the row has before the
          // update.
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1054631774) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Sets or clears responseId for one uid; passing null writes NULL. Only this column changes,
   * unlike upsert. If no row has that uid, nothing changes and no error is raised, but listeners
   * are still notified.
   */
  public fun setSubmittalItemResponseId(responseId: String?, uid: GGSubmittalItemUid) {
    driver.execute(549594563, """
        |UPDATE GGSubmittalItem
        |SET responseId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, responseId)
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(549594563) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Replaces the title of the row keyed by uid; title is non-null, so this cannot store the NULL
   * that the !! reads of the title column would reject.
   */
  public fun setSubmittalItemTitle(title: String, uid: GGSubmittalItemUid) {
    driver.execute(-838986383, """
        |UPDATE GGSubmittalItem
        |SET title = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, title)
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-838986383) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Encodes dueDate with the same dueDateAdapter that decodes it in the queries and that encodes
   * the search range bounds, so stored values and filter bounds stay comparable; null clears the
   * date.
   */
  public fun setSubmittalItemDueDate(dueDate: RelativeDate?, uid: GGSubmittalItemUid) {
    driver.execute(201285787, """
        |UPDATE GGSubmittalItem
        |SET dueDate = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // With dueDate null the column becomes NULL, which sorts last under the search query's
          // dueDate ordering in either direction.
          bindString(0, dueDate?.let { GGSubmittalItemAdapter.dueDateAdapter.encode(it) })
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(201285787) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Sets or clears assignedTo; a NULL value can never match the search's assignedTo IN filter,
   * even if the list holds a null entry.
   */
  public fun setSubmittalItemAssignedTo(assignedTo: String?, uid: GGSubmittalItemUid) {
    driver.execute(-2086211216, """
        |UPDATE GGSubmittalItem
        |SET assignedTo = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, assignedTo)
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-2086211216) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Sets or clears statusId; selectAllOpenOrRequired keeps the item only while this is "1" or "2",
   * and the search status filter compares it against statusIds and statusForState.
   */
  public fun setSubmittalItemStatusId(statusId: String?, uid: GGSubmittalItemUid) {
    driver.execute(1360146164, """
        |UPDATE GGSubmittalItem
        |SET statusId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, statusId)
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1360146164) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Changes the item's identifier, which is the sort key of
   * selectAllListItemModelsSortByIdentifier, the second key of the other list queries and the
   * final tiebreaker in the search.
   */
  public fun setSubmittalItemIdentifier(identifier: Int, uid: GGSubmittalItemUid) {
    driver.execute(-435699408, """
        |UPDATE GGSubmittalItem
        |SET identifier = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindLong(0, GGSubmittalItemAdapter.identifierAdapter.encode(identifier))
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-435699408) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Changes which GGSubmittalSpec row the item joins to, since the list and search queries match
   * specIdentifier against the spec table's identifier; a value with no matching spec gives a null
   * specTitle.
   */
  public fun setSubmittalItemSpecIdentifier(specIdentifier: String, uid: GGSubmittalItemUid) {
    driver.execute(-1810248757, """
        |UPDATE GGSubmittalItem
        |SET specIdentifier = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, specIdentifier)
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-1810248757) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Writing 'void' here hides the item from the list queries and, when voidedFilterEnabled is 1,
   * from the search; listItemForUid and selectListItemModelsByUids still return it.
   */
  public fun setSubmittalItemStateId(stateId: String, uid: GGSubmittalItemUid) {
    driver.execute(598048357, """
        |UPDATE GGSubmittalItem
        |SET stateId = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          bindString(0, stateId)
          bindString(1, GGSubmittalItemAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(598048357) { emit -> emit("GGSubmittalItem") }
  }

  /**
   * Query for a single-uid lookup with no join, so it registers its listener on GGSubmittalItem
   * alone; the captured uid is bound again on every execution, including each re-run after a
   * notification.
   */
  private inner class ItemDetailsForUidQuery<out T : Any>(
    public val uid: GGSubmittalItemUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * addListener and removeListener name the same table, so removing a listener detaches it from
     * everything it was attached to.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalItem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalItem", listener = listener)
    }

    /**
     * The order of this SELECT list defines the cursor indices read in itemDetailsForUid; the one
     * ? is the uid bound below.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1190643961, """
    |SELECT
    |    identifier,
    |    specIdentifier,
    |    statusId,
    |    stateId,
    |    title,
    |    responseId,
    |    respondedBy,
    |    respondedAt,
    |    responseComment,
    |    uid,
    |    description,
    |    assignedTo,
    |    dueDate,
    |    specUid,
    |    revision,
    |    priority,
    |    typeUid,
    |    manager,
    |    reviewer,
    |    consultantsList,
    |    subcontractor,
    |    ccList,
    |    watchers,
    |    packageIdentifier,
    |    packageSpecIdentifier,
    |    packageTitle,
    |    coReviewersList
    |FROM GGSubmittalItem WHERE uid=?
    """.trimMargin(), mapper, 1) {
      // The uid is encoded with uidAdapter, the same way upsert stores it, so the equality test
      // compares like with like.
      bindString(0, GGSubmittalItemAdapter.uidAdapter.encode(uid))
    }

    /**
     * Names the .sq file and the query label, which makes this query identifiable when it is
     * printed.
     */
    override fun toString(): String = "GGSubmittalItem.sq:itemDetailsForUid"
  }

  /**
   * Single-uid form of the list query: it joins the spec table, so it listens on GGSubmittalItem
   * and GGSubmittalSpec, and a change to either table re-runs it.
   */
  private inner class ListItemForUidQuery<out T : Any>(
    public val uid: GGSubmittalItemUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Both tables are listed because the specTitle column comes from GGSubmittalSpec through the
     * join.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalItem", "GGSubmittalSpec", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalItem", "GGSubmittalSpec", listener = listener)
    }

    /**
     * The SELECT list matches the other list queries column for column, so the shared 17-column
     * decode in listItemForUid applies unchanged.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1157289753, """
    |SELECT
    |    submittalItem.uid,
    |    submittalItem.packageUid,
    |    submittalItem.title,
    |    responseId,
    |    dueDate,
    |    submittalItem.identifier,
    |    specIdentifier,
    |    assignedTo,
    |    statusId,
    |    stateId,
    |    specTable.title specTitle,
    |    packageIdentifier,
    |    packageSpecIdentifier,
    |    packageTitle,
    |    manager,
    |    subcontractor,
    |    reviewer
    |FROM GGSubmittalItem submittalItem
    |LEFT JOIN GGSubmittalSpec specTable
    |ON submittalItem.specIdentifier = specTable.identifier
    |WHERE submittalItem.uid=?
    """.trimMargin(), mapper, 1) {
      // Only the one placeholder in WHERE submittalItem.uid=? is bound.
      bindString(0, GGSubmittalItemAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "GGSubmittalItem.sq:listItemForUid"
  }

  /**
   * Holds the uid collection so that every execution, including re-runs after a notification on
   * either joined table, rebuilds the IN list at the collection's size at that moment.
   */
  private inner class SelectListItemModelsByUidsQuery<out T : Any>(
    public val itemUids: Collection<GGSubmittalItemUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalItem", "GGSubmittalSpec", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalItem", "GGSubmittalSpec", listener = listener)
    }

    /**
     * The placeholder list is built inside execute rather than in the constructor, so the SQL text
     * always has exactly as many ? as itemUids has elements when it runs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val itemUidsIndexes = createArguments(count = itemUids.size)
      // No statement identifier is passed because the text varies with the number of uids; the
      // parameter count passed at the end is itemUids.size.
      return driver.executeQuery(null, """
          |SELECT
          |    submittalItem.uid,
          |    submittalItem.packageUid,
          |    submittalItem.title,
          |    responseId,
          |    dueDate,
          |    submittalItem.identifier,
          |    specIdentifier,
          |    assignedTo,
          |    statusId,
          |    stateId,
          |    specTable.title specTitle,
          |    packageIdentifier,
          |    packageSpecIdentifier,
          |    packageTitle,
          |    manager,
          |    subcontractor,
          |    reviewer
          |FROM GGSubmittalItem submittalItem
          |LEFT JOIN GGSubmittalSpec specTable
          |ON submittalItem.specIdentifier = specTable.identifier
          |WHERE submittalItem.uid IN $itemUidsIndexes
          |ORDER BY submittalItem.identifier DESC
          """.trimMargin(), mapper, itemUids.size) {
            // Bind indices 0 to size-1 follow the collection's iteration order, one per
            // placeholder in the IN list.
            itemUids.forEachIndexed { index, uid ->
              bindString(index, GGSubmittalItemAdapter.uidAdapter.encode(uid))
            }
          }
    }

    override fun toString(): String = "GGSubmittalItem.sq:selectListItemModelsByUids"
  }

  /**
   * Holds every search argument so that execute can rebuild the SQL and rebind the same values
   * whenever a listened table changes; the SQL text depends on the sizes of the eleven lists and
   * on whether statusForState is null. It listens on the three tables the statement reads,
   * including GGSubmittalCustomResponse, which is joined only so that rows can be sorted by
   * response value.
   */
  private inner class SubmittalItemWithSearchQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val specIdentifierFilterEnabled: Long,
    public val specIdentifiers: Collection<String?>,
    public val statusFilterEnabled: Long,
    public val statusIds: Collection<String>,
    public val statusForState: String?,
    public val stateIds: Collection<String>,
    public val assignedToFilterEnabled: Long,
    public val assignedToIds: Collection<String?>,
    public val dueDateFromFilterEnabled: Long,
    public val dueDateFrom: RelativeDate?,
    public val dueDateToFilterEnabled: Long,
    public val dueDateTo: RelativeDate?,
    public val responseFilterEnabled: Long,
    public val responseIds: Collection<String?>,
    public val priorityFilterEnabled: Long,
    public val priorities: Collection<String?>,
    public val packageFilterEnabled: Long,
    public val packageUids: Collection<GGSubmittalPackageUid>,
    public val typeFilterEnabled: Long,
    public val typeUids: Collection<GGSubmittalTypeUid>,
    public val managerFilterEnabled: Long,
    public val managerIds: Collection<String?>,
    public val reviewerFilterEnabled: Long,
    public val reviewerIds: Collection<String?>,
    public val subcontractorFilterEnabled: Long,
    public val subcontractorIds: Collection<String?>,
    public val voidedFilterEnabled: Long,
    public val sectionType: String,
    public val orderDirection: String,
    public val orderColumn: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    // All three joined tables are listed, so a change to custom responses re-runs the search even
    // though it affects only the order of the rows.
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalItem", "GGSubmittalSpec", "GGSubmittalCustomResponse",
        listener = listener)
    }

    // Removes the listener from the same three tables it was added to.
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalItem", "GGSubmittalSpec", "GGSubmittalCustomResponse",
        listener = listener)
    }

    // Builds one placeholder list per IN filter from the current collection sizes, then executes
    // without a statement identifier because the text changes with those sizes. The parameter
    // count is 47 fixed placeholders, 22 in WHERE and 25 in ORDER BY, plus one per list element.
    // With two specIdentifiers, one statusId and every other list empty, the statement has 47 + 2
    // + 1 = 50 placeholders.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Every list gets its placeholders even when its filter is off, so the text always contains
      // each IN clause; a disabled filter is passed over through its 1 != ? test instead.
      val specIdentifiersIndexes = createArguments(count = specIdentifiers.size)
      val statusIdsIndexes = createArguments(count = statusIds.size)
      // stateIds is used only inside the status filter, paired with statusForState, so it has no
      // effect unless statusFilterEnabled is 1.
      val stateIdsIndexes = createArguments(count = stateIds.size)
      val assignedToIdsIndexes = createArguments(count = assignedToIds.size)
      val responseIdsIndexes = createArguments(count = responseIds.size)
      val prioritiesIndexes = createArguments(count = priorities.size)
      val packageUidsIndexes = createArguments(count = packageUids.size)
      val typeUidsIndexes = createArguments(count = typeUids.size)
      val managerIdsIndexes = createArguments(count = managerIds.size)
      val reviewerIdsIndexes = createArguments(count = reviewerIds.size)
      val subcontractorIdsIndexes = createArguments(count = subcontractorIds.size)
      // The search condition parses as 1 != ? OR (? IS NOT NULL AND (four LIKE tests)), because
      // AND binds tighter than OR; with search enabled and searchQuery null, no row passes.
      // Backslash is the LIKE escape character, so a caller who wants a literal % or _ must put \
      // before it, and SQLite's LIKE ignores case for ASCII letters. The status comparison is
      // written with IS when statusForState is null, because = NULL is never true.
      return driver.executeQuery(null, """
          |SELECT GGSubmittalItem.uid,
          |    GGSubmittalItem.packageUid,
          |    GGSubmittalItem.title,
          |    responseId,
          |    dueDate,
          |    GGSubmittalItem.identifier,
          |    specIdentifier,
          |    assignedTo,
          |    statusId,
          |    stateId,
          |    specTable.title specTitle,
          |    packageIdentifier,
          |    packageSpecIdentifier,
          |    packageTitle,
          |    manager,
          |    subcontractor,
          |    reviewer
          |FROM GGSubmittalItem
          |LEFT JOIN GGSubmittalSpec specTable ON GGSubmittalItem.specIdentifier = specTable.identifier
          |LEFT JOIN GGSubmittalCustomResponse responseTable ON GGSubmittalItem.responseId = responseTable.uid
          |WHERE (1 != ? OR ((? IS NOT NULL)) AND (GGSubmittalItem.title LIKE ('%' || ? || '%') ESCAPE '\'
          |OR GGSubmittalItem.identifier LIKE ('%' || ? || '%') ESCAPE '\'
          |OR specTable.title LIKE ('%' || ? || '%') ESCAPE '\'
          |OR specIdentifier LIKE ('%' || ? || '%') ESCAPE '\'))
          |AND ((1 != ? OR specIdentifier IN $specIdentifiersIndexes)
          |AND (1 != ? OR (statusId IN $statusIdsIndexes OR (statusId ${ if (statusForState ==
          null) "IS" else "=" } ? AND stateId IN $stateIdsIndexes)))
          |AND (1 != ? OR assignedTo IN $assignedToIdsIndexes)
          |AND (1 != ? OR dueDate >= ?)
          |AND (1 != ? OR dueDate <= ?)
          |AND (1 != ? OR responseId IN $responseIdsIndexes)
          |AND (1 != ? OR priority IN $prioritiesIndexes)
          |AND (1 != ? OR packageUid IN $packageUidsIndexes)
          |AND (1 != ? OR typeUid IN $typeUidsIndexes)
          |AND (1 != ? OR manager IN $managerIdsIndexes)
          |AND (1 != ? OR reviewer IN $reviewerIdsIndexes)
          |AND (1 != ? OR subcontractor IN $subcontractorIdsIndexes)
          |AND (1 != ? OR stateId != 'void'))
          |-- Selective ORDER BY is tricky. The language doesn't allow us to use variables to pick the ORDER BY
          |-- expression or direction. To work around this, we make a compound ORDER BY where one part is the ASC
          |-- and the other is DESC. Then, we use a CASE WHEN statement to either pick a column for the ORDER BY
          |-- for either ASC or DESC. For the ASC or DESC that's not pick, we fallback to NULL. When comparing 2
          |-- rows to figure out ordering, comparing NULLS will tie and force evaluating the other part of the
          |-- compound ORDER BY, which does have a column selected.
          |ORDER BY
          |    ---------------- order for sections START ----------------
          |    CASE
          |        WHEN ? = 'sectionBySpec' THEN GGSubmittalItem.specIdentifier
          |        WHEN ? = 'sectionByPackage' THEN
          |            -- NULL values are translated to an arbitrary value, and all other values are given a lower value.
          |            -- This is done to achieve a ASC NULLS LAST like functionality because it is not currently supported in sqlDelight.
          |            CASE WHEN GGSubmittalItem.packageSpecIdentifier IS NULL THEN '2' ELSE '1' || GGSubmittalItem.packageSpecIdentifier END
          |        ELSE NULL
          |    END ASC, -- Currently all section types are ordered ASC so no need for outer CASE
          |
          |    -- Set secondary package order (for sections by package).
          |    -- Done because we cannot add the second package column in the first order block (no commas allowed inside case)
          |    CASE
          |        WHEN ? = 'sectionByPackage' THEN
          |            -- Translating NULL to text to achieve ASC NULLS LAST like functionality. in SQL comparison TEXT > INTEGER
          |            CASE WHEN GGSubmittalItem.packageIdentifier IS NULL THEN 'null' ELSE GGSubmittalItem.packageIdentifier END
          |        ELSE NULL
          |    END ASC,
          |
          |    ---------------- order for sections END ----------------
          |
          |    ---------------- order for sort START ----------------
          |    -- Set primary order (order in sections)
          |    CASE WHEN ? = 'ASC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN GGSubmittalItem.identifier
          |        WHEN ? = 'specIdentifier' THEN GGSubmittalItem.specIdentifier
          |        WHEN ? = 'status' THEN
          |            CASE -- Translate values to create correct sort order
          |            WHEN GGSubmittalItem.stateId = 'draft' THEN '1'
          |            WHEN GGSubmittalItem.stateId = 'sbc-1' THEN '2'
          |            WHEN GGSubmittalItem.stateId = 'mgr-1' THEN '3'
          |            WHEN GGSubmittalItem.stateId = 'rev' THEN '4'
          |            WHEN GGSubmittalItem.stateId = 'mgr-2' THEN '5'
          |            WHEN GGSubmittalItem.stateId = 'sbc-2' THEN '6'
          |            WHEN GGSubmittalItem.stateId = 'void' THEN '7'
          |            ELSE '8' || GGSubmittalItem.stateId -- In case it's an unknown value
          |            END
          |        WHEN ? = 'package' THEN
          |            CASE WHEN GGSubmittalItem.packageSpecIdentifier IS NULL THEN '2' ELSE '1' || GGSubmittalItem.packageSpecIdentifier END
          |        WHEN ? = 'priorty' THEN
          |            CASE
          |            WHEN GGSubmittalItem.priority = 'Low' THEN '1'
          |            WHEN GGSubmittalItem.priority = 'Normal' THEN '2'
          |            WHEN GGSubmittalItem.priority = 'High' THEN '3'
          |            WHEN GGSubmittalItem.priority IS NULL THEN '5' -- NULL is last
          |            ELSE '4' || GGSubmittalItem.priority -- In case it's an unknown value
          |            END
          |        WHEN ? = 'dueDate' THEN CASE WHEN GGSubmittalItem.dueDate IS NULL THEN '2' ELSE '1' || GGSubmittalItem.dueDate END
          |        WHEN ? = 'response' THEN CASE WHEN responseTable.value IS NULL THEN '2' ELSE '1' || responseTable.value END
          |        WHEN ? = 'updatedAt' THEN CASE WHEN GGSubmittalItem.updatedAt IS NULL THEN '2' ELSE '1' || GGSubmittalItem.updatedAt END
          |        ELSE GGSubmittalItem.identifier
          |        END
          |    ELSE NULL
          |    END ASC,
          |    CASE WHEN ? = 'DESC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN GGSubmittalItem.identifier
          |        WHEN ? = 'specIdentifier' THEN GGSubmittalItem.specIdentifier
          |        WHEN ? = 'status' THEN
          |            CASE -- Translate values to create correct sort order
          |            WHEN GGSubmittalItem.stateId = 'draft' THEN '1'
          |            WHEN GGSubmittalItem.stateId = 'sbc-1' THEN '2'
          |            WHEN GGSubmittalItem.stateId = 'mgr-1' THEN '3'
          |            WHEN GGSubmittalItem.stateId = 'rev' THEN '4'
          |            WHEN GGSubmittalItem.stateId = 'mgr-2' THEN '5'
          |            WHEN GGSubmittalItem.stateId = 'sbc-2' THEN '6'
          |            WHEN GGSubmittalItem.stateId = 'void' THEN '7'
          |            ELSE '8' || GGSubmittalItem.stateId -- In case it's an unknown value
          |            END
          |        WHEN ? = 'package' THEN
          |            CASE WHEN GGSubmittalItem.packageSpecIdentifier IS NULL THEN '2' ELSE '1' || GGSubmittalItem.packageSpecIdentifier END
          |        WHEN ? = 'priorty' THEN
          |            CASE
          |            WHEN GGSubmittalItem.priority = 'Low' THEN '1'
          |            WHEN GGSubmittalItem.priority = 'Normal' THEN '2'
          |            WHEN GGSubmittalItem.priority = 'High' THEN '3'
          |            WHEN GGSubmittalItem.priority IS NULL THEN '5' -- NULL is last
          |            ELSE '4' || GGSubmittalItem.priority -- In case it's an unknown value
          |            END
          |        -- Here DESC dueDate switches values between NULL and non-null because unspecified dueDate should always be last
          |        WHEN ? = 'dueDate' THEN CASE WHEN GGSubmittalItem.dueDate IS NULL THEN '1' ELSE '2' || GGSubmittalItem.dueDate END
          |        WHEN ? = 'response' THEN CASE WHEN responseTable.value IS NULL THEN '2' ELSE '1' || responseTable.value END
          |        WHEN ? = 'updatedAt' THEN CASE WHEN GGSubmittalItem.updatedAt IS NULL THEN '2' ELSE '1' || GGSubmittalItem.updatedAt END
          |        ELSE GGSubmittalItem.identifier
          |        END
          |    ELSE NULL
          |    END DESC,
          |
          |    -- Set secondary package order (for sort by package)
          |    CASE WHEN ? = 'ASC' THEN
          |        CASE
          |        WHEN ? = 'package' THEN CASE WHEN GGSubmittalItem.packageIdentifier IS NULL THEN 'null' ELSE GGSubmittalItem.packageIdentifier END
          |        ELSE NULL
          |        END
          |    ELSE NULL
          |    END ASC,
          |    CASE WHEN ? = 'DESC' THEN
          |        CASE
          |        WHEN ? = 'package' THEN CASE WHEN GGSubmittalItem.packageIdentifier IS NULL THEN 'null' ELSE GGSubmittalItem.packageIdentifier END
          |        ELSE NULL
          |        END
          |    ELSE NULL
          |    END DESC,
          |    ---------------- order for sort END ----------------
          |
          |    -- Set final order just in case
          |    GGSubmittalItem.identifier DESC
          """.trimMargin(), mapper, 47 + specIdentifiers.size + statusIds.size + stateIds.size +
          assignedToIds.size + responseIds.size + priorities.size + packageUids.size + typeUids.size
          + managerIds.size + reviewerIds.size + subcontractorIds.size) {
            // Indexes follow the order of the placeholders in the statement, shifted by the sizes of the IN lists before them.
            bindLong(0, searchQueryEnabled)
            // searchQuery is bound five times, once for the IS NOT NULL check and once for each
            // LIKE pattern over title, identifier, spec title and specIdentifier. With "12" it
            // matches an item whose identifier is 112 as well as any title containing "12".
            bindString(1, searchQuery)
            bindString(2, searchQuery)
            bindString(3, searchQuery)
            bindString(4, searchQuery)
            bindString(5, searchQuery)
            // The spec filter's flag sits at index 6; its list elements start at index 7.
            bindLong(6, specIdentifierFilterEnabled)
            // A null entry binds NULL, and specIdentifier IN (NULL) is never true, so a null entry
            // matches no row; the same holds for the other lists of nullable strings.
            specIdentifiers.forEachIndexed { index, specIdentifier ->
              bindString(7 + index, specIdentifier)
            }
            // Every bind index after a list adds that list's size: with two specIdentifiers,
            // statusFilterEnabled lands at 7 + 2 = 9 and the first statusId at 10.
            bindLong(7 + specIdentifiers.size, statusFilterEnabled)
            statusIds.forEachIndexed { index, statusId ->
              bindString(8 + specIdentifiers.size + index, statusId)
            }

            // When statusForState is null the text reads statusId IS ?, so with NULL bound the
            // second branch keeps items whose statusId is NULL and whose stateId is in stateIds;
            // when it is non-null the branch needs an exact statusId match.
            bindString(8 + specIdentifiers.size + statusIds.size, statusForState)
            stateIds.forEachIndexed { index, stateId ->
              bindString(9 + specIdentifiers.size + statusIds.size + index, stateId)
            }

            // assignedToFilterEnabled comes after the three status-related groups, so its index
            // includes the sizes of specIdentifiers, statusIds and stateIds.
            bindLong(9 + specIdentifiers.size + statusIds.size + stateIds.size,
                assignedToFilterEnabled)
            assignedToIds.forEachIndexed { index, assignedTo ->
              bindString(10 + specIdentifiers.size + statusIds.size + stateIds.size + index,
                  assignedTo)
            }

            // The lower due-date bound has two placeholders in a row, the flag and then the value,
            // with no list between them.
            bindLong(10 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size, dueDateFromFilterEnabled)
            // dueDate >= ? compares the encoded text, so the range works only where
            // dueDateAdapter's output sorts in date order. A null dueDateFrom with its flag on
            // binds NULL and excludes every row, and rows whose dueDate is NULL fail the check
            // whenever it is enabled.
            bindString(11 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size, dueDateFrom?.let {
                GGSubmittalItemAdapter.dueDateAdapter.encode(it)
                })
            // The upper bound follows directly at the next two indices, 12 and 13 plus the
            // preceding list sizes.
            bindLong(12 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size, dueDateToFilterEnabled)
            // dueDate <= ? with the same text comparison; enabling both bounds keeps only rows
            // inside the inclusive range.
            bindString(13 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size, dueDateTo?.let {
                GGSubmittalItemAdapter.dueDateAdapter.encode(it)
                })
            // The response filter compares the item's responseId column with the given ids; the
            // responseTable join affects only the ordering.
            bindLong(14 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size, responseFilterEnabled)
            responseIds.forEachIndexed { index, responseId ->
              bindString(15 + specIdentifiers.size + statusIds.size + stateIds.size +
                  assignedToIds.size + index, responseId)
            }
            // priorities holds raw priority text as stored, compared exactly.
            bindLong(15 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size, priorityFilterEnabled)
            priorities.forEachIndexed { index, priority ->
              bindString(16 + specIdentifiers.size + statusIds.size + stateIds.size +
                  assignedToIds.size + responseIds.size + index, priority)
            }

            // packageUids is encoded through packageUidAdapter before binding, matching the form
            // upsert stores; items with a NULL packageUid never match.
            bindLong(16 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size, packageFilterEnabled)
            packageUids.forEachIndexed { index, packageUid ->
              bindString(17 + specIdentifiers.size + statusIds.size + stateIds.size +
                  assignedToIds.size + responseIds.size + priorities.size + index,
                  GGSubmittalItemAdapter.packageUidAdapter.encode(packageUid))
            }

            // typeUids is encoded through typeUidAdapter for the same reason.
            bindLong(17 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size,
                typeFilterEnabled)
            typeUids.forEachIndexed { index, typeUid ->
              bindString(18 + specIdentifiers.size + statusIds.size + stateIds.size +
                  assignedToIds.size + responseIds.size + priorities.size + packageUids.size + index,
                  GGSubmittalItemAdapter.typeUidAdapter.encode(typeUid))
            }

            // The manager flag's offset includes the sizes of all seven lists before it.
            bindLong(18 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size, managerFilterEnabled)
            managerIds.forEachIndexed { index, manager ->
              bindString(19 + specIdentifiers.size + statusIds.size + stateIds.size +
                  assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                  typeUids.size + index, manager)
            }

            // Same pattern for reviewer: flag first, then one bind per element.
            bindLong(19 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size, reviewerFilterEnabled)
            reviewerIds.forEachIndexed { index, reviewer ->
              bindString(20 + specIdentifiers.size + statusIds.size + stateIds.size +
                  assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                  typeUids.size + managerIds.size + index, reviewer)
            }

            // The subcontractor filter is the last IN filter; after it only the voided flag
            // remains in the WHERE clause.
            bindLong(20 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size, subcontractorFilterEnabled)
            subcontractorIds.forEachIndexed { index, subcontractor ->
              bindString(21 + specIdentifiers.size + statusIds.size + stateIds.size +
                  assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                  typeUids.size + managerIds.size + reviewerIds.size + index, subcontractor)
            }

            // This flag excludes rather than includes: set to 1, items whose stateId is 'void' are
            // removed; with any other value they are kept with the rest.
            bindLong(21 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                voidedFilterEnabled)
            // sectionType is bound three times, once for each WHEN ? = test in the two section
            // keys, because every ? takes its own bind.
            bindString(22 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                sectionType)
            // This one feeds the 'sectionByPackage' test of the first section key; with that
            // section type, a null packageSpecIdentifier maps to '2' and 'A' maps to '1A', so
            // packages without a spec identifier come last.
            bindString(23 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                sectionType)
            // This one feeds the second section key, which sorts by packageIdentifier only when
            // sectioning by package; as TEXT sorts above INTEGER, 'null' comes after every number.
            bindString(24 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                sectionType)
            // Selects the ascending primary block: when orderDirection is 'ASC' this key holds the
            // chosen column, and otherwise it is NULL for every row and ties.
            bindString(25 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderDirection)
            // Indices 26 to 33 feed the eight WHEN ? = tests of the ascending block in order:
            // number, specIdentifier, status, package, priorty, dueDate, response, updatedAt; all
            // of them receive orderColumn.
            bindString(26 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(27 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(28 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // For 'status', stateIds map to ranked text: draft gives '1', rev gives '4' and an
            // unknown 'x' gives '8x', so ascending order is draft, rev, x.
            bindString(29 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(30 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // For 'priorty', Low, Normal and High map to '1' to '3', other text to '4' plus the
            // value and NULL to '5', so ascending order puts NULL priority last.
            bindString(31 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // For 'dueDate' ascending, dated rows become '1' plus the encoded date and NULL
            // becomes '2', so dated rows come first, earliest first, and undated ones last.
            bindString(32 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // For 'updatedAt', NULL maps to '2' and other values to '1' plus the text, so
            // ascending order puts rows with no update time last.
            bindString(33 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // Selects the descending primary block; when orderDirection is 'ASC', this key is NULL
            // for every row, so the ascending key alone decides.
            bindString(34 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderDirection)
            // Indices 35 to 42 feed the same eight column tests for the descending block, in the
            // same order as in the ascending block.
            bindString(35 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(36 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(37 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(38 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // For 'dueDate' descending, NULL maps to '1' and dated rows to '2' plus the date, so
            // in descending order dated rows come first, latest first, and undated rows still come
            // last.
            bindString(39 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(40 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(41 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            bindString(42 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // Chooses the ascending secondary package key, which is non-NULL only when orderColumn
            // is also 'package'.
            bindString(43 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderDirection)
            // With 'package' ascending, rows sharing a packageSpecIdentifier are ordered by
            // packageIdentifier, and 'null' text sorts after the numbers.
            bindString(44 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
            // Chooses the descending secondary package key; in descending order the 'null' text
            // sorts above every number, so rows without a packageIdentifier come first within a
            // package spec.
            bindString(45 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderDirection)
            // The last bind, index 46 plus the list sizes, matches the parameter count 47 plus the
            // list sizes passed to executeQuery.
            bindString(46 + specIdentifiers.size + statusIds.size + stateIds.size +
                assignedToIds.size + responseIds.size + priorities.size + packageUids.size +
                typeUids.size + managerIds.size + reviewerIds.size + subcontractorIds.size,
                orderColumn)
          }
    }

    // Names the .sq file and the search query label, which makes this query identifiable when it
    // is printed.
    override fun toString(): String = "GGSubmittalItem.sq:submittalItemWithSearch"
  }
}
