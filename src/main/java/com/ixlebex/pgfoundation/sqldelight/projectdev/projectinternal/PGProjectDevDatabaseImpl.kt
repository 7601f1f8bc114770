/*
 * Builds the project-level database object and defines the SQL schema behind it.
 * PGProjectDevDatabaseImpl extends TransacterImpl for transaction support and implements
 * PGProjectDevDatabase by creating one query object per property at construction. Every query
 * object is bound to the same SqlDriver and to the column adapters its statements use, and several
 * adapters are shared across query objects. Schema creates the tables and then their indexes, and
 * its migrate step executes nothing. Callers obtain both pieces through the two KClass extensions
 * at the end, and the tables must exist, for example through Schema.create, before any query
 * object touches them.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev.projectinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.comments.projectdev.Comment
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2Queries
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinition
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinitionQueries
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatus
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatusQueries
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttribute
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttributeQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormCommentsQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValueQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolder
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolderQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstanceQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayout
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutAction
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutActionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItem
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItemQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumn
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumnQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableDataQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRowQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValueQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermission
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermissionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplateQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDailyQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourly
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourlyQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormsSectionQueries
import com.ixlebex.pgfoundation.feature.issues.projectdev.GGIssue
import com.ixlebex.pgfoundation.feature.misc.projectdev.Company
import com.ixlebex.pgfoundation.feature.misc.projectdev.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.projectdev.Role
import com.ixlebex.pgfoundation.feature.misc.projectdev.User
import com.ixlebex.pgfoundation.feature.specs.projectdev.Specs
import com.ixlebex.pgfoundation.feature.specs.projectdev.SpecsQueries
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointQueries
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTargetQueries
import com.ixlebex.pgfoundation.sqldelight.projectdev.BinaryData
import com.ixlebex.pgfoundation.sqldelight.projectdev.DocumentCompositeV2Queries
import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

/**
 * The adapters are plain constructor parameters, not fields, so after construction they survive
 * only inside the query objects that received them. Every query property is built eagerly at
 * construction, in declaration order, and all of them share the one driver handed to
 * TransacterImpl. Because the driver is shared, a transaction opened through this object runs on
 * the same driver as statements issued by any of the query objects.
 */
