/*
 * Builds the project's local SQL store on SQLDelight: PGProjectDatabaseImpl takes one SqlDriver
 * plus a column adapter for each table and builds one queries object per table from them, all on
 * that same driver. Because the transacter and every queries object share the driver, work started
 * through this class and statements from any queries object run against the same connection state.
 * The nested Schema object states version 1, and its create method lays out an empty database in a
 * set order: tables first, then views that aggregate over them, then indexes. Schema.migrate runs
 * no statements, so the layout in use is exactly what create builds.
 */
package com.ixlebex.pgfoundation.feature.schedules.project.schedulesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.CompanyQueries
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.GGLocationQueries
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.RoleQueries
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociationQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.misc.project.UserRoleQueries
import com.ixlebex.pgfoundation.feature.schedules.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.schedules.project.Schedule
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivity
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssigneeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCode
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodeQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValue
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValueQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityComment
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCommentQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependencies
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleDependenciesQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLog
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionLogStatus
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleSuggestionStatusQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoff
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoffsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDateQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlan
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlanQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettingsQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTask
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanTaskQueries
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbsQueries

/**
 * Every constructor parameter except driver is an Adapter from a row type, and none of them is
 * stored as a field. They are only passed on to the queries constructors below, and some adapters
 * go to more than one of them. The capitalised parameter names are the ones the property
 * initialisers refer to, so renaming one means changing every initialiser that uses it.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  CompanyAdapter: Company.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  ScheduleActivityAdapter: ScheduleActivity.Adapter,
  ScheduleActivityAssigneeAdapter: ScheduleActivityAssignee.Adapter,
  ScheduleActivityCodeAdapter: ScheduleActivityCode.Adapter,
  ScheduleActivityCodesKeyValueAdapter: ScheduleActivityCodesKeyValue.Adapter,
  ScheduleActivityCommentAdapter: ScheduleActivityComment.Adapter,
  ScheduleAdapter: Schedule.Adapter,
  ScheduleDependenciesAdapter: ScheduleDependencies.Adapter,
  ScheduleSuggestionLogAdapter: ScheduleSuggestionLog.Adapter,
  ScheduleSuggestionLogStatusAdapter: ScheduleSuggestionLogStatus.Adapter,
  ScheduleWorkplanHandoffAdapter: ScheduleWorkplanHandoff.Adapter,
  ScheduleWorkplanNonWorkingDateAdapter: ScheduleWorkplanNonWorkingDate.Adapter,
  ScheduleWorkplanPlanAdapter: ScheduleWorkplanPlan.Adapter,
  ScheduleWorkplanSettingsAdapter: ScheduleWorkplanSettings.Adapter,
  ScheduleWorkplanTaskAdapter: ScheduleWorkplanTask.Adapter,
  ScheduleWorkplanWbsAdapter: ScheduleWorkplanWbs.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Each queries property is built eagerly, in declaration order, while the constructor runs, and
   * it keeps the same instance for the life of this object; every one of them gets the same driver
   * that TransacterImpl receives.
   */
  override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver, GGLocationAdapter)

  /**
   * RelationshipEntity rows have no single-column key (see its table below), so callers of this
   * queries object identify a row by uid, relationshipUid and type together.
   */
  override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  /**
   * ScheduleQueries gets the ScheduleActivityAssignee adapter as well as its own, so it can decode
   * assignee columns alongside schedule rows; a change to ScheduleActivityAssignee.Adapter affects
   * this object too.
   */
  override val scheduleQueries: ScheduleQueries = ScheduleQueries(driver,
      ScheduleAdapter, ScheduleActivityAssigneeAdapter)

  /**
   * The second adapter lets activity queries decode ScheduleActivityCodesKeyValue columns, so both
   * objects rely on the same adapter instance.
   */
  override val scheduleActivityQueries: ScheduleActivityQueries =
      ScheduleActivityQueries(driver, ScheduleActivityAdapter, ScheduleActivityCodesKeyValueAdapter)

  override val scheduleActivityAssigneeQueries: ScheduleActivityAssigneeQueries =
      ScheduleActivityAssigneeQueries(driver, ScheduleActivityAssigneeAdapter)

  override val scheduleActivityCodeQueries: ScheduleActivityCodeQueries =
      ScheduleActivityCodeQueries(driver, ScheduleActivityCodeAdapter)

  override val scheduleActivityCodesKeyValueQueries: ScheduleActivityCodesKeyValueQueries =
      ScheduleActivityCodesKeyValueQueries(driver, ScheduleActivityCodesKeyValueAdapter)

  override val scheduleActivityCommentQueries: ScheduleActivityCommentQueries =
      ScheduleActivityCommentQueries(driver, ScheduleActivityCommentAdapter)

  override val scheduleDependenciesQueries: ScheduleDependenciesQueries =
      ScheduleDependenciesQueries(driver, ScheduleDependenciesAdapter)

  /**
   * The suggestion-log and suggestion-status queries each take both the log adapter and the status
   * adapter, with the order swapped, so the two tables' types are decoded the same way whichever
   * object runs the query.
   */
  override val scheduleSuggestionLogQueries: ScheduleSuggestionLogQueries =
      ScheduleSuggestionLogQueries(driver, ScheduleSuggestionLogAdapter,
      ScheduleSuggestionLogStatusAdapter)

  override val scheduleSuggestionStatusQueries: ScheduleSuggestionStatusQueries =
      ScheduleSuggestionStatusQueries(driver, ScheduleSuggestionLogStatusAdapter,
      ScheduleSuggestionLogAdapter)

  override val scheduleWorkplanHandoffsQueries: ScheduleWorkplanHandoffsQueries =
      ScheduleWorkplanHandoffsQueries(driver, ScheduleWorkplanHandoffAdapter)

  override val scheduleWorkplanNonWorkingDateQueries: ScheduleWorkplanNonWorkingDateQueries =
      ScheduleWorkplanNonWorkingDateQueries(driver, ScheduleWorkplanNonWorkingDateAdapter)

  override val scheduleWorkplanPlanQueries: ScheduleWorkplanPlanQueries =
      ScheduleWorkplanPlanQueries(driver, ScheduleWorkplanPlanAdapter)

  override val scheduleWorkplanSettingsQueries: ScheduleWorkplanSettingsQueries =
      ScheduleWorkplanSettingsQueries(driver, ScheduleWorkplanSettingsAdapter)

  /**
   * The task queries also get ScheduleWorkplanPlanAdapter, matching the
   * schedule_workplan_task_detail view below, which joins each task to its plan.
   */
  override val scheduleWorkplanTaskQueries: ScheduleWorkplanTaskQueries =
      ScheduleWorkplanTaskQueries(driver, ScheduleWorkplanTaskAdapter, ScheduleWorkplanPlanAdapter)

  override val scheduleWorkplanWbsQueries: ScheduleWorkplanWbsQueries =
      ScheduleWorkplanWbsQueries(driver, ScheduleWorkplanWbsAdapter)

  override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  /**
   * UserRoleQueries gets RoleAdapter too, so it can return Role columns for a user's role links;
   * RoleAdapter is therefore shared with roleQueries.
   */
  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  /**
   * Schema holds no state: version and create depend only on their code, and create works only
   * through the driver it is given, so the same object can set up any number of databases.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // A getter rather than a stored value, so every read returns 1; this is the number the driver
    // side compares with a stored version to decide between create and migrate.
    override val version: Long
      get() = 1

    // create runs every statement in the order written; there are no conditionals, so the result
    // is the same each time. Tables declared with plain CREATE TABLE make this method fail on a
    // database that already has them, so it is meant for an empty file.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each statement is a raw string whose lines start with '|'; trimMargin drops the leading
      // whitespace and that bar, so "          |    uid TEXT" becomes "    uid TEXT". The null
      // identifier asks the driver not to cache the statement under an id, and 0 says there are no
      // bind parameters.
      driver.execute(null, """
          |CREATE TABLE Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE GGLocation (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    parentId TEXT,
          |    type TEXT,
          |    name TEXT,
          |    description TEXT,
          |    barcode TEXT,
          |    locationOrder INTEGER,
          |    documentCount INTEGER,
          |    areaDefined INTEGER
          |)
          """.trimMargin(), 0)
      // The key is composite, so a uid may repeat as long as relationshipUid or type differs; for
      // example (u1, r1, "a") and (u1, r2, "a") are two separate rows. isCreatedLocal and
      // isDeleted are stored as INTEGER flags, not removed rows.
      driver.execute(null, """
          |CREATE TABLE RelationshipEntity (
          |    uid TEXT NOT NULL,
          |    createdOn TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    domain TEXT NOT NULL,
          |    relationshipUid TEXT NOT NULL,
          |    isCreatedLocal INTEGER NOT NULL,
          |    isDeleted INTEGER NOT NULL,
          |    PRIMARY KEY (uid, relationshipUid, type)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE Role (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    memberGroupId TEXT
          |)
          """.trimMargin(), 0)
      // permittedActions defaults to the text '[]' instead of NULL, so inserts that leave the
      // column out still satisfy NOT NULL; syncVersion must be supplied, while lastViewSyncVersion
      // may stay NULL.
      driver.execute(null, """
          |CREATE TABLE Schedule (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    projectId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    fileUrn TEXT NOT NULL,
          |    folderUrn TEXT NOT NULL,
          |    importStatus TEXT NOT NULL,
          |    dataDate TEXT,
          |    valid INTEGER NOT NULL,
          |    isPublic INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    syncVersion INTEGER NOT NULL,
          |    lastViewSyncVersion INTEGER,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    revisionId TEXT
          |)
          """.trimMargin(), 0)
      // Dates are stored as TEXT and durations and slack as REAL days, so ordering and arithmetic
      // on them depend on how the adapters format the values. No column here declares a FOREIGN
      // KEY, so scheduleId and parentId are not checked against other rows.
      driver.execute(null, """
          |CREATE TABLE ScheduleActivity (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    sequentialId INTEGER,
          |    uniqueId TEXT NOT NULL,
          |    parentId TEXT,
          |    isWbs INTEGER NOT NULL,
          |    wbsCode TEXT,
          |    type TEXT NOT NULL,
          |    name TEXT,
          |    isCriticalPath INTEGER NOT NULL,
          |    completionPercentage REAL NOT NULL,
          |    plannedStart TEXT,
          |    plannedFinish TEXT,
          |    actualStart TEXT,
          |    actualFinish TEXT,
          |    durationDays REAL,
          |    actualDurationDays REAL,
          |    remainingDurationDays REAL,
          |    freeSlackDays REAL,
          |    totalSlackDays REAL,
          |    start TEXT,
          |    finish TEXT,
          |    wbsPath TEXT,
          |    fileActivityId TEXT,
          |    startDate TEXT,
          |    endDate TEXT,
          |    activityCodes TEXT
          | )
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityAssignee (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    name TEXT,
          |    type TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityCode (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    name TEXT,
          |    valuesList TEXT,
          |    deleted_at TEXT,
          |    valueString TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityCodesKeyValue (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    key TEXT NOT NULL,
          |    value TEXT NOT NULL,
          |    valueDescription TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ScheduleActivityComment (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    scheduleId TEXT NOT NULL,
          |    body TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT
          |)
          """.trimMargin(), 0)
      // source and target are plain TEXT columns with no reference constraint; isDriving is an
      // INTEGER flag, and scheduleId falls back to its declared default when an insert leaves it
      // out.
      driver.execute(null, """
          |CREATE TABLE ScheduleDependencies (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    source TEXT NOT NULL,
          |    target TEXT NOT NULL,
          |    typeLabel TEXT NOT NULL,
          |    isDriving INTEGER NOT NULL,
          |    scheduleId TEXT NOT NULL DEFAULT ''
          | )
          """.trimMargin(), 0)
      // Each tracked field has a Before/After column pair, so one row records a proposed change to
      // an activity; every pair is nullable, so a log can carry only the fields it changes.
      // statusId is NOT NULL, but nothing in the schema ties it to ScheduleSuggestionLogStatus.
      driver.execute(null, """
          |CREATE TABLE ScheduleSuggestionLog (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityId TEXT NOT NULL,
          |    activityUniqueId TEXT NOT NULL,
          |    revisionId TEXT NOT NULL,
          |    statusId TEXT NOT NULL,
          |    notes TEXT,
          |    scheduleId TEXT NOT NULL DEFAULT '',
          |    costImpact INTEGER,
          |    isDelay INTEGER,
          |    isActivityUpdated INTEGER,
          |    rootCauseId TEXT,
          |    scheduleDataDate TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    activityWbsPath TEXT,
          |    syncVersion INTEGER,
          |    startDateBefore TEXT,
          |    startDateAfter TEXT,
          |    endDateBefore TEXT,
          |    endDateAfter TEXT,
          |    actualStartDateBefore TEXT,
          |    actualStartDateAfter TEXT,
          |    actualEndDateBefore TEXT,
          |    actualEndDateAfter TEXT,
          |    completionPercentageBefore REAL,
          |    completionPercentageAfter REAL,
          |    durationBefore REAL,
          |    durationAfter REAL,
          |    remainingDurationBefore REAL,
          |    remainingDurationAfter REAL
          | )
          """.trimMargin(), 0)
      // This table keys on statusUid instead of uid, and every column name except the key's type
      // carries a status prefix, so its columns stay distinct from ScheduleSuggestionLog's when
      // both are read together.
      driver.execute(null, """
          |CREATE TABLE ScheduleSuggestionLogStatus (
          |    statusUid TEXT PRIMARY KEY NOT NULL,
          |    statusType TEXT NOT NULL,
          |    statusNotes TEXT,
          |    statusCreatedAt TEXT,
          |    statusCreatedBy TEXT,
          |    statusUpdatedAt TEXT,
          |    statusUpdatedBy TEXT
          | )
          """.trimMargin(), 0)
      // The workplan tables use CREATE TABLE IF NOT EXISTS, so these statements do nothing when a
      // table of that name is already present, unlike the plain CREATE TABLE statements above.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanHandoff (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    planId TEXT,
          |    source TEXT NOT NULL,
          |    target TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // There is no uid; a row is identified by the whole (startDate, endDate, description)
      // triple, so two entries with the same dates but different descriptions can both be stored.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanNonWorkingDate (
          |	startDate TEXT NOT NULL,
          |	endDate TEXT,
          |	description TEXT,
          |	PRIMARY KEY(startDate, endDate, description)
          |)
          """.trimMargin(), 0)
      // permittedActions and permittedAttributes both default to '[]', and the detail view below
      // exposes this plan's permittedActions on each of its tasks.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanPlan (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    projectId TEXT NOT NULL,
          |	scheduleId TEXT,
          |	name TEXT NOT NULL,
          |	groupMembersRole TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    permittedAttributes TEXT NOT NULL DEFAULT '[]',
          |	syncVersion INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanSettings (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |	version TEXT NOT NULL,
          |    projectId TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    firstDayOfTheWeek TEXT NOT NULL,
          |    workingDays TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)
      // previousTaskId and parentTaskId point at other rows of this same table, and the view below
      // resolves parentTaskId through a self-join. Rows with archivedAt set stay in the table but
      // drop out of that view.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanTask (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    planId TEXT NOT NULL,
          |	uniqueId INTEGER NOT NULL,
          |	activityUniqueId TEXT,
          |    previousTaskId TEXT,
          |    parentTaskId TEXT,
          |	name TEXT NOT NULL,
          |	description TEXT,
          |	type TEXT NOT NULL,
          |	subType TEXT NOT NULL,
          |	status TEXT NOT NULL,
          |	priority TEXT,
          |    committedAt TEXT,
          |  	isCriticalPath INTEGER,
          |    completionPercentage REAL,
          |	plannedStart TEXT,
          |	actualStart TEXT, -- Not exposed to the user
          |	calculatedFinishDate TEXT,
          |    plannedDuration INTEGER,
          |    actualDuration INTEGER, -- Not exposed to the user
          |    workdayOverrides TEXT,
          |    locationId TEXT,
          |    wbsId TEXT,
          |    wbsFallbackName TEXT,
          |    scheduleWbsId TEXT,
          |    scheduleWbsFallbackName TEXT,
          |    assignedTo TEXT,
          |    company TEXT,
          |    role TEXT,
          |    crewSize INTEGER,
          |  	createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    archivedAt TEXT,
          |	syncVersion INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // parentUid makes this a tree of WBS nodes; childOrdinal defaults to 0, so siblings inserted
      // without one share ordinal 0 and their relative order is not decided by this column.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ScheduleWorkplanWbs (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    parentUid TEXT,
          |	name TEXT NOT NULL,
          |	childOrdinal INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // email, autodeskId, status and the three INTEGER admin/executive flags are NOT NULL, so
      // every insert must supply them; companyId is what company_list_models joins on.
      driver.execute(null, """
          |CREATE TABLE User (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    email TEXT NOT NULL,
          |    name TEXT,
          |    firstName TEXT,
          |    lastName TEXT,
          |    autodeskId TEXT NOT NULL,
          |    analyticsId TEXT,
          |    addressLine1 TEXT,
          |    addressLine2 TEXT,
          |    city TEXT,
          |    stateOrProvince TEXT,
          |    postalCode TEXT,
          |    country TEXT,
          |    jobTitle TEXT,
          |    industry TEXT,
          |    aboutMe TEXT,
          |    imageUrl TEXT,
          |    phoneNumber TEXT,
          |    phoneType TEXT,
          |    phoneExtension TEXT,
          |    companyId TEXT,
          |    status TEXT NOT NULL,
          |    accountAdmin INTEGER NOT NULL,
          |    projectAdmin INTEGER NOT NULL,
          |    executive INTEGER NOT NULL,
          |    ixleBexUid TEXT
          |)
          """.trimMargin(), 0)
      // All five columns form the key, so one associator can be linked to the same reference under
      // several associationType values. The key starts with associatorType, which is why the index
      // on referenceUid is declared later in create.
      driver.execute(null, """
          |CREATE TABLE UserOrGroupAssociation (
          |    associatorType TEXT NOT NULL,
          |    associatorUid TEXT NOT NULL,
          |    referenceType TEXT NOT NULL,
          |    referenceUid TEXT NOT NULL,
          |    associationType TEXT NOT NULL,
          |    PRIMARY KEY (associatorType, associatorUid, referenceType, referenceUid, associationType)
          |)
          """.trimMargin(), 0)
      // This table only links users to roles; role_list_models counts its rows per roleUid.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // The LEFT JOIN keeps companies that have no users, and COUNT(User.uid) skips the NULL that
      // such a join yields, so a company with no matching User rows reports members = 0, and one
      // with three matching users reports 3.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Same pattern as company_list_models: a role with no UserRole rows still appears, with
      // members = 0.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // Each row joins a task to its plan (P) and its parent task (PT); both joins are LEFT, so a
      // task with no plan or no parent still appears, with NULL planName or parent columns.
      // isChildTask is 1 when the task's uid is not any task's parentTaskId: with A (no parent)
      // and B (parent A), the subquery yields {A}, so A gets 0 and B gets 1. The subquery filters
      // out NULL because NOT IN against a set containing NULL yields NULL rather than 1. Only T is
      // filtered on archivedAt, so a live task whose parent is archived still shows that parent's
      // values.
      driver.execute(null, """
          |CREATE VIEW IF NOT EXISTS schedule_workplan_task_detail AS
          |SELECT
          |	T.uid,
          |	T.planId,
          |	P.name AS planName,
          |	T.uniqueId,
          |	T.activityUniqueId,
          |	T.parentTaskId,
          |	PT.name AS parentTaskName,
          |	T.name,
          |	T.description,
          |	T.type,
          |	T.subType,
          |	T.status,
          |	T.priority,
          |	T.completionPercentage,
          |	T.plannedStart AS start,
          |	T.calculatedFinishDate AS finish,
          |	T.plannedDuration AS duration,
          |	T.locationId,
          |	T.wbsId,
          |	T.wbsFallbackName,
          |	T.assignedTo,
          |	T.company,
          |	T.role,
          |	PT.assignedTo AS parentAssignedTo,
          |	PT.company AS parentCompany,
          |	PT.role AS parentRole,
          |	T.crewSize,
          |	T.createdAt,
          |	T.createdBy,
          |	T.updatedAt,
          |	T.updatedBy,
          |	P.permittedActions AS permittedActions,
          |	T.uid NOT IN (
          |    		SELECT DISTINCT parentTaskId
          |    		FROM ScheduleWorkplanTask
          |        	WHERE parentTaskId IS NOT NULL
          |	) AS isChildTask
          |FROM ScheduleWorkplanTask AS T
          |LEFT JOIN ScheduleWorkplanPlan AS P ON T.planId = P.uid
          |LEFT JOIN ScheduleWorkplanTask AS PT ON T.parentTaskId = PT.uid
          |WHERE T.archivedAt IS NULL
          |GROUP BY T.uid
          """.trimMargin(), 0)
      // Indexes reference their tables, so they come after all CREATE TABLE statements. This one
      // is partial: root locations with NULL parentId are left out of it.
      driver.execute(null, """
          |CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL
          """.trimMargin(), 0)
      // RelationshipEntity gets three separate single-column indexes, one each for uid,
      // relationshipUid and type, so a lookup filtering on any one of them alone can use an index.
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)
          """.trimMargin(), 0)
      // Because scheduleId is the leading column, this index serves lookups by scheduleId alone as
      // well as by (scheduleId, uniqueId).
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_activity_schedule_id_unique_id_index ON ScheduleActivity(scheduleId, uniqueId)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_activity_assignee_activity_id_index ON ScheduleActivityAssignee(activityId)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_activity_code_schedule_id_index ON ScheduleActivityCode(scheduleId, activityId)
          """.trimMargin(), 0)
      // The parentTaskId index supports the view's self-join and its isChildTask subquery; the
      // planId index supports the join to ScheduleWorkplanPlan.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_workplan_task_parent_id_index ON ScheduleWorkplanTask(parentTaskId)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS schedule_workplan_task_plan_id_index ON ScheduleWorkplanTask(planId)
          """.trimMargin(), 0)
      // Unlike most index statements after the workplan ones, this one has no IF NOT EXISTS, so it
      // fails if an index with this name already exists.
      driver.execute(null, """
          |CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)
          """.trimMargin(), 0)
      // QueryResult.Unit is an immediate Value, so callers get the result synchronously.
      return QueryResult.Unit
    }

    // migrate ignores oldVersion, newVersion and callbacks and executes nothing, returning at
    // once; raising version without adding steps here leaves an existing database's tables, views
    // and indexes as they are, and no AfterVersion callback is invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
