/*
 * Sets up a project-level SQLite store. The implementation class takes one SqlDriver and one
 * column adapter per table. It builds each query object from that driver plus the adapters for the
 * tables it touches, and exposes them through PGProjectDatabase. TransacterImpl runs on the same
 * driver, so a transaction opened on this database also covers statements issued through any of
 * the query objects. Schema describes version 1: create runs a CREATE TABLE for each table, then
 * two counting views, then the secondary indexes, and each index comes after the table it reads.
 */
package com.ixlebex.pgfoundation.feature.forms.project.formsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.attachments.project.AttachmentQueries
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraft
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraftQueries
import com.ixlebex.pgfoundation.feature.comments.project.CommentQueries
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.feature.forms.project.FormFileQueries
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms.project.FormsSectionQueries
import com.ixlebex.pgfoundation.feature.forms.project.PGProjectDatabase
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

/**
 * None of the adapter parameters is kept as a property; each one is used only by the property
 * initializers below. Several adapters reach more than one query object: userAdapter, roleAdapter,
 * gGIssueAdapter, gGIssueAssigneeAdapter, gGIssueCategoryAdapter and gGIssueTypeAdapter are each
 * passed twice or more. Changing how one of these adapters maps a column therefore changes what
 * every query object that receives it reads and writes.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  attachmentAdapter: Attachment.Adapter,
  commentAdapter: Comment.Adapter,
  commentDraftAdapter: CommentDraft.Adapter,
  companyAdapter: Company.Adapter,
  formFileAdapter: FormFile.Adapter,
  formSectionAdapter: FormSection.Adapter,
  gGIssueAdapter: GGIssue.Adapter,
  gGIssueAssigneeAdapter: GGIssueAssignee.Adapter,
  gGIssueCategoryAdapter: GGIssueCategory.Adapter,
  gGIssueCommentViewerAdapter: GGIssueCommentViewer.Adapter,
  gGIssueCustomFieldAdapter: GGIssueCustomField.Adapter,
  gGIssueCustomFieldDefinitionAdapter: GGIssueCustomFieldDefinition.Adapter,
  gGIssueCustomFieldMappingAdapter: GGIssueCustomFieldMapping.Adapter,
  gGIssuePermissionAdapter: GGIssuePermission.Adapter,
  gGIssueTemplateAdapter: GGIssueTemplate.Adapter,
  gGIssueTypeAdapter: GGIssueType.Adapter,
  gGIssueWatcherAdapter: GGIssueWatcher.Adapter,
  gGLocationAdapter: GGLocation.Adapter,
  gGRootCauseAdapter: GGRootCause.Adapter,
  gGRootCauseCategoryAdapter: GGRootCauseCategory.Adapter,
  issuePlacementAdapter: IssuePlacement.Adapter,
  relationshipEntityAdapter: RelationshipEntity.Adapter,
  roleAdapter: Role.Adapter,
  taskRootCauseAdapter: TaskRootCause.Adapter,
  taskRootCauseCategoryAdapter: TaskRootCauseCategory.Adapter,
  userAdapter: User.Adapter,
  userOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  userRoleAdapter: UserRole.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Every query object is built once, eagerly, when the database is constructed, and all of them
   * receive this same driver instance.
   */
  override val attachmentQueries: AttachmentQueries = AttachmentQueries(driver, attachmentAdapter)

  override val commentQueries: CommentQueries = CommentQueries(driver, commentAdapter)

  override val commentDraftQueries: CommentDraftQueries =
      CommentDraftQueries(driver, commentDraftAdapter)

  override val companyQueries: CompanyQueries = CompanyQueries(driver, companyAdapter)

  override val formFileQueries: FormFileQueries = FormFileQueries(driver, formFileAdapter)

  /**
   * Apart from UserQueries, this is the only query object given userAdapter. It receives
   * userAdapter alongside the FormSection adapter.
   */
  override val formsSectionQueries: FormsSectionQueries =
      FormsSectionQueries(driver, formSectionAdapter, userAdapter)

  /**
   * Receives the assignee and type adapters as well as its own, so any change to GGIssueAssignee
   * or GGIssueType column mapping reaches issue queries too.
   */
  override val gGIssueQueries: GGIssueQueries =
      GGIssueQueries(driver, gGIssueAdapter, gGIssueAssigneeAdapter, gGIssueTypeAdapter)

  /**
   * This object and GGIssueQueries share gGIssueAssigneeAdapter, so both map assignee columns
   * through the same adapter.
   */
  override val gGIssueAssigneesQueries: GGIssueAssigneesQueries =
      GGIssueAssigneesQueries(driver, gGIssueAssigneeAdapter)

  override val gGIssueCategoryQueries: GGIssueCategoryQueries =
      GGIssueCategoryQueries(driver, gGIssueCategoryAdapter)

  override val gGIssueCommentViewerQueries: GGIssueCommentViewerQueries =
      GGIssueCommentViewerQueries(driver, gGIssueCommentViewerAdapter)

  override val gGIssueCustomFieldQueries: GGIssueCustomFieldQueries =
      GGIssueCustomFieldQueries(driver, gGIssueCustomFieldAdapter)

  override val gGIssueCustomFieldDefinitionQueries: GGIssueCustomFieldDefinitionQueries =
      GGIssueCustomFieldDefinitionQueries(driver, gGIssueCustomFieldDefinitionAdapter)

  override val gGIssueCustomFieldMappingQueries: GGIssueCustomFieldMappingQueries =
      GGIssueCustomFieldMappingQueries(driver, gGIssueCustomFieldMappingAdapter)

  override val gGIssuePermissionQueries: GGIssuePermissionQueries =
      GGIssuePermissionQueries(driver, gGIssuePermissionAdapter)

  /**
   * The template queries share the category and type adapters with GGIssueCategoryQueries and
   * GGIssueTypeQueries.
   */
  override val gGIssueTemplateQueries: GGIssueTemplateQueries =
      GGIssueTemplateQueries(driver, gGIssueTemplateAdapter, gGIssueCategoryAdapter, gGIssueTypeAdapter)

  /**
   * Gets gGIssueAdapter in addition to its own adapter, the reverse of GGIssueQueries receiving
   * gGIssueTypeAdapter.
   */
  override val gGIssueTypeQueries: GGIssueTypeQueries =
      GGIssueTypeQueries(driver, gGIssueTypeAdapter, gGIssueAdapter)

  /**
   * Like the assignee queries, watcher queries take only their own table's adapter.
   */
  override val gGIssueWatchersQueries: GGIssueWatchersQueries =
      GGIssueWatchersQueries(driver, gGIssueWatcherAdapter)

  override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver, gGLocationAdapter)

  override val gGRootCauseQueries: GGRootCauseQueries = GGRootCauseQueries(driver, gGRootCauseAdapter)

  override val gGRootCauseCategoryQueries: GGRootCauseCategoryQueries =
      GGRootCauseCategoryQueries(driver, gGRootCauseCategoryAdapter)

  override val issuePlacementQueries: IssuePlacementQueries =
      IssuePlacementQueries(driver, issuePlacementAdapter)

  override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, relationshipEntityAdapter)

  override val roleQueries: RoleQueries = RoleQueries(driver, roleAdapter)

  override val taskRootCauseQueries: TaskRootCauseQueries =
      TaskRootCauseQueries(driver, taskRootCauseAdapter)

  override val taskRootCauseCategoryQueries: TaskRootCauseCategoryQueries =
      TaskRootCauseCategoryQueries(driver, taskRootCauseCategoryAdapter)

  override val userQueries: UserQueries = UserQueries(driver, userAdapter)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, userOrGroupAssociationAdapter)

  /**
   * Receives roleAdapter too, which is shared with RoleQueries.
   */
  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, userRoleAdapter,
      roleAdapter)

  /**
   * Holds the schema as a singleton object. Its QueryResult.Value result type means create and
   * migrate finish synchronously and return their result directly.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // The driver compares this number with the version stored in the database to decide between
    // create and migrate.
    override val version: Long
      get() = 1

    // Runs each DDL statement with a null identifier and zero bound parameters. Most statements
    // lack IF NOT EXISTS, so running create against a database that already has these tables
    // throws at the first of them, Attachment. No table declares a FOREIGN KEY, so uid columns
    // that name rows in other tables are not checked by SQLite.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // isDeletedLocally is NOT NULL with DEFAULT 0, so an insert that omits it stores 0 rather
      // than failing. createdBy, fileName, domainEntityId, attachmentType and domainType must be
      // supplied.
      driver.execute(null, """
          |CREATE TABLE Attachment (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    lineageUrn TEXT,
          |    fileName TEXT NOT NULL,
          |    displayName TEXT,
          |    fileType TEXT,
          |    fileSize INTEGER,
          |    storageUrn TEXT,
          |    tipVersionUrn TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT NOT NULL,
          |    binaryPath TEXT,
          |    thumbnailPath TEXT,
          |    domainEntityId TEXT NOT NULL,
          |    attachmentType TEXT NOT NULL,
          |    domainType TEXT NOT NULL,
          |    isDeletedLocally INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // Every comment row must carry type, destinationUid, createdBy, userCreatedAt and
      // sendingStatus. createdAt, sequence and isUnread may be null.
      driver.execute(null, """
          |CREATE TABLE Comment (
          |    uid TEXT PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    destinationUid TEXT NOT NULL,
          |    text TEXT,
          |    richText TEXT,
          |    createdBy TEXT NOT NULL,
          |    userCreatedAt TEXT NOT NULL,
          |    createdAt TEXT,
          |    sequence INTEGER,
          |    sendingStatus TEXT NOT NULL,
          |    destinationParentUid TEXT,
          |    isUnread INTEGER
          |)
          """.trimMargin(), 0)
      // The two-column key allows at most one draft per destination and destination type. For
      // example, drafts for ("d1", "A") and ("d1", "B") can coexist, but a second ("d1", "A")
      // violates the key unless the inserting statement resolves the conflict.
      driver.execute(null, """
          |CREATE TABLE CommentDraft (
          |    destinationUid TEXT NOT NULL,
          |    commentDestinationType TEXT NOT NULL,
          |    text TEXT,
          |    richText TEXT,
          |    destinationParentUid TEXT,
          |    PRIMARY KEY(destinationUid, commentDestinationType)
          |)
          """.trimMargin(), 0)
      // Read by the company_list_models view, which counts User rows whose companyId equals this
      // uid.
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
      // IF NOT EXISTS makes this statement a no-op when FormFile is already present, unlike most
      // tables here.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormFile (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    file_uid TEXT NOT NULL,
          |    file_path TEXT NOT NULL,
          |    project_uid TEXT NOT NULL,
          |    field_report_type_uid TEXT NOT NULL,
          |    field_report_instance_uid TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The key spans uid, project_uid and form_uid. The same section uid may therefore appear
      // once per project and form pair: ("s1","p1","f1") and ("s1","p1","f2") are distinct rows.
      driver.execute(null, """
          |CREATE TABLE FormSection (
          |    uid TEXT NOT NULL,
          |    project_uid TEXT NOT NULL,
          |    form_uid TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    assignee_id TEXT NOT NULL,
          |    assignee_type TEXT NOT NULL,
          |    created_at TEXT NOT NULL,
          |    created_by TEXT NOT NULL,
          |    updated_at TEXT,
          |    updated_by TEXT,
          |    last_completed_by TEXT,
          |    last_reopened_by TEXT,
          |    last_completed_at TEXT,
          |    last_reopened_at TEXT,
          |    PRIMARY KEY (uid,project_uid,form_uid)
          |)
          """.trimMargin(), 0)
      // watcherIds defaults to the text '[]', and isPublished defaults to 0 while still allowing
      // NULL. latitude and longitude default to NULL. The line starting with "--" is an SQL
      // comment inside the string, so it defines no column. The three permitted* columns must be
      // supplied on insert.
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
      // The key is (issueUid, assignedToUid) without assignedToType. The same uid therefore cannot
      // be assigned twice to one issue, even with a different type.
      driver.execute(null, """
          |CREATE TABLE GGIssueAssignee (
          |  assignedToUid TEXT NOT NULL,
          |  assignedToType TEXT NOT NULL,
          |  issueUid TEXT NOT NULL,
          |  PRIMARY KEY (issueUid, assignedToUid)
          |)
          """.trimMargin(), 0)
      // typeUids is required text, so an insert must pass a value even for a category with no
      // types.
      driver.execute(null, """
          |CREATE TABLE GGIssueCategory(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    typeUids TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // isProject defaults to 0 when omitted. viewers is required.
      driver.execute(null, """
          |CREATE TABLE GGIssueCommentViewer(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    viewers TEXT NOT NULL,
          |    isProject INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // The key pairs issueUid with fieldDefinitionUid, so each issue holds one value row per
      // field definition.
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
      // Deletion has its own columns, deletedAt and deletedByUid, so a definition row can remain
      // stored with these set. isRequiredDefault and the creation columns have no default and must
      // be given.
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
      // Only uid is unique here. The same fieldDefinitionUid may be mapped to the same item in
      // several rows if their uids differ. mappedOrder is required and carries the position of the
      // mapping.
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
      // canManageTemplates and isProjectAdmin default to 0. The permitted* columns and
      // permissionLevels are required text without defaults.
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
      // watcherIds, customFields, permittedActions and permittedAttributes are NOT NULL but
      // default to '[]'. An insert may omit them, but not set them to NULL.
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
      // categoryUid is required, so every type row names a category, and fieldsMetadata defaults
      // to '[]'.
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
      // Same shape as GGIssueAssignee: (issueUid, watcherUid) is unique and watcherType is not
      // part of the key.
      driver.execute(null, """
          |CREATE TABLE GGIssueWatcher (
          |  watcherUid TEXT NOT NULL,
          |  watcherType TEXT NOT NULL,
          |  issueUid TEXT NOT NULL,
          |  PRIMARY KEY (issueUid, watcherUid)
          |)
          """.trimMargin(), 0)
      // parentId is nullable, so rows with no parent are allowed. The partial index below covers
      // only rows whose parentId is set.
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
      // isActive and categoryUid are required. Deletion is recorded in deletedAt and deletedByUid.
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
      // rootCauseUids is nullable text, unlike the required typeUids in GGIssueCategory.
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
      // Created with IF NOT EXISTS, as is its lineageUrn index, so both statements succeed when
      // the objects already exist.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS IssuePlacement (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    type TEXT,
          |    lineageUrn TEXT,
          |    createdAtVersion INTEGER
          |)
          """.trimMargin(), 0)
      // The key spans uid, relationshipUid and type, so one uid may relate to many
      // relationshipUids and types. isCreatedLocal and isDeleted are NOT NULL with no default, so
      // every insert must supply them.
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
      // Read by role_list_models, which counts UserRole rows pointing at this uid.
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
      // status and categoryUid are required.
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
      // companyId is nullable. Users with NULL there match no Company in company_list_models and
      // are counted under no company. accountAdmin, projectAdmin and executive have no default and
      // must be supplied.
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
      // The key spans all five columns, so only an exact duplicate of every value is rejected. Two
      // rows differing only in associationType coexist.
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
      // The pair is unique, so a user holds a given role at most once.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // The LEFT JOIN keeps companies with no users. COUNT(User.uid) skips the NULL produced for
      // them, so such a company shows members 0, while one with three matching users shows 3.
      // Grouping by the primary key gives one row per company, so name and the other columns come
      // from that company.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Works the same way for roles: a role with no UserRole rows gets members 0. The count
      // covers rows whose roleUid matches, regardless of whether the user exists in User.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // Partial index: rows with NULL parentId are left out. SQLite uses it only when a query's
      // condition implies parentId IS NOT NULL, as an equality test against a value does.
      driver.execute(null, "CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL",
          0)
      // Supports lookups of placements by lineageUrn, which is neither unique nor part of the key.
      driver.execute(null, "CREATE INDEX IF NOT EXISTS lineage_urn_index ON IssuePlacement(lineageUrn)", 0)
      driver.execute(null, "CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)", 0)
      // relationshipUid is the second key column, so the primary key alone cannot serve lookups on
      // it. This index covers that case.
      driver.execute(null, "CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)",
          0)
      // Indexes type on its own, since it is the last column of the composite key.
      driver.execute(null, "CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)", 0)
      // The primary key starts with associatorType, so searches by referenceUid alone need this
      // separate index.
      driver.execute(null, "CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)",
          0)
      // Returned only after every statement has run. A failing statement throws before this point,
      // leaving whatever earlier statements created.
      return QueryResult.Unit
    }

    // Returns QueryResult.Unit without running any SQL or invoking any of the AfterVersion
    // callbacks, whatever oldVersion and newVersion are.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
