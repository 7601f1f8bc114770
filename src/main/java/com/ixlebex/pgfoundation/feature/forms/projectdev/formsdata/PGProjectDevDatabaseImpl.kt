/*
 * Defines the version 1 schema that creates the form, issue, user and related tables and indexes,
 * and builds the database object that exposes each group of generated queries. Callers get the
 * schema through the schema extension and a database through newInstance, which passes one driver
 * and one adapter per table type to PGProjectDevDatabaseImpl. That constructor builds every query
 * object once, on the same driver, and passes the same adapter instance to each query object that
 * needs it. Schema.create must run on the driver before any query touches the tables. Within
 * create, the tables are made first and the indexes on them after, and migrate runs no statements.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev.formsdata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.comments.projectdev.Comment
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolder
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayout
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutAction
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItem
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumn
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermission
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourly
import com.ixlebex.pgfoundation.feature.forms.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.feature.issues.projectdev.GGIssue
import com.ixlebex.pgfoundation.feature.misc.projectdev.Company
import com.ixlebex.pgfoundation.feature.misc.projectdev.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.projectdev.Role
import com.ixlebex.pgfoundation.feature.misc.projectdev.User

import kotlin.reflect.KClass
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormCommentsQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValueQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolderQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstanceQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutActionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItemQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumnQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableDataQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRowQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValueQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermissionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplateQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDailyQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourlyQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormsSectionQueries

/**
 * Returns the same Schema object on every access, so PGProjectDevDatabase::class.schema gives
 * callers the create and migrate steps without naming the internal implementation class.
 */
internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDevDatabaseImpl.Schema

/**
 * Passes the driver and each adapter, in the same order, to the implementation's constructor. Each
 * adapter parameter has its own distinct type, so swapping two of them is a compile error rather
 * than a silent mix-up of tables. Each call builds a new implementation object with its own query
 * objects.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver,
            CommentAdapter: Comment.Adapter,
CompanyAdapter: Company.Adapter,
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
UserAdapter: User.Adapter
): PGProjectDevDatabase = PGProjectDevDatabaseImpl(
            driver,
            CommentAdapter,
CompanyAdapter,
FormFieldValueAdapter,
FormFolderAdapter,
FormInstanceAdapter,
FormLayoutActionAdapter,
FormLayoutAdapter,
FormLayoutSectionAdapter,
FormLayoutSectionItemAdapter,
FormLayoutTableColumnAdapter,
FormSectionAdapter,
FormTableRowAdapter,
FormTableValueAdapter,
FormTemplateAdapter,
FormTemplatePermissionAdapter,
FormWeatherDailyAdapter,
FormWeatherHourlyAdapter,
GGIssueAdapter,
RelationshipEntityAdapter,
RoleAdapter,
UserAdapter
)

/**
 * The adapters are plain constructor parameters, not properties, so this class reads them only
 * while the query fields below are initialized and keeps none of them itself. TransacterImpl
 * supplies transaction handling over the same driver the query objects use, so calls made through
 * several query objects can be grouped in one transaction.
 */
internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
  CommentAdapter: Comment.Adapter,
  CompanyAdapter: Company.Adapter,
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
  UserAdapter: User.Adapter,
) : TransacterImpl(driver), PGProjectDevDatabase {
  // This query object and the form instance, template and section query objects below all get the
  // same FormInstanceAdapter instance, so any change to that adapter reaches all four.
  override val formCommentsQueries: FormCommentsQueries = FormCommentsQueries(driver,
      CommentAdapter, FormInstanceAdapter)

  // GGIssueAdapter goes only to this query object and formInstanceQueries; no query group here is
  // built for issues alone.
  override val formFieldValueQueries: FormFieldValueQueries = FormFieldValueQueries(driver,
      FormFieldValueAdapter, FormLayoutSectionItemAdapter, RelationshipEntityAdapter, GGIssueAdapter)

  // FormFolderAdapter is used only here, and this query object gets no other adapter.
  override val formFolderQueries: FormFolderQueries = FormFolderQueries(driver, FormFolderAdapter)

  // This query object gets nine adapters, more than any other here, including UserAdapter, which
  // also goes to the template and permission query objects.
  override val formInstanceQueries: FormInstanceQueries = FormInstanceQueries(driver,
      FormInstanceAdapter, UserAdapter, FormLayoutSectionItemAdapter, FormFieldValueAdapter,
      FormLayoutSectionAdapter, RelationshipEntityAdapter, FormLayoutActionAdapter,
      FormTemplateAdapter, GGIssueAdapter)

  // FormLayoutAdapter is passed nowhere else.
  override val formLayoutQueries: FormLayoutQueries = FormLayoutQueries(driver, FormLayoutAdapter)

  // FormLayoutActionAdapter is shared with formInstanceQueries.
  override val formLayoutActionQueries: FormLayoutActionQueries =
      FormLayoutActionQueries(driver, FormLayoutActionAdapter)

  // FormLayoutSectionAdapter also goes to formInstanceQueries and formsSectionQueries.
  override val formLayoutSectionQueries: FormLayoutSectionQueries =
      FormLayoutSectionQueries(driver, FormLayoutSectionAdapter)

  // FormLayoutSectionItemAdapter also goes to formFieldValueQueries and formInstanceQueries.
  override val formLayoutSectionItemQueries: FormLayoutSectionItemQueries =
      FormLayoutSectionItemQueries(driver, FormLayoutSectionItemAdapter)

  // FormLayoutTableColumnAdapter is shared with formTableDataQueries.
  override val formLayoutTableColumnQueries: FormLayoutTableColumnQueries =
      FormLayoutTableColumnQueries(driver, FormLayoutTableColumnAdapter)

  // This object spans three table types: columns, rows and values. It gets the table column, row
  // and value adapters, which are also given singly to formLayoutTableColumnQueries and to the
  // next two query objects.
  override val formTableDataQueries: FormTableDataQueries = FormTableDataQueries(driver,
      FormLayoutTableColumnAdapter, FormTableRowAdapter, FormTableValueAdapter)

  // Shares FormTableRowAdapter with formTableDataQueries.
  override val formTableRowQueries: FormTableRowQueries = FormTableRowQueries(driver,
      FormTableRowAdapter)

  // Shares FormTableValueAdapter with formTableDataQueries.
  override val formTableValueQueries: FormTableValueQueries = FormTableValueQueries(driver,
      FormTableValueAdapter)

  // FormTemplateAdapter is shared with formInstanceQueries.
  override val formTemplateQueries: FormTemplateQueries = FormTemplateQueries(driver,
      FormInstanceAdapter, UserAdapter, FormTemplateAdapter)

  // CompanyAdapter and RoleAdapter reach only this query object, and FormSectionAdapter is shared
  // with formsSectionQueries.
  override val formTemplatePermissionQueries: FormTemplatePermissionQueries =
      FormTemplatePermissionQueries(driver, FormTemplatePermissionAdapter, UserAdapter,
      FormSectionAdapter, CompanyAdapter, RoleAdapter)

  // Daily and hourly weather get separate query objects; the hourly table refers to a daily row
  // only through its dailyId column.
  override val formWeatherDailyQueries: FormWeatherDailyQueries = FormWeatherDailyQueries(driver,
      FormWeatherDailyAdapter)

  // Gets only the hourly adapter, even though hourly rows carry a dailyId that names a
  // FormWeatherDaily id.
  override val formWeatherHourlyQueries: FormWeatherHourlyQueries = FormWeatherHourlyQueries(driver,
      FormWeatherHourlyAdapter)

  // Combines layout sections, form sections and form instances, so it takes the adapters for all
  // three.
  override val formsSectionQueries: FormsSectionQueries = FormsSectionQueries(driver,
      FormLayoutSectionAdapter, FormSectionAdapter, FormInstanceAdapter)

  // One shared object, so every database built by this class and the schema extension use the same
  // create and migrate steps.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // SQLDelight drivers compare this number with the version stored in the database, and they
    // call migrate with the old and new numbers when it is higher.
    override val version: Long
      get() = 1

    // Every statement uses IF NOT EXISTS, so running create on a database that already has these
    // tables or indexes does not fail. It also does not change an existing table whose columns
    // differ from the text here.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin removes each line's indentation up to and including the leading '|'. Passing 0
      // declares that the statement has no bound parameters. Because isDeletedLocally defaults to
      // 0, an insert that leaves it out stores 0.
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
      // Only the uid key and the NOT NULL columns must be supplied on insert; createdAt, sequence,
      // destinationParentUid and isUnread may stay null.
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
      // Here createdAt and updatedAt are both NOT NULL, while memberGroupId and imageUrl may be
      // null.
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
      // The composite key allows at most one row per field in each form instance. Inserting
      // instance A with field F twice conflicts, while A/F and B/F are separate rows. Lines
      // starting with -- stay in the text after trimMargin, and SQLite reads them as comments.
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
      // parentUid may be null, so a folder row can exist with no parent. updatedAt is required,
      // but updatedBy is not.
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
      // formTemplateUid is NOT NULL but has no REFERENCES clause, so SQLite does not check that it
      // names an existing FormTemplate row. lastFetchedAt and status must be set on every insert.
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
      // hasSectionAssignees is an INTEGER NOT NULL flag, so every layout row must state it.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormLayout(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    description TEXT,
          |    hasSectionAssignees INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Rows are found by layoutUid through FormLayoutActionLayoutUidIndex, which is created at
      // the end of create.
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
      // Two indexes are built on this table below: one for ordering by sortIndex within a layout,
      // and a unique one on id with layoutUid. Here displayIndex is required, unlike in
      // FormLayoutSectionItem.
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
      // sectionUid and formFieldUid are required, and displayIndex may be null. Rows are ordered
      // per layout and section through the index on layoutUid, sectionUid and sortIndex.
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
      // Each column row names its layout and its section item, and the index on those two plus
      // sortIndex gives each item's columns in order.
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
      // rowUid alone is the key, so a row id cannot repeat across form instances. rank and deleted
      // must be set on insert.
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
      // The key is rowUid plus columnName, so a row holds one value per column: R/qty and R/price
      // are two rows, and a second R/qty conflicts. formInstanceUid is stored but is not part of
      // the key.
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
      // Every forms*, include* and isComponent flag is INTEGER NOT NULL with no default, so each
      // insert must supply all of them.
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
      // With this key, a template has one permissionsMask per grantee. For example, template T
      // granted by U twice conflicts, while T/U and T/V coexist.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS FormTemplatePermission(
          |    templateUid TEXT NOT NULL,
          |    grantedByUid TEXT NOT NULL,
          |    grantedByType TEXT NOT NULL,
          |    permissionsMask INTEGER NOT NULL,
          |    PRIMARY KEY (templateUid, grantedByUid)
          |)
          """.trimMargin(), 0)
      // id is declared INTEGER PRIMARY KEY, which SQLite treats as the table's rowid. fetchedAt is
      // the only other required column.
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
      // dailyId has no REFERENCES clause, so hourly rows are not checked against FormWeatherDaily.
      // The commented hour line is ignored, which leaves hour as plain TEXT.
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
      // Unlike the other tables, its columns use snake_case names. Its key spans uid, project_uid
      // and form_uid, so the same uid may appear under different projects or forms.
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
      // An insert that omits watcherIds stores '[]', one that omits isPublished stores 0, and
      // latitude and longitude start as NULL. The commented customFields line is not part of the
      // table.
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
      // fieldsMetadata defaults to '[]' when an insert leaves it out.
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
      // Only uid is required; every other column may be null.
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
      // The three-part key lets one uid appear once for each relationshipUid and type pair. Both
      // isCreatedLocal and isDeleted must be given.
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
      // status is required along with name and the two timestamps.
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
      // status, accountAdmin, projectAdmin and executive are NOT NULL with no default, so each
      // insert must supply them.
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
      // The pair key stops the same user and role from being linked twice.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // The indexes come after all the tables because CREATE INDEX fails when its table does not
      // yet exist.
      driver.execute(null,
          "CREATE INDEX IF NOT EXISTS FormLayoutActionLayoutUidIndex ON FormLayoutAction(layoutUid)",
          0)
      // With layoutUid as the leading column, this index serves lookups by layout alone or by
      // layout ordered by sortIndex, but not lookups by sortIndex alone.
      driver.execute(null,
          "CREATE INDEX IF NOT EXISTS FormLayoutSectionLayoutUidSortIndexIndex ON FormLayoutSection(layoutUid, sortIndex)",
          0)
      // Two sections in one layout cannot share an id. SQLite treats NULLs as distinct in a unique
      // index, so many sections whose id is null can still share a layout.
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS FormLayoutSectionLayoutUidIdUniqueIndex ON FormLayoutSection(id, layoutUid)",
          0)
      // This index helps lookups by layoutUid, or by layoutUid and sectionUid; it does not help
      // lookups by sectionUid alone.
      driver.execute(null,
          "CREATE INDEX IF NOT EXISTS FormLayoutSectionItemLayoutUidSectionUidSortIndexIndex ON FormLayoutSectionItem(layoutUid, sectionUid, sortIndex)",
          0)
      // This index is built on FormLayoutTableColumn and orders each section item's columns by
      // sortIndex within a layout.
      driver.execute(null,
          "CREATE INDEX IF NOT EXISTS FormLayoutSectionItemTableLayoutUidSortIndexIndex ON FormLayoutTableColumn(layoutUid, layoutSectionItemUid, sortIndex)",
          0)
      // Returns an already completed result, since every statement above runs synchronously on the
      // driver.
      return QueryResult.Unit
    }

    // Returns at once without running any statement or invoking any callback, so for any pair of
    // versions the stored tables are left as they are.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