@Suppress("UNCHECKED_CAST")
internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
  binaryDataAdapter: BinaryData.Adapter,
  commentAdapter: Comment.Adapter,
  companyAdapter: Company.Adapter,
  documentV2Adapter: DocumentV2.Adapter,
  fileCustomAttributeDefinitionAdapter: FileCustomAttributeDefinition.Adapter,
  fileVersionApprovalStatusAdapter: FileVersionApprovalStatus.Adapter,
  fileVersionAttributeAdapter: FileVersionAttribute.Adapter,
  formFieldValueAdapter: FormFieldValue.Adapter,
  formFolderAdapter: FormFolder.Adapter,
  formInstanceAdapter: FormInstance.Adapter,
  formLayoutActionAdapter: FormLayoutAction.Adapter,
  formLayoutAdapter: FormLayout.Adapter,
  formLayoutSectionAdapter: FormLayoutSection.Adapter,
  formLayoutSectionItemAdapter: FormLayoutSectionItem.Adapter,
  formLayoutTableColumnAdapter: FormLayoutTableColumn.Adapter,
  formSectionAdapter: FormSection.Adapter,
  formTableRowAdapter: FormTableRow.Adapter,
  formTableValueAdapter: FormTableValue.Adapter,
  formTemplateAdapter: FormTemplate.Adapter,
  formTemplatePermissionAdapter: FormTemplatePermission.Adapter,
  formWeatherDailyAdapter: FormWeatherDaily.Adapter,
  formWeatherHourlyAdapter: FormWeatherHourly.Adapter,
  ggIssueAdapter: GGIssue.Adapter,
  relationshipEntityAdapter: RelationshipEntity.Adapter,
  roleAdapter: Role.Adapter,
  specsAdapter: Specs.Adapter,
  userAdapter: User.Adapter,
  viewpointAdapter: Viewpoint.Adapter,
  viewpointTargetAdapter: ViewpointTarget.Adapter,
) : TransacterImpl(driver), PGProjectDevDatabase {
  // This is the only query object given binaryDataAdapter. It receives the same documentV2Adapter
  // instance as documentV2Queries, so DocumentV2 columns are converted identically by both.
  override val documentCompositeV2Queries: DocumentCompositeV2Queries = DocumentCompositeV2Queries(driver, documentV2Adapter, binaryDataAdapter)

  override val documentV2Queries: DocumentV2Queries = DocumentV2Queries(driver, documentV2Adapter)

  // These three file query objects each take only the adapter of their own table, so a change to
  // one of these adapters affects only that query object.
  override val fileCustomAttributeDefinitionQueries: FileCustomAttributeDefinitionQueries =
      FileCustomAttributeDefinitionQueries(driver, fileCustomAttributeDefinitionAdapter)

  override val fileVersionApprovalStatusQueries: FileVersionApprovalStatusQueries =
      FileVersionApprovalStatusQueries(driver, fileVersionApprovalStatusAdapter)

  override val fileVersionAttributeQueries: FileVersionAttributeQueries = FileVersionAttributeQueries(driver, fileVersionAttributeAdapter)

  // This is the only place commentAdapter is passed, because this class has no query property of
  // its own for the Comment table. It also shares formInstanceAdapter with FormInstanceQueries,
  // FormTemplateQueries and FormsSectionQueries.
  override val formCommentsQueries: FormCommentsQueries = FormCommentsQueries(driver, commentAdapter, formInstanceAdapter)

  // relationshipEntityAdapter and ggIssueAdapter reach only this object and FormInstanceQueries. A
  // change to either adapter therefore touches exactly these two query objects.
  override val formFieldValueQueries: FormFieldValueQueries = FormFieldValueQueries(
      driver,
      formFieldValueAdapter,
      formLayoutSectionItemAdapter,
      relationshipEntityAdapter,
      ggIssueAdapter
  )

  override val formFolderQueries: FormFolderQueries = FormFolderQueries(driver, formFolderAdapter)

  // This query object receives the most adapters here: nine besides the driver. The arguments are
  // positional and their order differs from the constructor's parameter order. Each adapter is a
  // distinct nested Adapter type, so swapping two of them fails to compile instead of misrouting
  // columns.
  override val formInstanceQueries: FormInstanceQueries = FormInstanceQueries(
      driver,
      formInstanceAdapter,
      userAdapter,
      formLayoutSectionItemAdapter,
      formFieldValueAdapter,
      formLayoutSectionAdapter,
      relationshipEntityAdapter,
      formLayoutActionAdapter,
      formTemplateAdapter,
      ggIssueAdapter
  )

  override val formLayoutQueries: FormLayoutQueries = FormLayoutQueries(driver, formLayoutAdapter)

  override val formLayoutActionQueries: FormLayoutActionQueries = FormLayoutActionQueries(driver, formLayoutActionAdapter)

  // formLayoutSectionAdapter is the same instance that FormInstanceQueries and FormsSectionQueries
  // receive.
  override val formLayoutSectionQueries: FormLayoutSectionQueries = FormLayoutSectionQueries(driver, formLayoutSectionAdapter)

  override val formLayoutSectionItemQueries: FormLayoutSectionItemQueries =
      FormLayoutSectionItemQueries(driver, formLayoutSectionItemAdapter)

  override val formLayoutTableColumnQueries: FormLayoutTableColumnQueries =
      FormLayoutTableColumnQueries(driver, formLayoutTableColumnAdapter)

  // All three adapters given here are the same instances held by FormLayoutTableColumnQueries,
  // FormTableRowQueries and FormTableValueQueries. Table columns, rows and cell values are
  // therefore converted the same way whichever of the four objects reads them.
  override val formTableDataQueries: FormTableDataQueries = FormTableDataQueries(
      driver,
      formLayoutTableColumnAdapter,
      formTableRowAdapter,
      formTableValueAdapter
  )

  override val formTableRowQueries: FormTableRowQueries = FormTableRowQueries(driver, formTableRowAdapter)

  override val formTableValueQueries: FormTableValueQueries = FormTableValueQueries(driver, formTableValueAdapter)

  // userAdapter is shared with FormInstanceQueries and FormTemplatePermissionQueries.
  // formTemplateAdapter is passed last here but earlier in FormInstanceQueries, which is harmless
  // because each argument's type fixes its slot.
  override val formTemplateQueries: FormTemplateQueries = FormTemplateQueries(
      driver,
      formInstanceAdapter,
      userAdapter,
      formTemplateAdapter
  )

  // companyAdapter and roleAdapter are passed only here, because Company and Role have no query
  // property of their own in this class. formSectionAdapter goes only to this object and to
  // formsSectionQueries.
  override val formTemplatePermissionQueries: FormTemplatePermissionQueries = FormTemplatePermissionQueries(
      driver,
      formTemplatePermissionAdapter,
      userAdapter,
      formSectionAdapter,
      companyAdapter,
      roleAdapter
  )

  // Each weather query object gets only its own table's adapter, even though FormWeatherHourly
  // rows carry a dailyId of the same INTEGER type as FormWeatherDaily.id.
  override val formWeatherDailyQueries: FormWeatherDailyQueries = FormWeatherDailyQueries(driver, formWeatherDailyAdapter)

  override val formWeatherHourlyQueries: FormWeatherHourlyQueries = FormWeatherHourlyQueries(driver, formWeatherHourlyAdapter)

  // The property name is FormsSectionQueries, plural, while the table and adapter type are
  // FormSection. The adapters are passed in the order layout section, section, instance.
  override val formsSectionQueries: FormsSectionQueries = FormsSectionQueries(
      driver,
      formLayoutSectionAdapter,
      formSectionAdapter,
      formInstanceAdapter
  )

  override val specsQueries: SpecsQueries = SpecsQueries(driver, specsAdapter)

  // viewpointTargetAdapter is passed before viewpointAdapter. This is the only query object
  // holding viewpointAdapter, while the target adapter is also held by viewpointTargetQueries.
  override val viewpointQueries: ViewpointQueries = ViewpointQueries(driver, viewpointTargetAdapter, viewpointAdapter)

  override val viewpointTargetQueries: ViewpointTargetQueries = ViewpointTargetQueries(driver, viewpointTargetAdapter)

  // A single shared schema object typed with QueryResult.Value, so both create and migrate
  // complete synchronously and return their result directly rather than through a suspended call.
  internal object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // A driver that records the schema version compares its stored number against this value.
    // Because migrate below executes nothing, raising this number alone changes no table in an
    // existing database.
    override val version: Long
      get() = 1

    // Runs every statement immediately through driver.execute. Each call passes null as the
    // identifier, so no prepared statement is cached, and 0 bound parameters, which is why no
    // binder lambda is given. All tables are created before any index, because CREATE INDEX fails
    // on a table that does not exist yet. IF NOT EXISTS turns a second call on the same database
    // into a no-op, but it also leaves an existing table with an older column list untouched.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips each line up to and including the leading |, so the SQL starts cleanly
      // at the keyword. isDeletedLocally defaults to 0, so an insert that omits it stores a row
      // that counts as not deleted.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Attachment (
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
      // UNIQUE(relativeFilePath) means two uids can never point at the same file. For example,
      // inserting uid B with a path already held by uid A violates the constraint unless the
      // statement resolves the conflict. The -- lines are SQL comments kept inside the string and
      // ignored when the statement runs.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BinaryData (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    downloadURL TEXT,
          |    headers TEXT,
          |    relativeFilePath TEXT NOT NULL,
          |    ownerUid TEXT NOT NULL,
          |    revision INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    remoteHost TEXT NOT NULL,
          |
          |    -- never changes but allows BinaryDataState to be synced
          |    -- from BinaryData in sql, so we don't have to refetch
          |    -- the uid after a BinaryData upsert to then go upsert BinaryDataState
          |    initialPriority INTEGER NOT NULL,
          |
          |    parentUid TEXT,
          |
          |    -- As with above, this field is to make syncing easy with BinaryDataState.
          |    overwritable INTEGER DEFAULT FALSE NOT NULL,
          |
          |    -- Whether the resource needs to be deleted locally
          |    shouldPurge INTEGER DEFAULT FALSE NOT NULL,
          |
          |    -- Size of the binary in bytes
          |    storageSize INTEGER DEFAULT NULL,
          |
          |    -- Date the user created the binary
          |    userCreatedAt TEXT DEFAULT NULL,
          |
          |    UNIQUE(relativeFilePath)
          |)
          """.trimMargin(), 0)
      // Keyed by uid like BinaryData, so there is at most one state row per uid. overwrite
      // defaults to FALSE, which SQLite stores as 0, matching the default of overwritable in
      // BinaryData.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BinaryDataState (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    status TEXT NOT NULL,
          |    priority INTEGER NOT NULL,
          |    overwrite INTEGER DEFAULT FALSE NOT NULL
          |)
          """.trimMargin(), 0)
      // A single-column table that works as a set of type strings; the primary key rejects
      // inserting the same type twice.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS BinaryDownloadOption (
          |    type TEXT PRIMARY KEY NOT NULL
          |)
          """.trimMargin(), 0)
      // One policy per type, enforced by the primary key. lastPolicyCheckSync is nullable and
      // stays NULL until a statement sets it.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BinaryDownloadPreferenceOption(
          |    type TEXT PRIMARY KEY NOT NULL,
          |    policy TEXT NOT NULL,
          |    lastPolicyCheckSync TEXT
          |)
          """.trimMargin(), 0)
      // isUnread is a nullable INTEGER, so it can hold NULL as well as 0 or 1, and readers must
      // handle all three values. destinationUid is required, while destinationParentUid may be
      // absent.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Comment (
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   type TEXT NOT NULL,
          |   destinationUid TEXT NOT NULL,
          |   text TEXT,
          |   richText TEXT,
          |   createdBy TEXT NOT NULL,
          |   userCreatedAt TEXT NOT NULL,
          |   createdAt TEXT,
          |   sequence INTEGER,
          |   sendingStatus TEXT NOT NULL,
          |   destinationParentUid TEXT,
          |   isUnread INTEGER
          |)
          """.trimMargin(), 0)
      // Timestamps are stored as TEXT and required, while memberGroupId and imageUrl are optional.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0)
      // lineageUrn is both required and unique, so one row exists per lineage. latestBubbleUrn is
      // UNIQUE but nullable, and SQLite treats NULLs as distinct under UNIQUE, so any number of
      // documents may lack it while two documents can never share a non-null value. reserved is
      // required, but the reservedAt, reservedBy and reservedByName fields may be NULL.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS DocumentV2 (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    lineageUrn TEXT UNIQUE NOT NULL,
          |    latestBubbleUrn TEXT UNIQUE,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |
          |    storageBucketKey TEXT NOT NULL,
          |    storageObjectKey TEXT NOT NULL,
          |    storageSize INTEGER NOT NULL,
          |    mimeType TEXT,
          |
          |    parentFolderUid TEXT NOT NULL,
          |
          |    internalVersion INTEGER NOT NULL,
          |    displayVersion INTEGER,
          |    versionUid TEXT NOT NULL,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |
          |    reserved INTEGER NOT NULL,
          |    reservedAt TEXT,
          |    reservedBy TEXT,
          |    reservedByName TEXT,
          |
          |    derivativeState TEXT NOT NULL DEFAULT 'SUCCESS'
          |)
          """.trimMargin(), 0)
      // Besides the uid key, localId is optional, and name and type are required.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FileCustomAttributeDefinition (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    localId TEXT
          |)
          """.trimMargin(), 0)
      // Keyed by versionUid alone, so each file version holds at most one approval status row.
      // lineageId is stored but is not part of the key.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FileVersionApprovalStatus (
          |    versionUid TEXT PRIMARY KEY NOT NULL,
          |    lineageId TEXT NOT NULL,
          |    label TEXT,
          |    iconValue TEXT,
          |    statusValue TEXT,
          |    labelLocId TEXT,
          |    approverUserId TEXT,
          |    approverUserName TEXT,
          |    reviewSequenceId TEXT,
          |    reviewId TEXT
          |)
          """.trimMargin(), 0)
      // Has no declared primary key, so rows are identified by SQLite's rowid. UNIQUE(versionUid,
      // attributeUid) allows version v1 to carry attributes a1 and a2, but a second row for v1 and
      // a1 is rejected.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FileVersionAttribute (
          |    versionUid TEXT NOT NULL,
          |    lineageId TEXT NOT NULL,
          |    attributeUid TEXT NOT NULL,
          |    attributeValue TEXT NOT NULL,
          |    UNIQUE(versionUid, attributeUid)
          |)
          """.trimMargin(), 0)
      // hidden and isRoot are NOT NULL with no default, so every insert must supply them, while
      // isTop falls back to 0. The trailing -- line is an SQL comment and adds no column.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Folder (
          |
          |    -- metadata
          |
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    urn TEXT UNIQUE NOT NULL,
          |    name TEXT NOT NULL,
          |
          |    parentUid TEXT NOT NULL,
          |
          |    hidden INTEGER NOT NULL,
          |    isRoot INTEGER NOT NULL,
          |
          |    uidPath TEXT,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |
          |    isTop INTEGER NOT NULL DEFAULT 0
          |
          |    -- ignored for now: configurations, folderType, folders, parents
          |)
          """.trimMargin(), 0)
      // The composite key allows exactly one value row per field in each form instance, and
      // repeating a (formInstanceUid, formFieldUid) pair conflicts. Each answer kind has its own
      // nullable column, and numberResponseAnswer is REAL, so numeric answers are stored as
      // floating point. deleted is a required flag rather than a removed row.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormFieldValue(
          |    formFieldUid TEXT NOT NULL,
          |    formInstanceUid TEXT NOT NULL,
          |    deleted INTEGER NOT NULL,
          |    notes TEXT,
          |
          |    --  Signature
          |    signatureSvgValue TEXT,
          |    signeeName TEXT,
          |    --
          |
          |    --  Value information
          |    multipleSelectResponseAnswer TEXT,
          |    singleSelectResponseAnswer TEXT,
          |    dateAnswer TEXT,
          |    numberResponseAnswer REAL,
          |    textResponseAnswer TEXT,
          |    preconfiguredResponseAnswer TEXT,
          |    -- Updated by and at are stored locally but not pushed to the back end
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    PRIMARY KEY (formInstanceUid, formFieldUid)
          |)
          """.trimMargin(), 0)
      // parentUid may be NULL here, unlike Folder.parentUid, which is NOT NULL.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormFolder(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    parentUid TEXT,
          |    name TEXT NOT NULL,
          |
          |    createdAt TEXT NOT NULL,
          |    userCreatedAt TEXT,
          |    updatedAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // No table in this schema declares FOREIGN KEY or REFERENCES. Links such as formTemplateUid,
      // layoutUid and weatherId, which has the same INTEGER type as FormWeatherDaily.id, are
      // therefore never checked by the database. lastFetchedAt is required on every row.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormInstance(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    assigneeType TEXT,
          |    assigneeUid TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    description TEXT,
          |    dueDate TEXT,
          |    formDate TEXT,
          |    -- formNum nullable only becuase we don't set this.
          |    -- this is set on the backend
          |    formNum INTEGER,
          |    formTemplateUid TEXT NOT NULL,
          |    lastFetchedAt TEXT NOT NULL,
          |    lastReopenedBy TEXT,
          |    lastSubmittedBy TEXT,
          |    lastSubmittedAt TEXT,
          |    lastSubmitterSignature TEXT,
          |    locationUid TEXT,
          |    name TEXT,
          |    notes TEXT,
          |    status TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    userCreatedAt TEXT,
          |    weatherId INTEGER,
          |
          |    -- Native Forms Only
          |    nativeFormUid TEXT,
          |    layoutUid TEXT,
          |    nativeFormVersion TEXT,
          |
          |    -- PDF Forms Only
          |    pdfFileName TEXT,
          |    pdfFileUid TEXT
          |)
          """.trimMargin(), 0)
      // hasSectionAssignees is a required INTEGER flag with no default.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormLayout(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    description TEXT,
          |    hasSectionAssignees INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Only conditionType and effectType are required. The condition value sits in either
      // conditionToggleValue (INTEGER) or conditionChoiceValue (TEXT), and the unused one may stay
      // NULL. The index on layoutUid further down serves lookups by layout.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormLayoutAction(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    layoutUid TEXT NOT NULL,
          |    conditionType TEXT NOT NULL,
          |    conditionSchema TEXT,
          |    conditionToggleValue INTEGER,
          |    conditionChoiceValue TEXT,
          |    effectType TEXT NOT NULL,
          |    effectReferenceType TEXT,
          |    effectIssueTypeId TEXT
          |)
          """.trimMargin(), 0)
      // Both sortIndex and displayIndex are required here. id is nullable and is kept unique
      // within a layout by FormLayoutSectionLayoutUidIdUniqueIndex below.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormLayoutSection(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    layoutUid TEXT NOT NULL,
          |    sortIndex INTEGER NOT NULL,
          |    displayIndex INTEGER NOT NULL,
          |    type TEXT,
          |    label TEXT,
          |    labelI18n TEXT,
          |    description TEXT,
          |    assigneeId TEXT,
          |    assigneeType TEXT,
          |    id TEXT
          |)
          """.trimMargin(), 0)
      // SQLite type names are case-insensitive, so emptyStateLabel TEXt behaves as TEXT.
      // displayIndex is nullable here, unlike in FormLayoutSection, so code ordering items by it
      // must handle NULL.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormLayoutSectionItem(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    layoutUid TEXT NOT NULL,
          |    sectionUid TEXT NOT NULL,
          |    sortIndex INTEGER NOT NULL,
          |    displayIndex INTEGER,
          |    type TEXT NOT NULL,
          |    size TEXT,
          |    label TEXT,
          |    formFieldUid TEXT NOT NULL,
          |    valueName TEXT,
          |    description TEXT,
          |    isRequired INTEGER NOT NULL,
          |    modifier TEXT,
          |    presets TEXT,
          |    addRowLabel TEXT,
          |    addRowLabelI18n TEXT,
          |    emptyStateLabel TEXt,
          |    emptyStateLabelI18n TEXT,
          |    emptyStateReadOnlyLabel TEXT,
          |    emptyStateReadOnlyLabelI18n TEXT,
          |    icon TEXT
          |)
          """.trimMargin(), 0)
      // Columns belong to a section item through layoutSectionItemUid, and only sortIndex and type
      // are required besides the keys.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormLayoutTableColumn(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    layoutUid TEXT NOT NULL,
          |    layoutSectionItemUid TEXT NOT NULL,
          |    sortIndex INTEGER NOT NULL,
          |    presets TEXT,
          |    prominence TEXT,
          |    valueName TEXT,
          |    valuesProvider TEXT,
          |    label TEXT,
          |    labelI18n TEXT,
          |    shortLabel TEXT,
          |    shortLabelI18n TEXT,
          |    placeholderLabel TEXT,
          |    placeholderLabelI18n TEXT,
          |    calc TEXT,
          |    format TEXT,
          |    size TEXT,
          |    type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // rank is required, and deleted is a stored flag rather than a removed row. tableIdentifier
      // is optional.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormTableRow(
          |    rowUid TEXT NOT NULL PRIMARY KEY,
          |    formInstanceUid TEXT NOT NULL,
          |    deleted INTEGER NOT NULL,
          |    rank INTEGER NOT NULL,
          |    formFieldUid TEXT NOT NULL,
          |    tableIdentifier TEXT
          |)
          """.trimMargin(), 0)
      // The key is (rowUid, columnName), so each row holds one cell per column name, and
      // formInstanceUid is not part of the key. A cell keeps its value in whichever of numberVal,
      // textVal, timespanMillisecondsVal or uidVal applies, and the others may be NULL.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormTableValue(
          |    rowUid TEXT NOT NULL,
          |    formInstanceUid TEXT NOT NULL,
          |    columnName TEXT NOT NULL,
          |
          |    -- Value holding columns
          |    numberVal REAL,
          |    textVal TEXT,
          |    timespanMillisecondsVal REAL,
          |    uidVal TEXT,
          |
          |    PRIMARY KEY(rowUid, columnName)
          |)
          """.trimMargin(), 0)
      // Every flag from formsAreCollaborative through isComponent is NOT NULL with no default, so
      // inserts must supply each one.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormTemplate(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    templateType TEXT,
          |    folderUid TEXT,
          |    status TEXT NOT NULL,
          |
          |    formLayoutUid TEXT,
          |    formNativeFormVersion TEXT,
          |    formNativeFormUid TEXT,
          |    pdfFileUid TEXT,
          |    pdfThumbnailUid TEXT,
          |
          |    formsAreCollaborative INTEGER NOT NULL,
          |    formsAreAssignable INTEGER NOT NULL,
          |    formsRequireReviewState INTEGER NOT NULL,
          |    formsAlwaysVisibleToViewers INTEGER NOT NULL,
          |    formsDefaultAssigneeToCreator INTEGER NOT NULL,
          |
          |    includeNotes INTEGER NOT NULL,
          |    includeWeather INTEGER NOT NULL,
          |    isComponent INTEGER NOT NULL,
          |
          |    createdBy TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    userCreatedAt TEXT,
          |    updatedBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The key (templateUid, grantedByUid) gives one permissionsMask per grantee per template.
      // grantedByType is not part of the key, so one uid cannot hold separate rows for two grantee
      // types on the same template.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormTemplatePermission(
          |    templateUid TEXT NOT NULL,
          |    grantedByUid TEXT NOT NULL,
          |    grantedByType TEXT NOT NULL,
          |    permissionsMask INTEGER NOT NULL,
          |    PRIMARY KEY (templateUid, grantedByUid)
          |)
          """.trimMargin(), 0)
      // Under SQLite a column declared INTEGER PRIMARY KEY becomes an alias for the rowid, so
      // lookups by id go straight to the table's own b-tree.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormWeatherDaily(
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    provider TEXT,
          |    summaryKey TEXT,
          |    precipitationType TEXT,
          |    fetchedAt TEXT NOT NULL,
          |    accumulationInches REAL
          |)
          """.trimMargin(), 0)
      // The line starting with -- is an SQL comment inside the statement, so hour stays a plain
      // TEXT column and no extra column is created.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormWeatherHourly(
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    dailyId INTEGER NOT NULL,
          |    hour TEXT,
          |--     hour AS : ISO8601RelativeTime
          |    summaryKey TEXT,
          |    temperatureFarenheit REAL,
          |    windSpeedMph REAL,
          |    windBearing REAL,
          |    windBearingKey TEXT,
          |    humidity REAL
          |)
          """.trimMargin(), 0)
      // Unlike the other tables, these columns use snake_case names such as project_uid and
      // assignee_id, so statements against this table must use those spellings. The key spans uid,
      // project_uid and form_uid, so the same uid may repeat across forms or projects.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormSection (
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
      // The -- customFields line is an SQL comment, so no customFields column exists. watcherIds
      // defaults to the text '[]' and is NOT NULL, while isPublished defaults to 0 but may still
      // be set to NULL explicitly. latitude and longitude start as NULL.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS GGIssue (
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
      // fieldsMetadata defaults to the text '[]', so a row inserted without it still satisfies NOT
      // NULL.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS GGIssueType(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    code TEXT,
          |    fieldsMetadata TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)
      // Apart from uid, every column is optional.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS GGLocation (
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
      // The three-part key lets one uid appear in several relationships and under several types.
      // For example, (u1, r1, A) and (u1, r2, A) are two rows, while a second (u1, r1, A)
      // conflicts. isCreatedLocal and isDeleted are required flags.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS RelationshipEntity (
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
          |CREATE TABLE IF NOT EXISTS Role (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    memberGroupId TEXT
          |)
          """.trimMargin(), 0)
      // Rows inserted without them get version 0, startPageNumber and endPageNumber 0, and
      // versionCount 1. specNumber, specName and versionSetName are the only required text fields
      // besides id.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Specs (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    lastModifiedAt TEXT,
          |    lastModifiedBy TEXT,
          |    specNumber TEXT NOT NULL,
          |    specName TEXT NOT NULL,
          |    version INTEGER NOT NULL DEFAULT 0,
          |    startPageNumber INTEGER NOT NULL DEFAULT 0,
          |    endPageNumber INTEGER NOT NULL DEFAULT 0,
          |    specSectionPdfFileName TEXT,
          |    specSectionPdfBucketKey TEXT,
          |    specSectionPdfObjectKey TEXT,
          |    refId TEXT,
          |    parentId TEXT,
          |    versionSetName TEXT NOT NULL,
          |    issuedDate TEXT,
          |    versionCount INTEGER NOT NULL DEFAULT 1
          |    )
          """.trimMargin(), 0)
      // The flags accountAdmin, projectAdmin and executive, along with status, are NOT NULL with
      // no default, so every insert must supply them. Most profile fields are optional.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS User (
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
      // A pure join table: the composite key lets a user hold many roles and a role many users,
      // but rejects a duplicate pair.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // Every column except tags is required, including camera, sectionPlanes, sectionFloor and
      // globalFilters, so an insert must supply text for each of them.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Viewpoint (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    published INTEGER NOT NULL,
          |    tags TEXT,
          |    source TEXT NOT NULL,
          |    camera TEXT NOT NULL,
          |    sectionPlanes TEXT NOT NULL,
          |    sectionFloor TEXT NOT NULL,
          |    globalFilters TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Each target row names its viewpoint through viewpointUid. visibility and filters are the
      // only optional columns.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ViewpointTarget (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    baseEntityUid TEXT NOT NULL,
          |    versionUrn TEXT NOT NULL,
          |    lineageUrn TEXT NOT NULL,
          |    folder TEXT NOT NULL,
          |    viewableUid TEXT NOT NULL,
          |    viewableGuid TEXT NOT NULL,
          |    viewableName TEXT NOT NULL,
          |    viewpointUid TEXT NOT NULL,
          |    visibility TEXT,
          |    filters TEXT,
          |    isRootTarget INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // An index on priority lets a query ordered by priority read rows in index order instead of
      // sorting them.
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS binary_dequeue_download_sort_index ON BinaryDataState (priority)
          """.trimMargin(), 0)
      // Supports filtering BinaryDataState by status without scanning the whole table.
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS binary_dequeue_download_filter_index ON BinaryDataState (status)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS binary_parentUid_index ON BinaryData(parentUid)
          """.trimMargin(), 0)
      // A composite index serves lookups on ownerUid alone, on ownerUid and type, or on all three
      // columns. A filter on type alone cannot use it, because type is not the leftmost column,
      // which is why binarydata_type below exists.
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS binarydata_owneruid_type_revision ON BinaryData(ownerUid, type, revision)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS binarydata_type ON BinaryData(type)
          """.trimMargin(), 0)
      // Serves lookups by downloadURL, or by downloadURL together with relativeFilePath.
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS binarydata_downloadURL_relativeFilePath ON BinaryData(downloadURL, relativeFilePath)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS file_custom_attribute_definition_uid ON FileCustomAttributeDefinition(uid)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS file_version_approval_uid ON FileVersionApprovalStatus(versionUid, lineageId)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS idx_fileversionattribute_uid ON FileVersionAttribute(versionUid)
          """.trimMargin(), 0)
      // Supports fetching all actions of one layout.
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS FormLayoutActionLayoutUidIndex ON FormLayoutAction(layoutUid)
          """.trimMargin(), 0)
      // Lets the sections of one layout be read already ordered by sortIndex.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS FormLayoutSectionLayoutUidSortIndexIndex ON FormLayoutSection(layoutUid, sortIndex)
          """.trimMargin(), 0)
      // Column order here is (id, layoutUid). Rows whose id is NULL never collide, because SQLite
      // treats NULLs as distinct under UNIQUE.
      driver.execute(null, """
          |CREATE UNIQUE INDEX IF NOT EXISTS FormLayoutSectionLayoutUidIdUniqueIndex ON FormLayoutSection(id, layoutUid)
          """.trimMargin(), 0)
      // Lets the items of one section within one layout be read in sortIndex order straight from
      // the index.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS FormLayoutSectionItemLayoutUidSectionUidSortIndexIndex ON FormLayoutSectionItem(layoutUid, sectionUid, sortIndex)
          """.trimMargin(), 0)
      // Despite its name, this index is built on FormLayoutTableColumn, ordering a section item's
      // columns by sortIndex.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS FormLayoutSectionItemTableLayoutUidSortIndexIndex ON FormLayoutTableColumn(layoutUid, layoutSectionItemUid, sortIndex)
          """.trimMargin(), 0)
      // Supports finding the targets that reference one viewableUid.
      driver.execute(null,
          """
          |CREATE INDEX IF NOT EXISTS viewable_idx ON ViewpointTarget (viewableUid)
          """.trimMargin(), 0)
      // Nothing in create catches errors, so a failing statement throws out of this method.
      // Whether the statements that already ran are rolled back depends on whether the caller
      // wrapped create in a transaction.
      return QueryResult.Unit
    }

    // Executes no statement and invokes none of the AfterVersion callbacks, returning
    // QueryResult.Unit whatever oldVersion and newVersion are. A change to create therefore
    // reaches only databases built from scratch, because IF NOT EXISTS skips tables that already
    // exist.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

