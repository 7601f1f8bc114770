/*
 * Stores project data in SQLite: issues with their assignees, watchers, custom fields, templates,
 * types, categories and root causes, plus companies, users, roles, locations and relationship
 * records. PGProjectDatabaseImpl takes one SqlDriver and one column adapter per table, and builds
 * one query object per table, handing each the shared driver and the adapters its rows need.
 * Because it is a TransacterImpl on that same driver, calls to those query objects can be grouped
 * in its transactions. The nested Schema object holds the DDL: create builds all 23 tables, then
 * two member-count views, then the indexes, and reports version 1. The two KClass extensions at
 * the end expose Schema and the constructor to callers, who must create the schema on a database
 * without these objects before any query runs.
 */
package com.ixlebex.pgfoundation.feature.issues.project.issuesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssigneesQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewerQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinitionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMappingQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermissionQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplateQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTypeQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatchersQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCause
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseQueries
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacementQueries
import com.ixlebex.pgfoundation.feature.issues.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCause
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategory
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseCategoryQueries
import com.ixlebex.pgfoundation.feature.issues.project.TaskRootCauseQueries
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
import kotlin.reflect.KClass

/**
 * Every parameter except driver is the adapter for the matching table's row type, passed by
 * position; newInstance forwards them in this same order, so a reorder here must be mirrored
 * there. The constructor issues no SQL of its own, so the tables must already exist when a query
 * first executes.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  CompanyAdapter: Company.Adapter,
  GGIssueAdapter: GGIssue.Adapter,
  GGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
  GGIssueCategoryAdapter: GGIssueCategory.Adapter,
  GGIssueCommentViewerAdapter: GGIssueCommentViewer.Adapter,
  GGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
  GGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
  GGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter,
  GGIssuePermissionAdapter: GGIssuePermission.Adapter,
  GGIssueTemplateAdapter: GGIssueTemplate.Adapter,
  GGIssueTypeAdapter: GGIssueType.Adapter,
  GGIssueWatcherAdapter: GGIssueWatcher.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  GGRootCauseAdapter: GGRootCause.Adapter,
  GGRootCauseCategoryAdapter: GGRootCauseCategory.Adapter,
  IssuePlacementAdapter: IssuePlacement.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  TaskRootCauseAdapter: TaskRootCause.Adapter,
  TaskRootCauseCategoryAdapter: TaskRootCauseCategory.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Query objects are built eagerly in declaration order and live as long as this instance. All of
   * them share the one driver, so they read and write the same database and take part in
   * transactions started through this Transacter.
   */
  public override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  /**
   * Unlike most query objects, this one receives three adapters (issue, assignee and type), so its
   * results can carry columns decoded from all three tables.
   */
  public override val gGIssueQueries: GGIssueQueries =
      GGIssueQueries(driver, GGIssueAdapter, GGIssueAssigneeAdapter, GGIssueTypeAdapter)

  public override val gGIssueAssigneesQueries: GGIssueAssigneesQueries =
      GGIssueAssigneesQueries(driver, GGIssueAssigneeAdapter)

  public override val gGIssueCategoryQueries: GGIssueCategoryQueries =
      GGIssueCategoryQueries(driver, GGIssueCategoryAdapter)

  public override val gGIssueCommentViewerQueries: GGIssueCommentViewerQueries =
      GGIssueCommentViewerQueries(driver, GGIssueCommentViewerAdapter)

  public override val gGIssueCustomFieldQueries: GGIssueCustomFieldQueries =
      GGIssueCustomFieldQueries(driver, GGIssueCustomFieldAdapter)

  public override val gGIssueCustomFieldDefinitionQueries: GGIssueCustomFieldDefinitionQueries =
      GGIssueCustomFieldDefinitionQueries(driver, GGIssueCustomFieldDefinitionAdapter)

  public override val gGIssueCustomFieldMappingQueries: GGIssueCustomFieldMappingQueries =
      GGIssueCustomFieldMappingQueries(driver, GGIssueCustomFieldMappingAdapter)

  public override val gGIssuePermissionQueries: GGIssuePermissionQueries =
      GGIssuePermissionQueries(driver, GGIssuePermissionAdapter)

  /**
   * Besides its own adapter, this object gets the category and type adapters, so its statements
   * can return columns from those tables as well.
   */
  public override val gGIssueTemplateQueries: GGIssueTemplateQueries =
      GGIssueTemplateQueries(driver, GGIssueTemplateAdapter, GGIssueCategoryAdapter,
      GGIssueTypeAdapter)

  /**
   * The issue adapter comes second, after the type adapter. The adapter order for each query class
   * is set by that class's constructor, not by table name.
   */
  public override val gGIssueTypeQueries: GGIssueTypeQueries = GGIssueTypeQueries(driver,
      GGIssueTypeAdapter, GGIssueAdapter)

  public override val gGIssueWatchersQueries: GGIssueWatchersQueries =
      GGIssueWatchersQueries(driver, GGIssueWatcherAdapter)

  public override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver,
      GGLocationAdapter)

  public override val gGRootCauseQueries: GGRootCauseQueries = GGRootCauseQueries(driver,
      GGRootCauseAdapter)

  public override val gGRootCauseCategoryQueries: GGRootCauseCategoryQueries =
      GGRootCauseCategoryQueries(driver, GGRootCauseCategoryAdapter)

  public override val issuePlacementQueries: IssuePlacementQueries =
      IssuePlacementQueries(driver, IssuePlacementAdapter)

  public override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  public override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  public override val taskRootCauseQueries: TaskRootCauseQueries = TaskRootCauseQueries(driver,
      TaskRootCauseAdapter)

  public override val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries =
      TaskRootCauseCategoryQueries(driver, TaskRootCauseCategoryAdapter)

  public override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  public override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  /**
   * Also gets the Role adapter, so role columns can be decoded next to user-role pairs;
   * RoleAdapter is therefore shared by two query objects.
   */
  public override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  /**
   * Singleton that describes how to build this database. Its QueryResult.Value result type means
   * create and migrate run synchronously and return once their statements have executed.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // The driver records this version for a created database and compares it with the stored one
    // to decide whether migrate runs. A DDL change made here reaches only newly created databases
    // unless this number rises and migrate handles that step.
    public override val version: Long
      get() = 1

    // Runs each DDL statement separately, with a null identifier so the statement is not cached,
    // and zero bound parameters. Tables come first, then the views that read them, then the
    // indexes, which cannot be created before their tables. Only IssuePlacement and
    // lineage_urn_index use IF NOT EXISTS; every other statement errors if its object already
    // exists. The function opens no transaction of its own.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips each line up to and including the leading '|', so the SQL sent is the
      // text after the bars. Company's timestamps are required TEXT, while memberGroupId and
      // imageUrl are optional; company_list_models later joins User.companyId to this uid.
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
      // Only uid, title, status, the three permitted* columns and watcherIds are NOT NULL.
      // watcherIds defaults to the text '[]', so an insert that omits it stores that string
      // instead of failing. isPublished defaults to 0, and latitude and longitude default to NULL.
      // typeUid, locationUid and rootCauseUid are plain TEXT with no FOREIGN KEY, so SQL does not
      // reject an issue whose referenced row is absent.
      driver.execute(null, """
          |CREATE TABLE GGIssue (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    title TEXT NOT NULL,
          |    displayId INTEGER,
          |    rootCauseUid TEXT,
          |    description TEXT,
          |    status TEXT NOT NULL,
          |    dueDate TEXT,
          |    startDate TEXT,
          |    openedBy TEXT,
          |    openedAt TEXT,
          |    closedBy TEXT,
          |    closedAt TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedBy TEXT,
          |    updatedAt TEXT,
          |    locationDetails TEXT,
          |    permittedAttributes TEXT NOT NULL,
          |    permittedActions TEXT NOT NULL,
          |    permittedStatuses TEXT NOT NULL,
          |    typeUid TEXT,
          |    isPublished INTEGER DEFAULT 0,
          |--      customFields TEXT AS List<CustomFieldJson> NOT NULL DEFAULT '[]',
          |    locationUid TEXT,
          |    watcherIds TEXT NOT NULL DEFAULT '[]',
          |    markups TEXT,
          |    latitude REAL DEFAULT NULL,
          |    longitude REAL DEFAULT NULL
          |)
          """.trimMargin(), 0)
      // The key (issueUid, assignedToUid) allows one row per assignee per issue. assignedToType is
      // outside the key, so one uid cannot be stored twice for the same issue under two types.
      // Because issueUid leads the key, the key's index can serve a lookup of all assignees of an
      // issue.
      driver.execute(null, """
          |CREATE TABLE GGIssueAssignee (
          |  assignedToUid TEXT NOT NULL,
          |  assignedToType TEXT NOT NULL,
          |  issueUid TEXT NOT NULL,
          |  PRIMARY KEY (issueUid, assignedToUid)
          |)
          """.trimMargin(), 0)
      // isActive is an INTEGER flag, since SQLite has no boolean type. typeUids keeps a category's
      // type references in one required TEXT value rather than in a join table.
      driver.execute(null, """
          |CREATE TABLE GGIssueCategory(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    typeUids TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Keyed by id, with viewers packed into one required TEXT value; isProject becomes 0 when an
      // insert leaves it out.
      driver.execute(null, """
          |CREATE TABLE GGIssueCommentViewer(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    viewers TEXT NOT NULL,
          |    isProject INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // Holds one value per (issueUid, fieldDefinitionUid) pair, so a second value for the same
      // field on the same issue collides with the primary key. value, type and title may all be
      // NULL.
      driver.execute(null, """
          |CREATE TABLE GGIssueCustomField(
          |    fieldDefinitionUid TEXT NOT NULL,
          |    value TEXT,
          |    type TEXT,
          |    title TEXT,
          |    issueUid TEXT,
          |    PRIMARY KEY (issueUid, fieldDefinitionUid)
          |)
          """.trimMargin(), 0)
      // A definition carries nullable deletedAt and deletedByUid next to its created and updated
      // stamps, so a row can stay in the table after being marked deleted. No view or constraint
      // here hides such rows.
      driver.execute(null, """
          |CREATE TABLE GGIssueCustomFieldDefinition(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    fieldType TEXT NOT NULL,
          |    metadata TEXT NOT NULL,
          |    isRequiredDefault INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdByUid TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT
          |)
          """.trimMargin(), 0)
      // Links a field definition to another item through mappedItemType plus mappedItemUid, with
      // its own mappedOrder and isRequired. Only uid is unique, so SQL does not stop two mappings
      // of one definition to the same item. isRequired sits beside the definition's
      // isRequiredDefault, so the two can differ.
      driver.execute(null, """
          |CREATE TABLE GGIssueCustomFieldMapping(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    fieldDefinitionUid TEXT NOT NULL,
          |    mappedItemType TEXT NOT NULL,
          |    mappedItemUid TEXT NOT NULL,
          |    mappedOrder INTEGER NOT NULL,
          |    isRequired INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdByUid TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT
          |)
          """.trimMargin(), 0)
      // One row per id. The permitted* columns and permissionLevels are required TEXT, the two
      // flags default to 0, and permissionLevelNumber may be NULL.
      driver.execute(null, """
          |CREATE TABLE GGIssuePermission(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    canManageTemplates INTEGER DEFAULT 0,
          |    isProjectAdmin INTEGER DEFAULT 0,
          |    permittedActions TEXT NOT NULL,
          |    permittedAttributes TEXT NOT NULL,
          |    permittedStatuses TEXT NOT NULL,
          |    permissionLevelNumber INTEGER,
          |    permissionLevels TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The list-like columns watcherIds, customFields, permittedActions and permittedAttributes
      // all default to '[]', and every other column but uid and title is nullable or defaulted. An
      // insert giving only uid and title is therefore accepted. isPublished and isActive both
      // default to 0.
      driver.execute(null, """
          |CREATE TABLE GGIssueTemplate (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    status TEXT,
          |    isPublished INTEGER DEFAULT 0,
          |    categoryUid TEXT,
          |    typeUid TEXT,
          |    rootCauseUid TEXT,
          |    assigneeId TEXT,
          |    watcherIds TEXT NOT NULL DEFAULT '[]',
          |    daysTilStartDate INTEGER,
          |    daysTilDueDate INTEGER,
          |    locationUid TEXT,
          |    locationDetails TEXT,
          |    customFields TEXT NOT NULL DEFAULT '[]',
          |    isActive INTEGER DEFAULT 0,
          |    numberOfIssues INTEGER,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    permittedAttributes TEXT NOT NULL DEFAULT '[]',
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT
          |)
          """.trimMargin(), 0)
      // categoryUid is required, so each type row names exactly one category, while
      // GGIssueCategory.typeUids can name many types. No SQL constraint keeps the two sides
      // consistent.
      driver.execute(null, """
          |CREATE TABLE GGIssueType(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    code TEXT,
          |    fieldsMetadata TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)
      // Same shape and key rule as GGIssueAssignee: one row per (issueUid, watcherUid), with
      // watcherType outside the key.
      driver.execute(null, """
          |CREATE TABLE GGIssueWatcher (
          |  watcherUid TEXT NOT NULL,
          |  watcherType TEXT NOT NULL,
          |  issueUid TEXT NOT NULL,
          |  PRIMARY KEY (issueUid, watcherUid)
          |)
          """.trimMargin(), 0)
      // Locations form a tree through parentId, which is NULL for a root. Every other column is
      // optional too, and the partial index created near the end serves lookups of children by
      // parent.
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
      // categoryUid and isActive are required, while the created, updated and deleted stamps are
      // optional.
      driver.execute(null, """
          |CREATE TABLE GGRootCause (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    createdAt TEXT,
          |    createdByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT,
          |    isActive INTEGER NOT NULL,
          |    updatedAt TEXT,
          |    updatedByUid TEXT
          |)
          """.trimMargin(), 0)
      // rootCauseUids is optional TEXT, and each GGRootCause row names its category, so the
      // category-to-cause link is recorded on both sides.
      driver.execute(null, """
          |CREATE TABLE GGRootCauseCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    createdAt TEXT,
          |    createdByUid TEXT,
          |    deletedAt TEXT,
          |    deletedByUid TEXT,
          |    isActive INTEGER NOT NULL,
          |    rootCauseUids TEXT,
          |    updatedAt TEXT,
          |    updatedByUid TEXT
          |)
          """.trimMargin(), 0)
      // This statement succeeds even when the table already exists, but that alone does not make
      // create repeatable, because the other CREATE statements still fail on existing objects.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS IssuePlacement (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    type TEXT,
          |    lineageUrn TEXT,
          |    createdAtVersion INTEGER
          |)
          """.trimMargin(), 0)
      // The key is (uid, relationshipUid, type), so the same uid and relationshipUid pair may
      // appear once per type. isCreatedLocal and isDeleted are required integer flags, so a row
      // can carry a deleted flag while staying in the table.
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
      // status and both timestamps are required. role_list_models counts users per role through
      // UserRole.roleUid.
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
      // Each task root cause needs a categoryUid and a status. TaskRootCauseCategory, below, holds
      // only uid and name, and no SQL constraint ties the two tables together.
      driver.execute(null, """
          |CREATE TABLE TaskRootCause (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    status TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE TaskRootCauseCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Besides uid, only email, status, the accountAdmin, projectAdmin and executive flags, and
      // one external identifier column are NOT NULL. companyId is optional, and a user whose
      // companyId is NULL is not counted by company_list_models.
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
      // All five columns form the key, so only an exact duplicate association is rejected. The
      // same associator and reference can be linked under several association types.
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
      // A join table with one row per (user, role) pair, so assigning the same role twice collides
      // with the key.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // Lists each company with its member count. The LEFT JOIN keeps companies that have no
      // users: company A with users u1 and u2 gives two joined rows and members 2, while company B
      // with none gives one row whose User.uid is NULL, which COUNT skips, so members is 0.
      // Grouping by the primary key keeps name, memberGroupId and imageUrl single-valued in each
      // group.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Same pattern for roles: members counts the UserRole rows for each role and is 0 for a role
      // nobody holds. The view never joins User, so a userUid listed under a role is counted even
      // when no User row has that uid.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // Partial index holding only rows that have a parent, so root locations add no entries.
      // SQLite can use it for a filter such as parentId = ?, which already excludes NULL.
      driver.execute(null, """
          |CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL
          """.trimMargin(), 0)
      // Like its table, this index is created only if it is missing.
      driver.execute(null,
          "CREATE INDEX IF NOT EXISTS lineage_urn_index ON IssuePlacement(lineageUrn)", 0)
      // Three single-column indexes follow, so lookups by uid, by relationshipUid or by type alone
      // each have an index; the composite key's own index serves only filters that start with uid.
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)", 0)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)", 0)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)", 0)
      // referenceUid is fourth in the composite key, so the key's index cannot serve a lookup by
      // referenceUid alone; this index covers that case.
      driver.execute(null,
          "CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)", 0)
      // Reached only if none of the execute calls above threw.
      return QueryResult.Unit
    }

    // Receives the stored and target versions plus callbacks tied to versions. With the version
    // fixed at 1, the body runs no SQL and returns QueryResult.Unit.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> {
      return QueryResult.Unit
    }
  }
}

/**
 * Lets code that cannot see the internal implementation class reach the schema as
 * PGProjectDatabase::class.schema, for example to call create on a driver before building the
 * database.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Forwards the driver and the 23 adapters by position to PGProjectDatabaseImpl and returns the
 * result typed as the interface. This function issues no SQL itself, so schema.create must have
 * built the tables before the returned query objects execute.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  CompanyAdapter: Company.Adapter,
  GGIssueAdapter: GGIssue.Adapter,
  GGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
  GGIssueCategoryAdapter: GGIssueCategory.Adapter,
  GGIssueCommentViewerAdapter: GGIssueCommentViewer.Adapter,
  GGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
  GGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
  GGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter,
  GGIssuePermissionAdapter: GGIssuePermission.Adapter,
  GGIssueTemplateAdapter: GGIssueTemplate.Adapter,
  GGIssueTypeAdapter: GGIssueType.Adapter,
  GGIssueWatcherAdapter: GGIssueWatcher.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  GGRootCauseAdapter: GGRootCause.Adapter,
  GGRootCauseCategoryAdapter: GGRootCauseCategory.Adapter,
  IssuePlacementAdapter: IssuePlacement.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  TaskRootCauseAdapter: TaskRootCause.Adapter,
  TaskRootCauseCategoryAdapter: TaskRootCauseCategory.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(
  driver,
  CompanyAdapter,
  GGIssueAdapter,
  GGIssueAssigneeAdapter,
  GGIssueCategoryAdapter,
  GGIssueCommentViewerAdapter,
  GGIssueCustomFieldAdapter,
  GGIssueCustomFieldDefinitionAdapter,
  GGIssueCustomFieldMappingAdapter,
  GGIssuePermissionAdapter,
  GGIssueTemplateAdapter,
  GGIssueTypeAdapter,
  GGIssueWatcherAdapter,
  GGLocationAdapter,
  GGRootCauseAdapter,
  GGRootCauseCategoryAdapter,
  IssuePlacementAdapter,
  RelationshipEntityAdapter,
  RoleAdapter,
  TaskRootCauseAdapter,
  TaskRootCauseCategoryAdapter,
  UserAdapter,
  UserOrGroupAssociationAdapter,
  UserRoleAdapter,
)
