/*
 * Reads and writes submittal item rows in the GGSubmittalV2Item table through a SQLDelight driver.
 * Column values are converted to and from the app's typed ids, dates and lists by one shared
 * adapter. Each read has two forms: a generic one that decodes cursor columns by position and
 * hands them to a caller's mapper, and a convenience one whose mapper builds a row class. Reads
 * return Query objects that re-run when a table they listen to is notified, and upsert, delete and
 * deleteAll notify GGSubmittalV2Item after writing so open queries refresh. Queries whose SQL text
 * depends on collection sizes are inner classes that build their placeholder lists each time they
 * execute.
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
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.ListItemForUid
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SelectAllListItemModels
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SelectAllListItemModelsSortByIdentifier
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SelectAllOpenOrRequired
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SelectListItemModelsByUids
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SubmittalItemWithSearch

/**
 * Inherits the driver and transaction support from TransacterImpl and adds the column adapter.
 * Every read and write below goes through that one driver. Every column that is not a plain String
 * or Long passes through an adapter on GGSubmittalV2ItemAdapter, so each adapter's encode on write
 * must round-trip with its decode on read.
 */
public class GGSubmittalV2ItemQueries(
  driver: SqlDriver,
  GGSubmittalV2ItemAdapter: GGSubmittalV2Item.Adapter,
) : TransacterImpl(driver) {
  /**
   * Shared by every mapper and binder below, including the inner query classes, which reach it
   * through the outer instance. Changing an adapter changes both how rows are stored and how they
   * are read back, so rows already stored in another encoding would misdecode.
   */
  internal val GGSubmittalV2ItemAdapter: GGSubmittalV2Item.Adapter

  init {
    this.GGSubmittalV2ItemAdapter = GGSubmittalV2ItemAdapter
  }

  /**
   * Reads every row, voided ones included, with SELECT *. The cursor indexes 0 to 53 therefore
   * follow the table's declared column order, which must match both the mapper's parameter order
   * and the upsert column list. Columns read with !! throw if the stored value is null; nullable
   * columns skip their adapter on null. Example: column 1 holds the identifier as a Long, and
   * identifierAdapter turns it into the Int the mapper takes. The id 166678554 lets the driver
   * reuse one prepared statement.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalItemUid,
    identifier: Int,
    customIdentifier: String,
    customIdOrdinalPrefix: String,
    customIdOrdinalPostfix: Long,
    customIdentifierHumanReadable: String,
    typeUid: GGSubmittalTypeUid,
    specUid: GGSubmittalSpecUid?,
    specIdentifier: String,
    specTitle: String,
    subsection: String,
    title: String,
    description: String,
    priority: String,
    revision: Int,
    stateId: String,
    statusId: String,
    ballInCourtType: String,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    manager: String,
    managerType: String,
    subcontractor: String,
    subcontractorType: String,
    watchers: List<GGSubmittalWatcher>,
    dueDate: RelativeDate?,
    requiredOnJobDate: RelativeDate?,
    leadTime: Int?,
    requiredDate: RelativeDate?,
    requiredApprovalDate: RelativeDate?,
    submitterDueDate: RelativeDate?,
    sentToSubmitter: AbsoluteDateTime?,
    receivedFromSubmitter: AbsoluteDateTime?,
    submittedBy: String,
    managerDueDate: RelativeDate?,
    sentToReview: AbsoluteDateTime?,
    sentToReviewBy: String,
    receivedFromReview: AbsoluteDateTime?,
    publishedDate: AbsoluteDateTime?,
    publishedBy: String,
    responseId: String,
    responseComment: String,
    respondedAt: AbsoluteDateTime?,
    respondedBy: String,
    packageUid: GGSubmittalPackageUid?,
    packageIdentifier: Int?,
    packageTitle: String,
    packageSpecIdentifier: String,
    folderUrn: String,
    createdAt: AbsoluteDateTime?,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String,
  ) -> T): Query<T> = Query(166678554,
      arrayOf("GGSubmittalV2Item"), driver, "GGSubmittalV2Item.sq", "selectAll",
      "SELECT * FROM GGSubmittalV2Item", { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)?.let { GGSubmittalV2ItemAdapter.identifierAdapter.decode(it) }!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)?.let { GGSubmittalV2ItemAdapter.typeUidAdapter.decode(it) }!!,
      cursor.getString(7)?.let { GGSubmittalV2ItemAdapter.specUidAdapter.decode(it) },
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getLong(14)?.let { GGSubmittalV2ItemAdapter.revisionAdapter.decode(it) }!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(19)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(20)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(21)!!,
      cursor.getString(22)!!,
      cursor.getString(23)!!,
      cursor.getString(24)!!,
      cursor.getString(25)?.let { GGSubmittalV2ItemAdapter.watchersAdapter.decode(it) }!!,
      cursor.getString(26)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getString(27)?.let { GGSubmittalV2ItemAdapter.requiredOnJobDateAdapter.decode(it) },
      cursor.getLong(28)?.let { GGSubmittalV2ItemAdapter.leadTimeAdapter.decode(it) },
      cursor.getString(29)?.let { GGSubmittalV2ItemAdapter.requiredDateAdapter.decode(it) },
      cursor.getString(30)?.let { GGSubmittalV2ItemAdapter.requiredApprovalDateAdapter.decode(it) },
      cursor.getString(31)?.let { GGSubmittalV2ItemAdapter.submitterDueDateAdapter.decode(it) },
      cursor.getString(32)?.let { GGSubmittalV2ItemAdapter.sentToSubmitterAdapter.decode(it) },
      cursor.getString(33)?.let { GGSubmittalV2ItemAdapter.receivedFromSubmitterAdapter.decode(it) },
      cursor.getString(34)!!,
      cursor.getString(35)?.let { GGSubmittalV2ItemAdapter.managerDueDateAdapter.decode(it) },
      cursor.getString(36)?.let { GGSubmittalV2ItemAdapter.sentToReviewAdapter.decode(it) },
      cursor.getString(37)!!,
      cursor.getString(38)?.let { GGSubmittalV2ItemAdapter.receivedFromReviewAdapter.decode(it) },
      cursor.getString(39)?.let { GGSubmittalV2ItemAdapter.publishedDateAdapter.decode(it) },
      cursor.getString(40)!!,
      cursor.getString(41)!!,
      cursor.getString(42)!!,
      cursor.getString(43)?.let { GGSubmittalV2ItemAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(44)!!,
      cursor.getString(45)?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
      cursor.getLong(46)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(47)!!,
      cursor.getString(48)!!,
      cursor.getString(49)!!,
      cursor.getString(50)?.let { GGSubmittalV2ItemAdapter.createdAtAdapter.decode(it) },
      cursor.getString(51)!!,
      cursor.getString(52)?.let { GGSubmittalV2ItemAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(53)!!
    )
  })

  /**
   * Builds GGSubmittalV2Item rows by passing each decoded column to the constructor in the same
   * positional order. When a column is added, this parameter order, the mapper signature and the
   * cursor indexes must all change together.
   */
  public fun selectAll(): Query<GGSubmittalV2Item> = selectAll { uid, identifier, customIdentifier,
      customIdOrdinalPrefix, customIdOrdinalPostfix, customIdentifierHumanReadable, typeUid,
      specUid, specIdentifier, specTitle, subsection, title, description, priority, revision,
      stateId, statusId, ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles,
      manager, managerType, subcontractor, subcontractorType, watchers, dueDate, requiredOnJobDate,
      leadTime, requiredDate, requiredApprovalDate, submitterDueDate, sentToSubmitter,
      receivedFromSubmitter, submittedBy, managerDueDate, sentToReview, sentToReviewBy,
      receivedFromReview, publishedDate, publishedBy, responseId, responseComment, respondedAt,
      respondedBy, packageUid, packageIdentifier, packageTitle, packageSpecIdentifier, folderUrn,
      createdAt, createdBy, updatedAt, updatedBy ->
    GGSubmittalV2Item(
      uid,
      identifier,
      customIdentifier,
      customIdOrdinalPrefix,
      customIdOrdinalPostfix,
      customIdentifierHumanReadable,
      typeUid,
      specUid,
      specIdentifier,
      specTitle,
      subsection,
      title,
      description,
      priority,
      revision,
      stateId,
      statusId,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      manager,
      managerType,
      subcontractor,
      subcontractorType,
      watchers,
      dueDate,
      requiredOnJobDate,
      leadTime,
      requiredDate,
      requiredApprovalDate,
      submitterDueDate,
      sentToSubmitter,
      receivedFromSubmitter,
      submittedBy,
      managerDueDate,
      sentToReview,
      sentToReviewBy,
      receivedFromReview,
      publishedDate,
      publishedBy,
      responseId,
      responseComment,
      respondedAt,
      respondedBy,
      packageUid,
      packageIdentifier,
      packageTitle,
      packageSpecIdentifier,
      folderUrn,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Reads a 22-column list-row projection of every item whose stateId is not 'void'. Rows are
   * sorted by specIdentifier ascending and, within one spec, by identifier descending: spec 'A' id
   * 5, 'A' id 9 and 'B' id 1 come out as A9, A5, B1. Only uid, title, identifier, specIdentifier
   * and stateId are read with !!; the other columns reach the mapper as null when stored null. The
   * same column list and decoding repeat in the other list-row reads, so a change to one must be
   * copied to all.
   */
  public fun <T : Any> selectAllListItemModels(mapper: (
    item_uid: GGSubmittalItemUid,
    package_uid: GGSubmittalPackageUid?,
    title: String,
    response_id: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    customIdentifier: String?,
    specIdentifier: String,
    ballInCourtType: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    managerType: String?,
    subcontractor: String?,
    subcontractorType: String?,
  ) -> T): Query<T> = Query(-558777003, arrayOf("GGSubmittalV2Item"), driver, "GGSubmittalV2Item.sq",
      "selectAllListItemModels", """
  |SELECT
  |    uid,
  |    packageUid,
  |    title,
  |    responseId,
  |    dueDate,
  |    identifier,
  |    customIdentifier,
  |    specIdentifier,
  |    ballInCourtType,
  |    ballInCourtUsers,
  |    ballInCourtCompanies,
  |    ballInCourtRoles,
  |    statusId,
  |    stateId,
  |    specTitle,
  |    packageIdentifier,
  |    packageSpecIdentifier,
  |    packageTitle,
  |    manager,
  |    managerType,
  |    subcontractor,
  |    subcontractorType
  |FROM GGSubmittalV2Item WHERE stateId != 'void' ORDER BY specIdentifier ASC, identifier DESC
  """.trimMargin(), { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getLong(5)?.let { GGSubmittalV2ItemAdapter.identifierAdapter.decode(it) }!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(10)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getLong(15)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)
    )
  })

  /**
   * Wraps each row in SelectAllListItemModels, whose constructor takes the 22 values in the
   * SELECT's column order.
   */
  public fun selectAllListItemModels(): Query<SelectAllListItemModels> = selectAllListItemModels { item_uid,
      package_uid, title, response_id, dueDate, identifier, customIdentifier, specIdentifier,
      ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles, statusId, stateId,
      specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager, managerType,
      subcontractor, subcontractorType ->
    SelectAllListItemModels(
      item_uid,
      package_uid,
      title,
      response_id,
      dueDate,
      identifier,
      customIdentifier,
      specIdentifier,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      managerType,
      subcontractor,
      subcontractorType
    )
  }

  /**
   * Uses the same projection, void exclusion and ordering as selectAllListItemModels, narrowed
   * further to statusId '1' or '2'. A row with a null statusId fails both equalities and is left
   * out. Because the SQL text is fixed, the query carries a stable id and its statement can be
   * cached like the other fixed reads.
   */
  public fun <T : Any> selectAllOpenOrRequired(mapper: (
    item_uid: GGSubmittalItemUid,
    package_uid: GGSubmittalPackageUid?,
    title: String,
    response_id: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    customIdentifier: String?,
    specIdentifier: String,
    ballInCourtType: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    managerType: String?,
    subcontractor: String?,
    subcontractorType: String?,
  ) -> T): Query<T> = Query(-1831198906, arrayOf("GGSubmittalV2Item"), driver, "GGSubmittalV2Item.sq",
      "selectAllOpenOrRequired", """
  |SELECT
  |    uid,
  |    packageUid,
  |    title,
  |    responseId,
  |    dueDate,
  |    identifier,
  |    customIdentifier,
  |    specIdentifier,
  |    ballInCourtType,
  |    ballInCourtUsers,
  |    ballInCourtCompanies,
  |    ballInCourtRoles,
  |    statusId,
  |    stateId,
  |    specTitle,
  |    packageIdentifier,
  |    packageSpecIdentifier,
  |    packageTitle,
  |    manager,
  |    managerType,
  |    subcontractor,
  |    subcontractorType
  |FROM GGSubmittalV2Item WHERE stateId != 'void' AND (statusId = '1' OR statusId = '2') -- 1 = Required, 2 = Open
  |ORDER BY specIdentifier ASC, identifier DESC
  """.trimMargin(), { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getLong(5)?.let { GGSubmittalV2ItemAdapter.identifierAdapter.decode(it) }!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(10)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getLong(15)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)
    )
  })

  /**
   * Wraps each open-or-required row in SelectAllOpenOrRequired, taking the values in the SELECT's
   * positional order.
   */
  public fun selectAllOpenOrRequired(): Query<SelectAllOpenOrRequired> = selectAllOpenOrRequired { item_uid,
      package_uid, title, response_id, dueDate, identifier, customIdentifier, specIdentifier,
      ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles, statusId, stateId,
      specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager, managerType,
      subcontractor, subcontractorType ->
    SelectAllOpenOrRequired(
      item_uid,
      package_uid,
      title,
      response_id,
      dueDate,
      identifier,
      customIdentifier,
      specIdentifier,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      managerType,
      subcontractor,
      subcontractorType
    )
  }

  /**
   * Builds a SubmittalItemWithSearchQuery holding every filter and ordering argument, plus a
   * cursor mapper identical to the other list-row reads. Nothing runs here. The SQL text and its
   * placeholder lists are assembled each time the returned Query executes, so the collection sizes
   * at that moment decide the parameter count. Each Long flag whose name ends in Enabled turns its
   * clause on only when it equals 1; any other value lets every row through that clause. The
   * userType strings are the values compared with assignedToType, managerType and
   * subcontractorType.
   */
  public fun <T : Any> submittalItemWithSearch(
    reviewResponseIds: Collection<String>,
    userTypeUser: String,
    reviewerUserIds: Collection<String>,
    userTypeCompany: String,
    reviewerCompanyIds: Collection<String>,
    userTypeRole: String,
    reviewerRoleIds: Collection<String>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    customIdentifierType: Long,
    specIdentifierFilterEnabled: Long,
    specIdentifiers: Collection<String>,
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    statusForState: String?,
    stateIds: Collection<String>,
    assignedToFilterEnabled: Long,
    assignedToUserIds: Collection<String>,
    assignedToCompanyIds: Collection<String>,
    assignedToRoleIds: Collection<String>,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    reviewResponseIdsEnabled: Long,
    responseFilterEnabled: Long,
    responseIds: Collection<String>,
    priorityFilterEnabled: Long,
    priorities: Collection<String>,
    packageFilterEnabled: Long,
    packageUids: Collection<GGSubmittalPackageUid?>,
    typeFilterEnabled: Long,
    typeUids: Collection<GGSubmittalTypeUid>,
    managerFilterEnabled: Long,
    managerUserIds: Collection<String>,
    managerCompanyIds: Collection<String>,
    managerRoleIds: Collection<String>,
    reviewerFilterEnabled: Long,
    subcontractorFilterEnabled: Long,
    subcontractorUserIds: Collection<String>,
    subcontractorCompanyIds: Collection<String>,
    subcontractorRoleIds: Collection<String>,
    voidedFilterEnabled: Long,
    sectionType: String,
    orderDirection: String,
    orderColumn: String,
    mapper: (
      item_uid: GGSubmittalItemUid,
      package_uid: GGSubmittalPackageUid?,
      title: String,
      response_id: String?,
      dueDate: RelativeDate?,
      identifier: Int,
      customIdentifier: String?,
      specIdentifier: String,
      ballInCourtType: String?,
      ballInCourtUsers: List<String>?,
      ballInCourtCompanies: List<String>?,
      ballInCourtRoles: List<String>?,
      statusId: String?,
      stateId: String,
      specTitle: String?,
      packageIdentifier: Int?,
      packageSpecIdentifier: String?,
      packageTitle: String?,
      manager: String?,
      managerType: String?,
      subcontractor: String?,
      subcontractorType: String?,
    ) -> T,
  ): Query<T> = SubmittalItemWithSearchQuery(reviewResponseIds, userTypeUser, reviewerUserIds,
      userTypeCompany, reviewerCompanyIds, userTypeRole, reviewerRoleIds, searchQueryEnabled,
      searchQuery, customIdentifierType, specIdentifierFilterEnabled, specIdentifiers,
      statusFilterEnabled, statusIds, statusForState, stateIds, assignedToFilterEnabled,
      assignedToUserIds, assignedToCompanyIds, assignedToRoleIds, dueDateFromFilterEnabled,
      dueDateFrom, dueDateToFilterEnabled, dueDateTo, reviewResponseIdsEnabled,
      responseFilterEnabled, responseIds, priorityFilterEnabled, priorities, packageFilterEnabled,
      packageUids, typeFilterEnabled, typeUids, managerFilterEnabled, managerUserIds,
      managerCompanyIds, managerRoleIds, reviewerFilterEnabled,
      subcontractorFilterEnabled, subcontractorUserIds, subcontractorCompanyIds,
      subcontractorRoleIds, voidedFilterEnabled, sectionType, orderDirection, orderColumn) { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getLong(5)?.let { GGSubmittalV2ItemAdapter.identifierAdapter.decode(it) }!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(10)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getLong(15)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)
    )
  }

  /**
   * Convenience form that forwards all 46 filter and ordering arguments in declaration order and
   * builds SubmittalItemWithSearch rows. Many neighbouring arguments share a type, so swapping two
   * of them still compiles but changes the search; the forwarding order must match the generic
   * overload exactly.
   */
  public fun submittalItemWithSearch(
    reviewResponseIds: Collection<String>,
    userTypeUser: String,
    reviewerUserIds: Collection<String>,
    userTypeCompany: String,
    reviewerCompanyIds: Collection<String>,
    userTypeRole: String,
    reviewerRoleIds: Collection<String>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    customIdentifierType: Long,
    specIdentifierFilterEnabled: Long,
    specIdentifiers: Collection<String>,
    statusFilterEnabled: Long,
    statusIds: Collection<String>,
    statusForState: String?,
    stateIds: Collection<String>,
    assignedToFilterEnabled: Long,
    assignedToUserIds: Collection<String>,
    assignedToCompanyIds: Collection<String>,
    assignedToRoleIds: Collection<String>,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    reviewResponseIdsEnabled: Long,
    responseFilterEnabled: Long,
    responseIds: Collection<String>,
    priorityFilterEnabled: Long,
    priorities: Collection<String>,
    packageFilterEnabled: Long,
    packageUids: Collection<GGSubmittalPackageUid?>,
    typeFilterEnabled: Long,
    typeUids: Collection<GGSubmittalTypeUid>,
    managerFilterEnabled: Long,
    managerUserIds: Collection<String>,
    managerCompanyIds: Collection<String>,
    managerRoleIds: Collection<String>,
    reviewerFilterEnabled: Long,
    subcontractorFilterEnabled: Long,
    subcontractorUserIds: Collection<String>,
    subcontractorCompanyIds: Collection<String>,
    subcontractorRoleIds: Collection<String>,
    voidedFilterEnabled: Long,
    sectionType: String,
    orderDirection: String,
    orderColumn: String,
  ): Query<SubmittalItemWithSearch> = submittalItemWithSearch(reviewResponseIds, userTypeUser, reviewerUserIds,
      userTypeCompany, reviewerCompanyIds, userTypeRole, reviewerRoleIds, searchQueryEnabled,
      searchQuery, customIdentifierType, specIdentifierFilterEnabled, specIdentifiers,
      statusFilterEnabled, statusIds, statusForState, stateIds, assignedToFilterEnabled,
      assignedToUserIds, assignedToCompanyIds, assignedToRoleIds, dueDateFromFilterEnabled,
      dueDateFrom, dueDateToFilterEnabled, dueDateTo, reviewResponseIdsEnabled,
      responseFilterEnabled, responseIds, priorityFilterEnabled, priorities, packageFilterEnabled,
      packageUids, typeFilterEnabled, typeUids, managerFilterEnabled, managerUserIds,
      managerCompanyIds, managerRoleIds, reviewerFilterEnabled,
      subcontractorFilterEnabled, subcontractorUserIds, subcontractorCompanyIds,
      subcontractorRoleIds, voidedFilterEnabled, sectionType, orderDirection, orderColumn) {
      // The lambda receives the 22 decoded columns in SELECT order and passes them unchanged to
      // SubmittalItemWithSearch.
      item_uid, package_uid, title, response_id, dueDate, identifier, customIdentifier,
      specIdentifier, ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles,
      statusId, stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager,
      managerType, subcontractor, subcontractorType ->
    SubmittalItemWithSearch(
      item_uid,
      package_uid,
      title,
      response_id,
      dueDate,
      identifier,
      customIdentifier,
      specIdentifier,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      managerType,
      subcontractor,
      subcontractorType
    )
  }

  /**
   * Uses the same projection and void exclusion as selectAllListItemModels but orders only by
   * identifier descending, so items from different specs interleave by number. For example, id 3
   * under 'B' comes out before id 2 under 'A'.
   */
  public fun <T : Any> selectAllListItemModelsSortByIdentifier(mapper: (
    item_uid: GGSubmittalItemUid,
    package_uid: GGSubmittalPackageUid?,
    title: String,
    response_id: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    customIdentifier: String?,
    specIdentifier: String,
    ballInCourtType: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    managerType: String?,
    subcontractor: String?,
    subcontractorType: String?,
  ) -> T): Query<T> = Query(-1060185965, arrayOf("GGSubmittalV2Item"), driver, "GGSubmittalV2Item.sq",
      "selectAllListItemModelsSortByIdentifier", """
  |SELECT
  |    uid,
  |    packageUid,
  |    title,
  |    responseId,
  |    dueDate,
  |    identifier,
  |    customIdentifier,
  |    specIdentifier,
  |    ballInCourtType,
  |    ballInCourtUsers,
  |    ballInCourtCompanies,
  |    ballInCourtRoles,
  |    statusId,
  |    stateId,
  |    specTitle,
  |    packageIdentifier,
  |    packageSpecIdentifier,
  |    packageTitle,
  |    manager,
  |    managerType,
  |    subcontractor,
  |    subcontractorType
  |FROM GGSubmittalV2Item WHERE stateId != 'void' ORDER BY identifier DESC
  """.trimMargin(), { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getLong(5)?.let { GGSubmittalV2ItemAdapter.identifierAdapter.decode(it) }!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(10)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getLong(15)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)
    )
  })

  /**
   * Wraps each row in SelectAllListItemModelsSortByIdentifier in the SELECT's column order.
   */
  public fun selectAllListItemModelsSortByIdentifier(): Query<SelectAllListItemModelsSortByIdentifier> =
      selectAllListItemModelsSortByIdentifier { item_uid, package_uid, title, response_id, dueDate,
      identifier, customIdentifier, specIdentifier, ballInCourtType, ballInCourtUsers,
      ballInCourtCompanies, ballInCourtRoles, statusId, stateId, specTitle, packageIdentifier,
      packageSpecIdentifier, packageTitle, manager, managerType, subcontractor, subcontractorType ->
    SelectAllListItemModelsSortByIdentifier(
      item_uid,
      package_uid,
      title,
      response_id,
      dueDate,
      identifier,
      customIdentifier,
      specIdentifier,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      managerType,
      subcontractor,
      subcontractorType
    )
  }

  /**
   * Delegates to SelectListItemModelsByUidsQuery, which expands itemUids into an IN list at
   * execution time. This read applies no void filter, so voided items among the requested uids are
   * returned. The mapper matches the other list-row reads column for column.
   */
  public fun <T : Any> selectListItemModelsByUids(itemUids: Collection<GGSubmittalItemUid>,
      mapper: (
    item_uid: GGSubmittalItemUid,
    package_uid: GGSubmittalPackageUid?,
    title: String,
    response_id: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    customIdentifier: String?,
    specIdentifier: String,
    ballInCourtType: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    managerType: String?,
    subcontractor: String?,
    subcontractorType: String?,
  ) -> T): Query<T> = SelectListItemModelsByUidsQuery(itemUids) { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getLong(5)?.let { GGSubmittalV2ItemAdapter.identifierAdapter.decode(it) }!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(10)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getLong(15)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)
    )
  }

  /**
   * Wraps each requested row in SelectListItemModelsByUids in the SELECT's column order.
   */
  public fun selectListItemModelsByUids(itemUids: Collection<GGSubmittalItemUid>): Query<SelectListItemModelsByUids> =
      selectListItemModelsByUids(itemUids) { item_uid, package_uid, title, response_id, dueDate,
      identifier, customIdentifier, specIdentifier, ballInCourtType, ballInCourtUsers,
      ballInCourtCompanies, ballInCourtRoles, statusId, stateId, specTitle, packageIdentifier,
      packageSpecIdentifier, packageTitle, manager, managerType, subcontractor, subcontractorType ->
    SelectListItemModelsByUids(
      item_uid,
      package_uid,
      title,
      response_id,
      dueDate,
      identifier,
      customIdentifier,
      specIdentifier,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      managerType,
      subcontractor,
      subcontractorType
    )
  }

  /**
   * Looks up one uid through ListItemForUidQuery, again without excluding voided rows. The result
   * is empty when no stored row has that uid.
   */
  public fun <T : Any> listItemForUid(uid: GGSubmittalItemUid, mapper: (
    item_uid: GGSubmittalItemUid,
    package_uid: GGSubmittalPackageUid?,
    title: String,
    response_id: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    customIdentifier: String?,
    specIdentifier: String,
    ballInCourtType: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    managerType: String?,
    subcontractor: String?,
    subcontractorType: String?,
  ) -> T): Query<T> = ListItemForUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
      cursor.getLong(5)?.let { GGSubmittalV2ItemAdapter.identifierAdapter.decode(it) }!!,
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
      cursor.getString(10)?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)!!,
      cursor.getString(14),
      cursor.getLong(15)?.let { GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21)
    )
  }

  /**
   * Wraps the looked-up row in ListItemForUid in the SELECT's column order.
   */
  public fun listItemForUid(uid: GGSubmittalItemUid): Query<ListItemForUid> = listItemForUid(uid) { item_uid,
      package_uid, title, response_id, dueDate, identifier, customIdentifier, specIdentifier,
      ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles, statusId, stateId,
      specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager, managerType,
      subcontractor, subcontractorType ->
    ListItemForUid(
      item_uid,
      package_uid,
      title,
      response_id,
      dueDate,
      identifier,
      customIdentifier,
      specIdentifier,
      ballInCourtType,
      ballInCourtUsers,
      ballInCourtCompanies,
      ballInCourtRoles,
      statusId,
      stateId,
      specTitle,
      packageIdentifier,
      packageSpecIdentifier,
      packageTitle,
      manager,
      managerType,
      subcontractor,
      subcontractorType
    )
  }

  /**
   * Writes all 54 columns of item with INSERT OR REPLACE. A row that conflicts on a unique key is
   * replaced as a whole, so any column that is null in item is stored as null rather than kept
   * from the old row. Bind index n must be the n-th column in the statement's list and the n-th
   * cursor index in selectAll. Nullable values skip their adapter and bind SQL NULL. Afterwards it
   * notifies GGSubmittalV2Item, which makes every Query on that table, the search included,
   * re-run.
   */
  public fun upsert(item: GGSubmittalV2Item) {
    // The fixed id -1762606022 lets the driver cache this statement. The final 54 is the
    // placeholder count and must equal the number of binds below.
    driver.execute(-1762606022, "INSERT OR REPLACE INTO GGSubmittalV2Item (uid, identifier, customIdentifier, customIdOrdinalPrefix, customIdOrdinalPostfix, customIdentifierHumanReadable, typeUid, specUid, specIdentifier, specTitle, subsection, title, description, priority, revision, stateId, statusId, ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles, manager, managerType, subcontractor, subcontractorType, watchers, dueDate, requiredOnJobDate, leadTime, requiredDate, requiredApprovalDate, submitterDueDate, sentToSubmitter, receivedFromSubmitter, submittedBy, managerDueDate, sentToReview, sentToReviewBy, receivedFromReview, publishedDate, publishedBy, responseId, responseComment, respondedAt, respondedBy, packageUid, packageIdentifier, packageTitle, packageSpecIdentifier, folderUrn, createdAt, createdBy, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 54) {
          // The uid is bound through uidAdapter, and every select and delete below encodes its uid
          // arguments with the same adapter, so their comparisons match this stored text.
          bindString(0, item.uid.let { GGSubmittalV2ItemAdapter.uidAdapter.encode(it) })
          bindLong(1, item.identifier.let { GGSubmittalV2ItemAdapter.identifierAdapter.encode(it) })
          bindString(2, item.customIdentifier)
          bindString(3, item.customIdOrdinalPrefix)
          // customIdOrdinalPostfix is stored as a raw Long with no adapter, matching the plain
          // getLong read in selectAll.
          bindLong(4, item.customIdOrdinalPostfix)
          bindString(5, item.customIdentifierHumanReadable)
          bindString(6, item.typeUid.let { GGSubmittalV2ItemAdapter.typeUidAdapter.encode(it) })
          bindString(7, item.specUid?.let { GGSubmittalV2ItemAdapter.specUidAdapter.encode(it) })
          bindString(8, item.specIdentifier)
          bindString(9, item.specTitle)
          bindString(10, item.subsection)
          bindString(11, item.title)
          bindString(12, item.description)
          bindString(13, item.priority)
          bindLong(14, item.revision.let { GGSubmittalV2ItemAdapter.revisionAdapter.encode(it) })
          bindString(15, item.stateId)
          bindString(16, item.statusId)
          bindString(17, item.ballInCourtType)
          // The three ball-in-court lists are stored as adapter-encoded text. The search query
          // splits that text on commas, so its member matching depends on this encoding keeping
          // members comma-separated.
          bindString(18, item.ballInCourtUsers?.let { GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.encode(it) })
          bindString(19, item.ballInCourtCompanies?.let { GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.encode(it) })
          bindString(20, item.ballInCourtRoles?.let { GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.encode(it) })
          bindString(21, item.manager)
          bindString(22, item.managerType)
          bindString(23, item.subcontractor)
          bindString(24, item.subcontractorType)
          // watchers is non-null, so it is always encoded. selectAll reads it back with !!, so a
          // stored null would throw there.
          bindString(25, item.watchers.let { GGSubmittalV2ItemAdapter.watchersAdapter.encode(it) })
          bindString(26, item.dueDate?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.encode(it) })
          bindString(27, item.requiredOnJobDate?.let {
              GGSubmittalV2ItemAdapter.requiredOnJobDateAdapter.encode(it) })
          // Besides packageIdentifier, leadTime is the only nullable Long column; when it is null,
          // bindLong receives null and the column is stored as SQL NULL.
          bindLong(28, item.leadTime?.let { GGSubmittalV2ItemAdapter.leadTimeAdapter.encode(it) })
          bindString(29, item.requiredDate?.let { GGSubmittalV2ItemAdapter.requiredDateAdapter.encode(it) })
          bindString(30, item.requiredApprovalDate?.let {
              GGSubmittalV2ItemAdapter.requiredApprovalDateAdapter.encode(it) })
          bindString(31, item.submitterDueDate?.let { GGSubmittalV2ItemAdapter.submitterDueDateAdapter.encode(it) })
          bindString(32, item.sentToSubmitter?.let { GGSubmittalV2ItemAdapter.sentToSubmitterAdapter.encode(it) })
          bindString(33, item.receivedFromSubmitter?.let {
              GGSubmittalV2ItemAdapter.receivedFromSubmitterAdapter.encode(it) })
          bindString(34, item.submittedBy)
          bindString(35, item.managerDueDate?.let { GGSubmittalV2ItemAdapter.managerDueDateAdapter.encode(it) })
          bindString(36, item.sentToReview?.let { GGSubmittalV2ItemAdapter.sentToReviewAdapter.encode(it) })
          bindString(37, item.sentToReviewBy)
          bindString(38, item.receivedFromReview?.let {
              GGSubmittalV2ItemAdapter.receivedFromReviewAdapter.encode(it) })
          bindString(39, item.publishedDate?.let { GGSubmittalV2ItemAdapter.publishedDateAdapter.encode(it) })
          bindString(40, item.publishedBy)
          bindString(41, item.responseId)
          bindString(42, item.responseComment)
          bindString(43, item.respondedAt?.let { GGSubmittalV2ItemAdapter.respondedAtAdapter.encode(it) })
          bindString(44, item.respondedBy)
          bindString(45, item.packageUid?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.encode(it) })
          bindLong(46, item.packageIdentifier?.let {
              GGSubmittalV2ItemAdapter.packageIdentifierAdapter.encode(it) })
          bindString(47, item.packageTitle)
          bindString(48, item.packageSpecIdentifier)
          bindString(49, item.folderUrn)
          bindString(50, item.createdAt?.let { GGSubmittalV2ItemAdapter.createdAtAdapter.encode(it) })
          bindString(51, item.createdBy)
          bindString(52, item.updatedAt?.let { GGSubmittalV2ItemAdapter.updatedAtAdapter.encode(it) })
          bindString(53, item.updatedBy)
        }
    // Runs only after execute returns, so listeners re-query rows that already include the new
    // values.
    notifyQueries(-1762606022) { emit -> emit("GGSubmittalV2Item") }
  }

  public fun delete(uid: Collection<GGSubmittalItemUid>) {
    // Builds one placeholder per uid; for example, three uids give (?,?,?). An empty collection
    // gives an empty IN list that deletes nothing, though listeners are still notified below.
    val uidIndexes = createArguments(count = uid.size)
    // The statement id is null because the SQL text varies with uid.size, so the driver does not
    // keep a cached statement for it.
    driver.execute(null, "DELETE FROM GGSubmittalV2Item WHERE uid IN $uidIndexes", uid.size) {
      // Binding follows the collection's iteration order. A duplicate uid takes its own
      // placeholder, but the matching row is deleted only once.
      uid.forEachIndexed { index, gGSubmittalItemUid ->
        bindString(index + 0, GGSubmittalV2ItemAdapter.uidAdapter.encode(gGSubmittalItemUid))
      }
    }
    // This notify id is separate from the null statement id above. It still names
    // GGSubmittalV2Item, so the same queries refresh as after upsert.
    notifyQueries(2035298486) { emit -> emit("GGSubmittalV2Item") }
  }

  public fun deleteAll() {
    // Removes every row, voided ones included, and binds no parameters.
    driver.execute(1523944715, """DELETE FROM GGSubmittalV2Item""", 0)
    // Notifies even when the table was already empty.
    notifyQueries(1523944715) { emit -> emit("GGSubmittalV2Item") }
  }

  /**
   * A query for a single uid whose listeners follow GGSubmittalV2Item only. As an inner class it
   * uses the outer driver and adapter, and it keeps uid so every re-execution binds the same
   * value.
   */
  internal inner class ListItemForUidQuery<out T : Any>(
    public val uid: GGSubmittalItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on the table name means any notifyQueries call that emits GGSubmittalV2Item,
     * including those from upsert, delete and deleteAll, tells this query's listener to re-run.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalV2Item", listener = listener)
    }

    /**
     * Must name the same table addListener used, or the listener would stay registered after the
     * caller stops observing.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalV2Item", listener = listener)
    }

    /**
     * Because the SQL text is fixed, it gets the stable id -967673085 so its prepared statement
     * can be cached; it binds one parameter, the encoded uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-967673085, """
    |SELECT
    |    uid,
    |    packageUid,
    |    title,
    |    responseId,
    |    dueDate,
    |    identifier,
    |    customIdentifier,
    |    specIdentifier,
    |    ballInCourtType,
    |    ballInCourtUsers,
    |    ballInCourtCompanies,
    |    ballInCourtRoles,
    |    statusId,
    |    stateId,
    |    specTitle,
    |    packageIdentifier,
    |    packageSpecIdentifier,
    |    packageTitle,
    |    manager,
    |    managerType,
    |    subcontractor,
    |    subcontractorType
    |FROM GGSubmittalV2Item WHERE uid=?
    """.trimMargin(), mapper, 1) {
      // Encoding with uidAdapter keeps the comparison in the same text form that upsert stored.
      bindString(0, uid.let { GGSubmittalV2ItemAdapter.uidAdapter.encode(it) })
    }

    /**
     * Names the .sq file and query label, which is what appears when this Query is printed or
     * logged.
     */
    override fun toString(): String = "GGSubmittalV2Item.sq:listItemForUid"
  }

  /**
   * A query over a caller-supplied set of uids that returns list rows ordered by identifier
   * descending, whatever the collection's own order.
   */
  internal inner class SelectListItemModelsByUidsQuery<out T : Any>(
    public val itemUids: Collection<GGSubmittalItemUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to GGSubmittalV2Item only, so any write notification for that table re-runs the
     * lookup.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalV2Item", listener = listener)
    }

    /**
     * Must name the same table as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalV2Item", listener = listener)
    }

    /**
     * Placeholders are rebuilt on every execution from itemUids.size, so the SQL text follows the
     * collection's size at that moment; that varying text is why the statement id is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Example: two uids give (?,?) and a parameter count of 2, while zero uids give an empty IN
      // list that matches no row.
      val itemUidsIndexes = createArguments(count = itemUids.size)
      return driver.executeQuery(null,
          """
          |SELECT
          |    uid,
          |    packageUid,
          |    title,
          |    responseId,
          |    dueDate,
          |    identifier,
          |    customIdentifier,
          |    specIdentifier,
          |    ballInCourtType,
          |    ballInCourtUsers,
          |    ballInCourtCompanies,
          |    ballInCourtRoles,
          |    statusId,
          |    stateId,
          |    specTitle,
          |    packageIdentifier,
          |    packageSpecIdentifier,
          |    packageTitle,
          |    manager,
          |    managerType,
          |    subcontractor,
          |    subcontractorType
          |FROM GGSubmittalV2Item WHERE uid IN $itemUidsIndexes ORDER BY identifier DESC
          """.trimMargin(), mapper, itemUids.size) {
            // Duplicate uids each get a placeholder, but IN tests membership rather than joining,
            // so a matching row still appears once.
            itemUids.forEachIndexed { index, gGSubmittalItemUid ->
              bindString(index + 0, GGSubmittalV2ItemAdapter.uidAdapter.encode(gGSubmittalItemUid))
            }
          }
    }

    /**
     * Names the .sq file and query label, which is what appears when this Query is printed or
     * logged.
     */
    override fun toString(): String = "GGSubmittalV2Item.sq:selectListItemModelsByUids"
  }

  /**
   * Runs the filtered, sectioned and sorted search over submittal items. Its SQL text is assembled
   * at each execution because twenty IN lists vary in length. The query joins
   * GGSubmittalCustomResponse and reads GGSubmittalStep and GGSubmittalTask through CTEs, so it
   * listens to all four tables. Every constructor value is kept so that a re-execution after a
   * notification binds the same filters.
   */
  internal inner class SubmittalItemWithSearchQuery<out T : Any>(
    public val reviewResponseIds: Collection<String>,
    public val userTypeUser: String,
    public val reviewerUserIds: Collection<String>,
    public val userTypeCompany: String,
    public val reviewerCompanyIds: Collection<String>,
    public val userTypeRole: String,
    public val reviewerRoleIds: Collection<String>,
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val customIdentifierType: Long,
    public val specIdentifierFilterEnabled: Long,
    public val specIdentifiers: Collection<String>,
    public val statusFilterEnabled: Long,
    public val statusIds: Collection<String>,
    public val statusForState: String?,
    public val stateIds: Collection<String>,
    public val assignedToFilterEnabled: Long,
    public val assignedToUserIds: Collection<String>,
    public val assignedToCompanyIds: Collection<String>,
    public val assignedToRoleIds: Collection<String>,
    public val dueDateFromFilterEnabled: Long,
    public val dueDateFrom: RelativeDate?,
    public val dueDateToFilterEnabled: Long,
    public val dueDateTo: RelativeDate?,
    public val reviewResponseIdsEnabled: Long,
    public val responseFilterEnabled: Long,
    public val responseIds: Collection<String>,
    public val priorityFilterEnabled: Long,
    public val priorities: Collection<String>,
    public val packageFilterEnabled: Long,
    public val packageUids: Collection<GGSubmittalPackageUid?>,
    public val typeFilterEnabled: Long,
    public val typeUids: Collection<GGSubmittalTypeUid>,
    public val managerFilterEnabled: Long,
    public val managerUserIds: Collection<String>,
    public val managerCompanyIds: Collection<String>,
    public val managerRoleIds: Collection<String>,
    public val reviewerFilterEnabled: Long,
    public val subcontractorFilterEnabled: Long,
    public val subcontractorUserIds: Collection<String>,
    public val subcontractorCompanyIds: Collection<String>,
    public val subcontractorRoleIds: Collection<String>,
    public val voidedFilterEnabled: Long,
    public val sectionType: String,
    public val orderDirection: String,
    public val orderColumn: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Also listening to the step, task and custom-response tables means a change to reviewer tasks
    // or response values re-runs the search, not only changes to items.
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalV2Item", "GGSubmittalStep", "GGSubmittalTask",
          "GGSubmittalCustomResponse", listener = listener)
    }

    // Must list the same four tables as addListener.
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalV2Item", "GGSubmittalStep", "GGSubmittalTask",
          "GGSubmittalCustomResponse", listener = listener)
    }

    // Works in three stages: build the placeholder groups, splice them into the SQL, then bind
    // values in text order. The stages depend on each other, so adding a placeholder to the text
    // needs a matching bind at the same position and a change to the fixed count.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Each group has one ? per element; for example, three statusIds give (?,?,?). An empty
      // group becomes an empty IN list, which matches nothing if its clause is enabled and is
      // never reached when the clause's flag is not 1.
      val reviewResponseIdsIndexes = createArguments(count = reviewResponseIds.size)
      val reviewerUserIdsIndexes = createArguments(count = reviewerUserIds.size)
      val reviewerCompanyIdsIndexes = createArguments(count = reviewerCompanyIds.size)
      val reviewerRoleIdsIndexes = createArguments(count = reviewerRoleIds.size)
      val specIdentifiersIndexes = createArguments(count = specIdentifiers.size)
      val statusIdsIndexes = createArguments(count = statusIds.size)
      val stateIdsIndexes = createArguments(count = stateIds.size)
      val assignedToUserIdsIndexes = createArguments(count = assignedToUserIds.size)
      val assignedToCompanyIdsIndexes = createArguments(count = assignedToCompanyIds.size)
      val assignedToRoleIdsIndexes = createArguments(count = assignedToRoleIds.size)
      val responseIdsIndexes = createArguments(count = responseIds.size)
      val prioritiesIndexes = createArguments(count = priorities.size)
      val packageUidsIndexes = createArguments(count = packageUids.size)
      val typeUidsIndexes = createArguments(count = typeUids.size)
      val managerUserIdsIndexes = createArguments(count = managerUserIds.size)
      val managerCompanyIdsIndexes = createArguments(count = managerCompanyIds.size)
      val managerRoleIdsIndexes = createArguments(count = managerRoleIds.size)
      val subcontractorUserIdsIndexes = createArguments(count = subcontractorUserIds.size)
      val subcontractorCompanyIdsIndexes = createArguments(count = subcontractorCompanyIds.size)
      val subcontractorRoleIdsIndexes = createArguments(count = subcontractorRoleIds.size)
      // The null id keeps the varying text out of the statement cache. The parameter count is 81
      // single-value placeholders plus the size of every collection. For example, three
      // specIdentifiers and two statusIds with every other list empty give 86. The 81 must change
      // whenever a single ? is added to or removed from the text.
      return driver.executeQuery(null,
          """
          |WITH RECURSIVE ballInCourtUsersSplit(uid, ballInCourtUsers, str) AS (
          |    SELECT uid, '', ballInCourtUsers||',' FROM GGSubmittalV2Item
          |    UNION ALL
          |    SELECT uid, substr(str, 1, instr(str, ',')-1), substr(str, instr(str, ',')+1) FROM ballInCourtUsersSplit WHERE str != ''
          |),
          |ballInCourtCompaniesSplit(uid, ballInCourtCompanies, str) AS ( -- Also recursive
          |    SELECT uid, '', ballInCourtCompanies||',' FROM GGSubmittalV2Item
          |    UNION ALL
          |    SELECT uid, substr(str, 1, instr(str, ',')-1), substr(str, instr(str, ',')+1) FROM ballInCourtCompaniesSplit WHERE str != ''
          |),
          |ballInCourtRolesSplit(uid, ballInCourtRoles, str) AS ( -- Also recursive
          |    SELECT uid, '', ballInCourtRoles||',' FROM GGSubmittalV2Item
          |    UNION ALL
          |    SELECT uid, substr(str, 1, instr(str, ',')-1), substr(str, instr(str, ',')+1) FROM ballInCourtRolesSplit WHERE str != ''
          |),
          |reviewResponseItems AS (
          |    SELECT itemId FROM GGSubmittalStep WHERE GGSubmittalStep.uid IN (
          |        SELECT stepId FROM GGSubmittalTask WHERE responseId IN $reviewResponseIdsIndexes
          |    )
          |),
          |reviewerItems AS (
          |    SELECT itemId FROM GGSubmittalStep WHERE GGSubmittalStep.uid IN (
          |        SELECT stepId FROM GGSubmittalTask WHERE
          |            (assignedToType = ? AND assignedTo IN $reviewerUserIdsIndexes) OR
          |            (assignedToType = ? AND assignedTo IN $reviewerCompanyIdsIndexes) OR
          |            (assignedToType = ? AND assignedTo IN $reviewerRoleIdsIndexes)
          |    )
          |)
          |SELECT GGSubmittalV2Item.uid,
          |    packageUid,
          |    title,
          |    responseId,
          |    dueDate,
          |    identifier,
          |    customIdentifier,
          |    specIdentifier,
          |    ballInCourtType,
          |    ballInCourtUsers,
          |    ballInCourtCompanies,
          |    ballInCourtRoles,
          |    statusId,
          |    stateId,
          |    specTitle,
          |    packageIdentifier,
          |    packageSpecIdentifier,
          |    packageTitle,
          |    manager,
          |    managerType,
          |    subcontractor,
          |    subcontractorType
          |FROM GGSubmittalV2Item
          |LEFT JOIN GGSubmittalCustomResponse responseTable ON GGSubmittalV2Item.responseId = responseTable.uid
          |WHERE (1 != ? OR ((? IS NOT NULL)) AND (GGSubmittalV2Item.title LIKE ('%' || ? || '%') ESCAPE '\'
          |OR GGSubmittalV2Item.identifier LIKE ('%' || ? || '%') ESCAPE '\'
          |OR specTitle LIKE ('%' || ? || '%') ESCAPE '\'
          |OR specIdentifier LIKE ('%' || ? || '%') ESCAPE '\'
          |-- customIdentifierType values: 0 - disabled ; 1 - global ; 2 - spec
          |OR  (1 = ? AND customIdentifier LIKE ('%' || ? || '%') ESCAPE '\')
          |OR  (2 = ? AND (specIdentifier || '-' || customIdentifier) LIKE ('%' || ? || '%') ESCAPE '\')))
          |AND ((1 != ? OR specIdentifier IN $specIdentifiersIndexes)
          |AND (1 != ? OR (statusId IN $statusIdsIndexes OR (statusId ${if (statusForState == null) "IS" else "="} ? AND stateId IN $stateIdsIndexes)))
          |AND (1 != ? OR
          |        (
          |            EXISTS (SELECT 1 FROM ballInCourtUsersSplit WHERE ballInCourtUsersSplit.uid = GGSubmittalV2Item.uid
          |                AND ballInCourtUsersSplit.ballInCourtUsers IN $assignedToUserIdsIndexes)
          |        ) > 0 OR
          |        (
          |            EXISTS (SELECT 1 FROM ballInCourtCompaniesSplit WHERE ballInCourtCompaniesSplit.uid = GGSubmittalV2Item.uid
          |                AND ballInCourtCompaniesSplit.ballInCourtCompanies IN $assignedToCompanyIdsIndexes)
          |        ) > 0 OR
          |        (
          |            EXISTS (SELECT 1 FROM ballInCourtRolesSplit WHERE ballInCourtRolesSplit.uid = GGSubmittalV2Item.uid
          |                AND ballInCourtRolesSplit.ballInCourtRoles IN $assignedToRoleIdsIndexes)
          |        ) > 0
          |    )
          |AND (1 != ? OR dueDate >= ?)
          |AND (1 != ? OR dueDate <= ?)
          |AND (1 != ? OR GGSubmittalV2Item.uid IN reviewResponseItems)
          |AND (1 != ? OR responseId IN $responseIdsIndexes)
          |AND (1 != ? OR priority IN $prioritiesIndexes)
          |AND (1 != ? OR packageUid IN $packageUidsIndexes)
          |AND (1 != ? OR typeUid IN $typeUidsIndexes)
          |AND (1 != ? OR
          |        (managerType = ? AND manager IN $managerUserIdsIndexes) OR
          |        (managerType = ? AND manager IN $managerCompanyIdsIndexes) OR
          |        (managerType = ? AND manager IN $managerRoleIdsIndexes)
          |    )
          |AND (1 != ? OR GGSubmittalV2Item.uid IN reviewerItems)
          |AND (1 != ? OR
          |        (subcontractorType = ? AND subcontractor IN $subcontractorUserIdsIndexes) OR
          |        (subcontractorType = ? AND subcontractor IN $subcontractorCompanyIdsIndexes) OR
          |        (subcontractorType = ? AND subcontractor IN $subcontractorRoleIdsIndexes)
          |    )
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
          |        WHEN ? = 'sectionBySpec' THEN GGSubmittalV2Item.specIdentifier
          |        WHEN ? = 'sectionByPackage' THEN
          |            -- NULL values are translated to an arbitrary value, and all other values are given a lower value.
          |            -- This is done to achieve a ASC NULLS LAST like functionality because it is not currently supported in sqlDelight.
          |            CASE WHEN GGSubmittalV2Item.packageSpecIdentifier IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.packageSpecIdentifier END
          |        ELSE NULL
          |    END ASC, -- Currently all section types are ordered ASC so no need for outer CASE
          |
          |    -- Set secondary package order (for sections by package).
          |    -- Done because we cannot add the second package column in the first order block (no commas allowed inside case)
          |    CASE
          |        WHEN ? = 'sectionByPackage' THEN
          |            -- Translating NULL to text to achieve ASC NULLS LAST like functionality. in SQL comparison TEXT > INTEGER
          |            CASE WHEN GGSubmittalV2Item.packageIdentifier IS NULL THEN 'null' ELSE GGSubmittalV2Item.packageIdentifier END
          |        ELSE NULL
          |    END ASC,
          |
          |    ---------------- order for sections END ----------------
          |
          |    ---------------- order for sort START ----------------
          |    -- Set primary order (order in sections)
          |    CASE WHEN ? = 'ASC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN CASE WHEN 2 = ? THEN GGSubmittalV2Item.specIdentifier ELSE NULL END
          |        WHEN ? = 'id' THEN GGSubmittalV2Item.identifier
          |        WHEN ? = 'specIdentifier' THEN GGSubmittalV2Item.specIdentifier
          |        WHEN ? = 'status' THEN
          |            CASE -- Translate values to create correct sort order
          |            WHEN GGSubmittalV2Item.stateId = 'draft' THEN '1'
          |            WHEN GGSubmittalV2Item.stateId = 'sbc-1' THEN '2'
          |            WHEN GGSubmittalV2Item.stateId = 'mgr-1' THEN '3'
          |            WHEN GGSubmittalV2Item.stateId = 'rev' THEN '4'
          |            WHEN GGSubmittalV2Item.stateId = 'mgr-2' THEN '5'
          |            WHEN GGSubmittalV2Item.stateId = 'sbc-2' THEN '6'
          |            WHEN GGSubmittalV2Item.stateId = 'void' THEN '7'
          |            ELSE '8' || GGSubmittalV2Item.stateId -- In case it's an unknown value
          |            END
          |        WHEN ? = 'package' THEN
          |            CASE WHEN GGSubmittalV2Item.packageSpecIdentifier IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.packageSpecIdentifier END
          |        WHEN ? = 'priorty' THEN
          |            CASE
          |            WHEN GGSubmittalV2Item.priority = 'Low' THEN '1'
          |            WHEN GGSubmittalV2Item.priority = 'Normal' THEN '2'
          |            WHEN GGSubmittalV2Item.priority = 'High' THEN '3'
          |            WHEN GGSubmittalV2Item.priority IS NULL THEN '5' -- NULL is last
          |            ELSE '4' || GGSubmittalV2Item.priority -- In case it's an unknown value
          |            END
          |        WHEN ? = 'dueDate' THEN CASE WHEN GGSubmittalV2Item.dueDate IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.dueDate END
          |        WHEN ? = 'response' THEN CASE WHEN responseTable.value IS NULL THEN '2' ELSE '1' || responseTable.value END
          |        WHEN ? = 'updatedAt' THEN CASE WHEN GGSubmittalV2Item.updatedAt IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.updatedAt END
          |        ELSE GGSubmittalV2Item.identifier
          |        END
          |    ELSE NULL
          |    END ASC,
          |    CASE WHEN ? = 'DESC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN CASE WHEN 2 = ? THEN GGSubmittalV2Item.specIdentifier ELSE NULL END
          |        WHEN ? = 'id' THEN GGSubmittalV2Item.identifier
          |        WHEN ? = 'specIdentifier' THEN GGSubmittalV2Item.specIdentifier
          |        WHEN ? = 'status' THEN
          |            CASE -- Translate values to create correct sort order
          |            WHEN GGSubmittalV2Item.stateId = 'draft' THEN '1'
          |            WHEN GGSubmittalV2Item.stateId = 'sbc-1' THEN '2'
          |            WHEN GGSubmittalV2Item.stateId = 'mgr-1' THEN '3'
          |            WHEN GGSubmittalV2Item.stateId = 'rev' THEN '4'
          |            WHEN GGSubmittalV2Item.stateId = 'mgr-2' THEN '5'
          |            WHEN GGSubmittalV2Item.stateId = 'sbc-2' THEN '6'
          |            WHEN GGSubmittalV2Item.stateId = 'void' THEN '7'
          |            ELSE '8' || GGSubmittalV2Item.stateId -- In case it's an unknown value
          |            END
          |        WHEN ? = 'package' THEN
          |            CASE WHEN GGSubmittalV2Item.packageSpecIdentifier IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.packageSpecIdentifier END
          |        WHEN ? = 'priorty' THEN
          |            CASE
          |            WHEN GGSubmittalV2Item.priority = 'Low' THEN '1'
          |            WHEN GGSubmittalV2Item.priority = 'Normal' THEN '2'
          |            WHEN GGSubmittalV2Item.priority = 'High' THEN '3'
          |            WHEN GGSubmittalV2Item.priority IS NULL THEN '5' -- NULL is last
          |            ELSE '4' || GGSubmittalV2Item.priority -- In case it's an unknown value
          |            END
          |        -- Here DESC dueDate switches values between NULL and non-null because unspecified dueDate should always be last
          |        WHEN ? = 'dueDate' THEN CASE WHEN GGSubmittalV2Item.dueDate IS NULL THEN '1' ELSE '2' || GGSubmittalV2Item.dueDate END
          |        WHEN ? = 'response' THEN CASE WHEN responseTable.value IS NULL THEN '2' ELSE '1' || responseTable.value END
          |        WHEN ? = 'updatedAt' THEN CASE WHEN GGSubmittalV2Item.updatedAt IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.updatedAt END
          |        ELSE GGSubmittalV2Item.identifier
          |        END
          |    ELSE NULL
          |    END DESC,
          |
          |    -- Set secondary order (for order column which uses a second column)
          |    CASE WHEN ? = 'ASC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN
          |            CASE WHEN 1 = ? THEN
          |                -- If in global sequence type then nulls are largest (first in DESC)
          |                CASE WHEN GGSubmittalV2Item.customIdOrdinalPrefix IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.customIdOrdinalPrefix END
          |            ELSE GGSubmittalV2Item.customIdOrdinalPrefix
          |            END
          |        WHEN ? = 'package' THEN
          |            CASE WHEN GGSubmittalV2Item.packageIdentifier IS NULL THEN 'null' ELSE GGSubmittalV2Item.packageIdentifier END
          |        ELSE NULL
          |        END
          |    ELSE NULL
          |    END ASC,
          |    CASE WHEN ? = 'DESC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN
          |            CASE WHEN 1 = ? THEN
          |                -- If in global sequence type then nulls are largest (first in DESC)
          |                CASE WHEN GGSubmittalV2Item.customIdOrdinalPrefix IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.customIdOrdinalPrefix END
          |            ELSE GGSubmittalV2Item.customIdOrdinalPrefix
          |            END
          |        WHEN ? = 'package' THEN
          |            CASE WHEN GGSubmittalV2Item.packageIdentifier IS NULL THEN 'null' ELSE GGSubmittalV2Item.packageIdentifier END
          |        ELSE NULL
          |        END
          |    ELSE NULL
          |    END DESC,
          |    ---------------- order for sort END ----------------
          |
          |    -- Set tertiary order (for order column which uses a third column)
          |    CASE WHEN ? = 'ASC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN GGSubmittalV2Item.customIdOrdinalPostfix
          |        ELSE NULL
          |        END
          |    ELSE NULL
          |    END ASC,
          |    CASE WHEN ? = 'DESC' THEN
          |        CASE
          |        WHEN ? = 'number' THEN GGSubmittalV2Item.customIdOrdinalPostfix
          |        ELSE NULL
          |        END
          |    ELSE NULL
          |    END DESC,
          |    ---------------- order for sort END ----------------
          |
          |    -- Set final order, first by custom identifier, and second by identifier
          |    -- OrderColumn=number is already handled above. customIdentifierType values: 0 - disabled ; 1 - global ; 2 - spec
          |    CASE WHEN ? != 'number' AND 2 = ? THEN GGSubmittalV2Item.specIdentifier ELSE NULL END DESC,
          |    CASE WHEN ? = 'number' OR 0 = ? THEN NULL ELSE
          |        CASE WHEN 1 = ? THEN
          |            -- If in global sequence type then nulls are largest (first in DESC)
          |            CASE WHEN GGSubmittalV2Item.customIdOrdinalPrefix IS NULL THEN '2' ELSE '1' || GGSubmittalV2Item.customIdOrdinalPrefix END
          |        ELSE GGSubmittalV2Item.customIdOrdinalPrefix
          |        END
          |    END DESC,
          |    CASE WHEN ? = 'number' OR 0 = ? THEN NULL ELSE GGSubmittalV2Item.customIdOrdinalPostfix END DESC,
          |    -- OrderColumn=id is already handled above.
          |    CASE WHEN ? != 'id' THEN GGSubmittalV2Item.identifier ELSE NULL END DESC
          """.trimMargin(), mapper, reviewResponseIds.size + 81 + reviewerUserIds.size +
          reviewerCompanyIds.size + reviewerRoleIds.size + specIdentifiers.size + statusIds.size +
          stateIds.size + assignedToUserIds.size + assignedToCompanyIds.size +
          assignedToRoleIds.size + responseIds.size + priorities.size + packageUids.size +
          typeUids.size + managerUserIds.size + managerCompanyIds.size + managerRoleIds.size +
          subcontractorUserIds.size + subcontractorCompanyIds.size + subcontractorRoleIds.size) {
            // Values are bound in the order their placeholders appear in the query text.
            var parameterIndex = 0
            // The WITH clause comes before the main SELECT, so its values are bound first.
            // reviewResponseIds feed reviewResponseItems, which collects the itemId of each step
            // that has a task whose responseId is in the list.
            reviewResponseIds.forEach {
              bindString(parameterIndex++, it)
            }
            // userTypeUser is compared with GGSubmittalTask.assignedToType and paired with
            // reviewerUserIds. An item lands in reviewerItems if any task of its steps is assigned
            // to a listed user, company or role whose type matches.
            bindString(parameterIndex++, userTypeUser)
            reviewerUserIds.forEach {
              bindString(parameterIndex++, it)
            }
            // userTypeCompany, then the company ids, for the second arm of the reviewerItems test.
            bindString(parameterIndex++, userTypeCompany)
            reviewerCompanyIds.forEach {
              bindString(parameterIndex++, it)
            }
            // userTypeRole, then the role ids, for the third arm of the reviewerItems test.
            bindString(parameterIndex++, userTypeRole)
            reviewerRoleIds.forEach {
              bindString(parameterIndex++, it)
            }
            // searchQueryEnabled fills the 1 != ? gate. With any value other than 1, the whole
            // text-search group is true for every row.
            bindLong(parameterIndex++, searchQueryEnabled)
            // Five copies of searchQuery follow: the IS NOT NULL test, then LIKE on title,
            // identifier, specTitle and specIdentifier, each wrapped in % on both sides. LIKE uses
            // backslash as its escape, so a literal % or _ must be sent as \% or \_. identifier is
            // an integer and is matched through its text form, so searching '2' finds identifier
            // 123.
            bindString(parameterIndex++, searchQuery)
            bindString(parameterIndex++, searchQuery)
            bindString(parameterIndex++, searchQuery)
            bindString(parameterIndex++, searchQuery)
            bindString(parameterIndex++, searchQuery)
            // customIdentifierType 1 turns on the match against customIdentifier alone.
            bindLong(parameterIndex++, customIdentifierType)
            bindString(parameterIndex++, searchQuery)
            // customIdentifierType 2 instead matches specIdentifier, a dash and customIdentifier
            // joined together, so spec '03' with custom id '7' is found by searching '03-7'.
            bindLong(parameterIndex++, customIdentifierType)
            bindString(parameterIndex++, searchQuery)
            // When 1, keeps only rows whose specIdentifier is in specIdentifiers.
            bindLong(parameterIndex++, specIdentifierFilterEnabled)
            specIdentifiers.forEach {
              bindString(parameterIndex++, it)
            }
            // The status clause accepts a row whose statusId is in statusIds, or whose statusId
            // matches statusForState while its stateId is in stateIds.
            bindLong(parameterIndex++, statusFilterEnabled)
            statusIds.forEach {
              bindString(parameterIndex++, it)
            }
            // Fills the placeholder after IS or =, chosen in the SQL text by whether
            // statusForState is null. A null value becomes statusId IS NULL, because statusId =
            // NULL is never true; a non-null value becomes an equality.
            bindString(parameterIndex++, statusForState)
            stateIds.forEach {
              bindString(parameterIndex++, it)
            }
            // One flag gates three EXISTS tests against the comma-split CTEs. A row passes if any
            // member of ballInCourtUsers, ballInCourtCompanies or ballInCourtRoles is in the
            // matching list. No type strings are bound here, unlike the manager and subcontractor
            // clauses. Splitting 'u1,u2' yields rows 'u1' and 'u2' for that uid. A null list stops
            // at its seed row, because null joined to ',' stays null.
            bindLong(parameterIndex++, assignedToFilterEnabled)
            assignedToUserIds.forEach {
              bindString(parameterIndex++, it)
            }
            assignedToCompanyIds.forEach {
              bindString(parameterIndex++, it)
            }
            assignedToRoleIds.forEach {
              bindString(parameterIndex++, it)
            }
            // Lower due-date bound, encoded with dueDateAdapter so it compares against the same
            // text stored in dueDate. Rows with a null dueDate fail the comparison and drop out
            // while this bound is on. The bound is inclusive.
            bindLong(parameterIndex++, dueDateFromFilterEnabled)
            bindString(parameterIndex++,
                dueDateFrom?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.encode(it) })
            // Upper bound, with the same encoding and null behaviour; with both bounds on, an item
            // due exactly on either bound is kept.
            bindLong(parameterIndex++, dueDateToFilterEnabled)
            bindString(parameterIndex++,
                dueDateTo?.let { GGSubmittalV2ItemAdapter.dueDateAdapter.encode(it) })
            // Gates membership in reviewResponseItems, whose list was bound at the very start. The
            // flag and its list sit far apart because the CTE text comes before the WHERE clause.
            bindLong(parameterIndex++, reviewResponseIdsEnabled)
            // The response, priority, package and type filters follow one pattern: the flag, then
            // one value per list element.
            bindLong(parameterIndex++, responseFilterEnabled)
            responseIds.forEach {
              bindString(parameterIndex++, it)
            }
            bindLong(parameterIndex++, priorityFilterEnabled)
            priorities.forEach {
              bindString(parameterIndex++, it)
            }
            bindLong(parameterIndex++, packageFilterEnabled)
            // Null elements bind SQL NULL; other uids go through packageUidAdapter, the same
            // encoding as the stored column.
            packageUids.forEach {
              bindString(parameterIndex++, it?.let { GGSubmittalV2ItemAdapter.packageUidAdapter.encode(it) })
            }
            bindLong(parameterIndex++, typeFilterEnabled)
            // typeUids are encoded with typeUidAdapter so they compare against the stored typeUid
            // text.
            typeUids.forEach {
              bindString(parameterIndex++, GGSubmittalV2ItemAdapter.typeUidAdapter.encode(it))
            }
            // The manager clause reuses the three userType strings. A row passes if managerType
            // equals one type and manager is in that type's list; for example, managerType equal
            // to userTypeCompany with manager in managerCompanyIds.
            bindLong(parameterIndex++, managerFilterEnabled)
            bindString(parameterIndex++, userTypeUser)
            managerUserIds.forEach {
              bindString(parameterIndex++, it)
            }
            bindString(parameterIndex++, userTypeCompany)
            managerCompanyIds.forEach {
              bindString(parameterIndex++, it)
            }
            bindString(parameterIndex++, userTypeRole)
            managerRoleIds.forEach {
              bindString(parameterIndex++, it)
            }
            // Gates membership in reviewerItems, which was built from the reviewer lists bound at
            // the start.
            bindLong(parameterIndex++, reviewerFilterEnabled)
            // The subcontractor clause mirrors the manager clause, with the same three type
            // strings.
            bindLong(parameterIndex++, subcontractorFilterEnabled)
            bindString(parameterIndex++, userTypeUser)
            subcontractorUserIds.forEach {
              bindString(parameterIndex++, it)
            }
            bindString(parameterIndex++, userTypeCompany)
            subcontractorCompanyIds.forEach {
              bindString(parameterIndex++, it)
            }
            bindString(parameterIndex++, userTypeRole)
            subcontractorRoleIds.forEach {
              bindString(parameterIndex++, it)
            }
            // When 1, voided items are removed; any other value includes them. By contrast,
            // selectAllListItemModels always excludes them.
            bindLong(parameterIndex++, voidedFilterEnabled)
            // sectionType fills three WHENs. 'sectionBySpec' groups by specIdentifier.
            // 'sectionByPackage' groups by packageSpecIdentifier prefixed with '1', and maps null
            // to '2', so packaged items come first and unpackaged items last. Any other value
            // yields NULL in both section terms, leaving the order to the sort terms.
            bindString(parameterIndex++, sectionType)
            bindString(parameterIndex++, sectionType)
            // The third copy drives the secondary packageIdentifier term, where null becomes the
            // text 'null', which SQLite sorts after every integer.
            bindString(parameterIndex++, sectionType)
            // Primary sort, ascending half: orderDirection must be exactly 'ASC' for this term to
            // be non-null. Otherwise every row ties here and the descending half decides.
            // orderColumn fills the nine WHENs in order; a value matching none falls to ELSE and
            // sorts by identifier.
            bindString(parameterIndex++, orderDirection)
            // 'number' sorts by specIdentifier only when customIdentifierType, bound next, is 2.
            // Otherwise this term is NULL and the secondary and tertiary terms carry the number
            // order.
            bindString(parameterIndex++, orderColumn)
            bindLong(parameterIndex++, customIdentifierType)
            // The eight remaining copies test 'id', 'specIdentifier', 'status', 'package',
            // 'priorty', 'dueDate', 'response' and 'updatedAt', in that order. For 'status',
            // stateId maps to ranks '1' to '7', so 'draft' sorts before 'rev', and an unknown
            // state 'x' becomes '8x', after 'void'.
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            // 'priorty' ranks Low, Normal and High as '1', '2' and '3'. Other values become '4'
            // plus their text and null becomes '5', so ascending order puts unranked values after
            // High and nulls last.
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            // 'response' sorts by the joined GGSubmittalCustomResponse value. Matched values get a
            // '1' prefix and items with no matching response row get '2', so those come last when
            // ascending.
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            // Descending half of the primary term, with the same nine column tests. Only 'dueDate'
            // differs: null maps to '1' and a dated item to '2' plus its date, so undated items
            // still come last. Other nulls keep '2', which places them first when descending.
            bindString(parameterIndex++, orderDirection)
            bindString(parameterIndex++, orderColumn)
            bindLong(parameterIndex++, customIdentifierType)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            bindString(parameterIndex++, orderColumn)
            // Secondary term, ascending half. With 'number' it sorts by customIdOrdinalPrefix;
            // when customIdentifierType is 1, a null prefix becomes '2' and others '1' plus the
            // prefix, so null prefixes come last ascending and first descending. With 'package' it
            // breaks ties by packageIdentifier.
            bindString(parameterIndex++, orderDirection)
            bindString(parameterIndex++, orderColumn)
            bindLong(parameterIndex++, customIdentifierType)
            bindString(parameterIndex++, orderColumn)
            // Descending half of the secondary term; its four values are bound in the same order
            // as the ascending half.
            bindString(parameterIndex++, orderDirection)
            bindString(parameterIndex++, orderColumn)
            bindLong(parameterIndex++, customIdentifierType)
            bindString(parameterIndex++, orderColumn)
            // Tertiary term: only 'number' uses it, ordering by customIdOrdinalPostfix in the
            // chosen direction. Worked case with 'number', 'ASC' and type 1: rows (prefix 'A',
            // postfix 2), (prefix 'A', postfix 1) and (null prefix, postfix 1) sort as A1, A2,
            // then the null-prefix row.
            bindString(parameterIndex++, orderDirection)
            bindString(parameterIndex++, orderColumn)
            // Descending half of the tertiary term.
            bindString(parameterIndex++, orderDirection)
            bindString(parameterIndex++, orderColumn)
            // Final tie-breakers, all descending. First, unless orderColumn is 'number', comes
            // specIdentifier when customIdentifierType is 2.
            bindString(parameterIndex++, orderColumn)
            bindLong(parameterIndex++, customIdentifierType)
            // Next, unless orderColumn is 'number' or the type is 0, comes customIdOrdinalPrefix,
            // with the same null handling for type 1 that the secondary term uses.
            bindString(parameterIndex++, orderColumn)
            bindLong(parameterIndex++, customIdentifierType)
            bindLong(parameterIndex++, customIdentifierType)
            // Then customIdOrdinalPostfix, under the same 'number' and type 0 exclusion.
            bindString(parameterIndex++, orderColumn)
            bindLong(parameterIndex++, customIdentifierType)
            // Last comes identifier descending, unless orderColumn is 'id', which has already
            // sorted by it. Two rows equal on every earlier term therefore come out with the
            // highest identifier first.
            bindString(parameterIndex++, orderColumn)
          }
    }

    // Names the .sq file and query label, which is what appears when this Query is printed or
    // logged.
    override fun toString(): String = "GGSubmittalV2Item.sq:submittalItemWithSearch"
  }
}