/**
 * The receiver is ignored, so this returns the same Schema object for any KClass. The extension is
 * public even though the class holding Schema is internal.
 */
val KClass<*>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDevDatabaseImpl.Schema

/**
 * Forwards every adapter positionally, in exactly the constructor's order, and returns the
 * interface type, so callers never depend on PGProjectDevDatabaseImpl directly. Each adapter has
 * its own nested type, so an argument in the wrong slot fails to compile.
 */
internal fun KClass<*>.newInstance(
  driver: SqlDriver,
  BinaryDataAdapter: BinaryData.Adapter,
  CommentAdapter: Comment.Adapter,
  CompanyAdapter: Company.Adapter,
  DocumentV2Adapter: DocumentV2.Adapter,
  FileCustomAttributeDefinitionAdapter: FileCustomAttributeDefinition.Adapter,
  FileVersionApprovalStatusAdapter: FileVersionApprovalStatus.Adapter,
  FileVersionAttributeAdapter: FileVersionAttribute.Adapter,
  FormFieldValueAdapter: FormFieldValue.Adapter,
  FormFolderAdapter: FormFolder.Adapter,
  FormInstanceAdapter: FormInstance.Adapter,
  FormLayoutActionAdapter: FormLayoutAction.Adapter,
  FormLayoutAdapter: FormLayout.Adapter,
  FormLayoutSectionAdapter: FormLayoutSection.Adapter,
  FormLayoutSectionItemAdapter: FormLayoutSectionItem.Adapter,
  FormLayoutTableColumnAdapter: FormLayoutTableColumn.Adapter,
  FormSectionAdapter: FormSection.Adapter,
  FormTableRowAdapter: FormTableRow.Adapter,
  FormTableValueAdapter: FormTableValue.Adapter,
  FormTemplateAdapter: FormTemplate.Adapter,
  FormTemplatePermissionAdapter: FormTemplatePermission.Adapter,
  FormWeatherDailyAdapter: FormWeatherDaily.Adapter,
  FormWeatherHourlyAdapter: FormWeatherHourly.Adapter,
  GGIssueAdapter: GGIssue.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  SpecsAdapter: Specs.Adapter,
  UserAdapter: User.Adapter,
  ViewpointAdapter: Viewpoint.Adapter,
  ViewpointTargetAdapter: ViewpointTarget.Adapter,
): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver, BinaryDataAdapter, CommentAdapter,
    CompanyAdapter, DocumentV2Adapter, FileCustomAttributeDefinitionAdapter,
    FileVersionApprovalStatusAdapter, FileVersionAttributeAdapter, FormFieldValueAdapter,
    FormFolderAdapter, FormInstanceAdapter, FormLayoutActionAdapter, FormLayoutAdapter,
    FormLayoutSectionAdapter, FormLayoutSectionItemAdapter, FormLayoutTableColumnAdapter,
    FormSectionAdapter, FormTableRowAdapter, FormTableValueAdapter, FormTemplateAdapter,
    FormTemplatePermissionAdapter, FormWeatherDailyAdapter, FormWeatherHourlyAdapter,
    GGIssueAdapter, RelationshipEntityAdapter, RoleAdapter, SpecsAdapter, UserAdapter,
    ViewpointAdapter, ViewpointTargetAdapter)
