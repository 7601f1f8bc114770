/*
 * Sets up the SQLDelight database object for the project store. One SqlDriver goes to a transacter
 * base class and to one query object per table, and each query object is paired with the column
 * adapter passed in for its table. All query objects and the transaction support read and write
 * the same database through that driver, so calls made inside one transaction from different query
 * objects are covered by it. The nested Schema object holds the SQL that builds every table, two
 * counting views and the secondary indexes, and it reports version 1. Schema.create has to run
 * against the empty database before any query object is used, and migrate does no work.
 */
package com.ixlebex.pgfoundation.feature.submittals.project.submittalsdata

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
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLog
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLogQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalComment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCommentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRoles
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRolesQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpec
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpecQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatus
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatusQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStep
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStepQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTask
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTaskQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalUserMeQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2AttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2ItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroup
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalFileGroupQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackageQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReview
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewQueries
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponse
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponseQueries

/**
 * Every parameter except the driver is the Adapter for the table of the same name. None is kept as
 * a field; each is handed to query objects at construction. RoleAdapter, SubmittalItemAdapter and
 * SubmittalReviewAdapter each go to two query objects, so one instance serves both.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  CompanyAdapter: Company.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  GGSubmittalActivityLogAdapter: GGSubmittalActivityLog.Adapter,
  GGSubmittalAttachmentAdapter: GGSubmittalAttachment.Adapter,
  GGSubmittalCommentAdapter: GGSubmittalComment.Adapter,
  GGSubmittalCustomResponseAdapter: GGSubmittalCustomResponse.Adapter,
  GGSubmittalCustomTypeAdapter: GGSubmittalCustomType.Adapter,
  GGSubmittalItemAdapter: GGSubmittalItem.Adapter,
  GGSubmittalItemTypeAdapter: GGSubmittalItemType.Adapter,
  GGSubmittalResponseAdapter: GGSubmittalResponse.Adapter,
  GGSubmittalRolesAdapter: GGSubmittalRoles.Adapter,
  GGSubmittalSpecAdapter: GGSubmittalSpec.Adapter,
  GGSubmittalStatusAdapter: GGSubmittalStatus.Adapter,
  GGSubmittalStepAdapter: GGSubmittalStep.Adapter,
  GGSubmittalTaskAdapter: GGSubmittalTask.Adapter,
  GGSubmittalV2AttachmentAdapter: GGSubmittalV2Attachment.Adapter,
  GGSubmittalV2ItemAdapter: GGSubmittalV2Item.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  SubmittalFileGroupAdapter: SubmittalFileGroup.Adapter,
  SubmittalItemAdapter: SubmittalItem.Adapter,
  SubmittalPackageAdapter: SubmittalPackage.Adapter,
  SubmittalReviewAdapter: SubmittalReview.Adapter,
  SubmittalReviewResponseAdapter: SubmittalReviewResponse.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  // Each query property is built eagerly, once, when the class is constructed, and is never
  // reassigned. Every one is bound to the same driver instance that TransacterImpl wraps, which is
  // what lets a transaction opened here span them.
  override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver, GGLocationAdapter)

  override val gGSubmittalActivityLogQueries: GGSubmittalActivityLogQueries =
      GGSubmittalActivityLogQueries(driver, GGSubmittalActivityLogAdapter)

  override val gGSubmittalAttachmentQueries: GGSubmittalAttachmentQueries =
      GGSubmittalAttachmentQueries(driver, GGSubmittalAttachmentAdapter)

  override val gGSubmittalCommentQueries: GGSubmittalCommentQueries =
      GGSubmittalCommentQueries(driver, GGSubmittalCommentAdapter)

  override val gGSubmittalCustomResponseQueries: GGSubmittalCustomResponseQueries =
      GGSubmittalCustomResponseQueries(driver, GGSubmittalCustomResponseAdapter)

  override val gGSubmittalCustomTypeQueries: GGSubmittalCustomTypeQueries =
      GGSubmittalCustomTypeQueries(driver, GGSubmittalCustomTypeAdapter)

  override val gGSubmittalItemQueries: GGSubmittalItemQueries =
      GGSubmittalItemQueries(driver, GGSubmittalItemAdapter)

  override val gGSubmittalItemTypeQueries: GGSubmittalItemTypeQueries =
      GGSubmittalItemTypeQueries(driver, GGSubmittalItemTypeAdapter)

  override val gGSubmittalResponseQueries: GGSubmittalResponseQueries =
      GGSubmittalResponseQueries(driver, GGSubmittalResponseAdapter)

  override val gGSubmittalRolesQueries: GGSubmittalRolesQueries =
      GGSubmittalRolesQueries(driver, GGSubmittalRolesAdapter)

  override val gGSubmittalSpecQueries: GGSubmittalSpecQueries =
      GGSubmittalSpecQueries(driver, GGSubmittalSpecAdapter)

  override val gGSubmittalStatusQueries: GGSubmittalStatusQueries =
      GGSubmittalStatusQueries(driver, GGSubmittalStatusAdapter)

  override val gGSubmittalStepQueries: GGSubmittalStepQueries =
      GGSubmittalStepQueries(driver, GGSubmittalStepAdapter)

  override val gGSubmittalTaskQueries: GGSubmittalTaskQueries =
      GGSubmittalTaskQueries(driver, GGSubmittalTaskAdapter)

  // This is the only query object built from the driver alone. The GGSubmittalUserMe table has a
  // plain TEXT uid and a nullable TEXT roles, and no adapter is passed for it.
  override val gGSubmittalUserMeQueries: GGSubmittalUserMeQueries = GGSubmittalUserMeQueries(driver)

  override val gGSubmittalV2AttachmentQueries: GGSubmittalV2AttachmentQueries =
      GGSubmittalV2AttachmentQueries(driver, GGSubmittalV2AttachmentAdapter)

  override val gGSubmittalV2ItemQueries: GGSubmittalV2ItemQueries =
      GGSubmittalV2ItemQueries(driver, GGSubmittalV2ItemAdapter)

  override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  // The same RoleAdapter instance is passed again to UserRoleQueries below, so a change to how
  // Role columns are adapted affects both query objects.
  override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  override val submittalFileGroupQueries: SubmittalFileGroupQueries =
      SubmittalFileGroupQueries(driver, SubmittalFileGroupAdapter)

  override val submittalItemQueries: SubmittalItemQueries =
      SubmittalItemQueries(driver, SubmittalItemAdapter)

  // This takes three adapters, its own plus the ones for SubmittalItem and SubmittalReview. These
  // are the same instances given to SubmittalItemQueries and SubmittalReviewQueries, so those
  // tables' columns are adapted the same way here.
  override val submittalPackageQueries: SubmittalPackageQueries =
      SubmittalPackageQueries(driver, SubmittalPackageAdapter, SubmittalItemAdapter,
      SubmittalReviewAdapter)

  override val submittalReviewQueries: SubmittalReviewQueries =
      SubmittalReviewQueries(driver, SubmittalReviewAdapter)

  override val submittalReviewResponseQueries: SubmittalReviewResponseQueries =
      SubmittalReviewResponseQueries(driver, SubmittalReviewResponseAdapter)

  override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  // This takes the UserRole adapter and also RoleAdapter, the instance already given to
  // RoleQueries.
  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  // The schema is a singleton that SQLDelight drivers call to create or upgrade the database file.
  // Its result type is QueryResult.Value, so both create and migrate finish synchronously and
  // return QueryResult.Unit rather than suspending.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // The version a driver compares with the version stored in an existing database to decide
    // between create and migrate. If it is raised, migrate below has to do the matching work,
    // because it currently leaves an older database as it is.
    override val version: Long
      get() = 1

    // Runs every statement in sequence on the driver with no statement-cache identifier and zero
    // bound parameters. Tables are created first, then the views that read them, then the indexes,
    // which need their tables to exist. trimMargin removes everything up to and including each
    // leading bar, plus the blank first and last lines, so the SQL text sent has no source
    // indentation. A failing statement throws, and the later statements do not run.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Company rows are keyed by uid. The view company_list_models counts users against this key
      // through User.companyId.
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
      // Locations form a tree through the nullable parentId. A row with null parentId is at the
      // top level and is left out of the partial index created at the end of create. The INTEGER
      // columns hold numbers and flags, since SQLite has no separate boolean type.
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
      // The key is the pair (itemUid, syncedAt), so one item can hold many log rows, one per
      // distinct syncedAt value. Inserting the same pair twice violates the key. activityJson is
      // stored as raw text, and nextPageUrl may be null.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalActivityLog (
          |    itemUid TEXT NOT NULL,
          |    syncedAt TEXT NOT NULL,
          |    activityJson TEXT NOT NULL,
          |    nextPageUrl TEXT,
          |    PRIMARY KEY (itemUid, syncedAt)
          |)
          """.trimMargin(), 0)
      // isFileUploaded, isResponse and isReview are NOT NULL INTEGER flags, so each insert must
      // supply them. itemId is nullable here, while GGSubmittalV2Attachment below requires it.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalAttachment (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT,
          |    name TEXT  NOT NULL,
          |    isFileUploaded INTEGER NOT NULL,
          |    url TEXT,
          |    asyncState TEXT,
          |    uploadUrn TEXT,
          |    urn TEXT,
          |    urnVersion INTEGER,
          |    revisionFolderUrn TEXT,
          |    isResponse INTEGER NOT NULL,
          |    revision INTEGER,
          |    urnTypeId TEXT,
          |    categoryId TEXT,
          |    attachmentTypeId TEXT,
          |    urnPage TEXT,
          |    resourceUrns TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    isReview INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Each comment row must name an itemId, and every other field except uid and itemId is
      // optional.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalComment (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT NOT NULL,
          |    body TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // Unlike GGSubmittalCustomType below, value and isActive may be null here. Code that reads
      // these rows has to handle a missing value or a missing active flag.
      driver.execute(null, """
          |CREATE TABLE  GGSubmittalCustomResponse (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    value TEXT,
          |    platformId TEXT,
          |    isActive INTEGER,
          |    categoryId TEXT,
          |    isApproval INTEGER,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // value and isActive are required, so every custom type row carries a label and an active
      // flag.
      driver.execute(null, """
          |CREATE TABLE  GGSubmittalCustomType (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    value TEXT NOT NULL,
          |    platformId TEXT,
          |    isActive INTEGER NOT NULL,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // The columns ccList, consultantsList, coReviewersList and watchers are single NOT NULL TEXT
      // columns, so each one stores a whole list in one value, and an empty list still needs a
      // non-null value. The INTEGER columns identifier and revision are required;
      // packageIdentifier and leadTime may be null.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalItem (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    specUid TEXT,
          |    packageUid TEXT,
          |    title TEXT NOT NULL,
          |    typeUid TEXT NOT NULL,
          |    responseComment TEXT,
          |    assignedTo TEXT,
          |    assignedToField TEXT,
          |    revision INTEGER NOT NULL,
          |    respondedBy TEXT,
          |    description TEXT,
          |    respondedAt TEXT,
          |    dueDate TEXT,
          |    requiredOnJobDate TEXT,
          |    requiredDate TEXT,
          |    requiredApprovalDate TEXT,
          |    leadTime INTEGER,
          |    priority TEXT,
          |    manager TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    stateId TEXT NOT NULL,
          |    responseId TEXT,
          |    subsection TEXT,
          |    subcontractor TEXT,
          |    identifier INTEGER NOT NULL,
          |    updatedBy TEXT,
          |    updatedAt TEXT,
          |    folderUrn TEXT,
          |    statusId TEXT,
          |    ccList TEXT NOT NULL,
          |    consultantsList TEXT NOT NULL,
          |    packageIdentifier INTEGER,
          |    packageSpecIdentifier TEXT,
          |    packageTitle TEXT,
          |    reviewer TEXT,
          |    specIdentifier TEXT NOT NULL,
          |    coReviewersList TEXT NOT NULL,
          |    watchers TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Like GGSubmittalResponse, GGSubmittalRoles and GGSubmittalStatus, this is a uid-keyed
      // lookup table of required key and value text pairs. key is not unique, so two rows may
      // share a key under different uids.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalItemType(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // A uid-keyed key and value lookup with the same shape as GGSubmittalItemType.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalResponse (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // A uid-keyed key and value lookup with the same shape as GGSubmittalItemType.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalRoles(
          |    uid TEXT NOT NULL PRIMARY KEY ,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE GGSubmittalSpec (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    title TEXT NOT NULL,
          |    identifier TEXT NOT NULL,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // A uid-keyed key and value lookup with the same shape as GGSubmittalItemType.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalStatus(
          |    uid TEXT NOT NULL PRIMARY KEY ,
          |    key TEXT  NOT NULL,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Steps belong to an item through itemId and are numbered by stepNumber, but nothing here
      // makes (itemId, stepNumber) unique. All audit columns are NOT NULL, and startedAt and
      // completedAt stay null until set.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalStep (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    stepNumber INTEGER NOT NULL,
          |    daysToRespond INTEGER,
          |    dueDate TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    startedAt TEXT,
          |    completedAt TEXT
          |)
          """.trimMargin(), 0)
      // Tasks belong to a step through stepId. stepDaysToRespond and stepDueDate repeat step
      // fields on each task row, and nothing here keeps them in line with GGSubmittalStep.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalTask (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    stepId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    assignedTo TEXT NOT NULL,
          |    assignedToType TEXT NOT NULL,
          |    isRequired INTEGER NOT NULL,
          |    stepDaysToRespond INTEGER,
          |    stepDueDate TEXT,
          |    responseId TEXT,
          |    responseComment TEXT,
          |    respondedAt TEXT,
          |    respondedBy TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    startedAt TEXT,
          |    completedAt TEXT,
          |    completedBy TEXT
          |)
          """.trimMargin(), 0)
      // This table has no adapter and only two columns. roles is one nullable TEXT value, so a
      // missing value and an empty one are stored differently.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalUserMe (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    roles TEXT
          |)
          """.trimMargin(), 0)
      // Each attachment must name an itemId and may also name a taskId. The table has no
      // isResponse or isReview flags, unlike GGSubmittalAttachment.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalV2Attachment (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT NOT NULL,
          |    taskId TEXT,
          |    name TEXT  NOT NULL,
          |    isFileUploaded INTEGER NOT NULL,
          |    url TEXT,
          |    asyncState TEXT,
          |    uploadUrn TEXT,
          |    urn TEXT,
          |    urnVersion INTEGER,
          |    revisionFolderUrn TEXT,
          |    revision INTEGER,
          |    urnTypeId TEXT,
          |    categoryId TEXT,
          |    urnPage TEXT,
          |    resourceUrns TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // The widest table here. identifier, typeUid, specIdentifier, title, revision, stateId and
      // watchers are the only required columns besides uid. The ballInCourt columns and watchers
      // are single TEXT values holding several entries each.
      driver.execute(null, """
          |CREATE TABLE GGSubmittalV2Item (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    identifier INTEGER NOT NULL,
          |    customIdentifier TEXT,
          |    customIdOrdinalPrefix TEXT,
          |    customIdOrdinalPostfix INTEGER,
          |    customIdentifierHumanReadable TEXT,
          |    typeUid TEXT NOT NULL,
          |    specUid TEXT,
          |    specIdentifier TEXT NOT NULL,
          |    specTitle TEXT,
          |    subsection TEXT,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    priority TEXT,
          |    revision INTEGER NOT NULL,
          |    stateId TEXT NOT NULL,
          |    statusId TEXT,
          |    ballInCourtType TEXT,
          |    ballInCourtUsers TEXT,
          |    ballInCourtCompanies TEXT,
          |    ballInCourtRoles TEXT,
          |    manager TEXT,
          |    managerType TEXT,
          |    subcontractor TEXT,
          |    subcontractorType TEXT,
          |    watchers TEXT NOT NULL,
          |    dueDate TEXT,
          |    requiredOnJobDate TEXT,
          |    leadTime INTEGER,
          |    requiredDate TEXT,
          |    requiredApprovalDate TEXT,
          |    submitterDueDate TEXT,
          |    sentToSubmitter TEXT,
          |    receivedFromSubmitter TEXT,
          |    submittedBy TEXT,
          |    managerDueDate TEXT,
          |    sentToReview TEXT,
          |    sentToReviewBy TEXT,
          |    receivedFromReview TEXT,
          |    publishedDate TEXT,
          |    publishedBy TEXT,
          |    responseId TEXT,
          |    responseComment TEXT,
          |    respondedAt TEXT,
          |    respondedBy TEXT,
          |    packageUid TEXT,
          |    packageIdentifier INTEGER,
          |    packageTitle TEXT,
          |    packageSpecIdentifier TEXT,
          |    folderUrn TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // The key (uid, relationshipUid, type) allows the same uid to be linked many times, once per
      // other uid and type pair. isCreatedLocal and isDeleted are required INTEGER flags, so a row
      // can be marked deleted and stay in the table.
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
      // role_list_models counts members per role through UserRole.roleUid matched against this
      // uid.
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
      // packageUid is nullable yet part of the key. SQLite does not force NOT NULL on non-integer
      // key columns, and it treats NULLs as distinct, so rows with equal uid and documentUid but a
      // null packageUid do not conflict with each other.
      driver.execute(null, """
          |CREATE TABLE SubmittalFileGroup (
          |    uid TEXT NOT NULL,
          |    packageUid TEXT,
          |    documentUid TEXT NOT NULL,
          |    createdAt TEXT,
          |    PRIMARY KEY (uid, packageUid, documentUid)
          |)
          """.trimMargin(), 0)
      // createdAt is the only required column besides uid. packageUid links an item to
      // SubmittalPackage, though no foreign key enforces it.
      driver.execute(null, """
          |CREATE TABLE SubmittalItem (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT,
          |    createdAt TEXT NOT NULL,
          |    description TEXT,
          |    designReviewDueDate TEXT,
          |    leadTimeInDays INTEGER,
          |    packageUid TEXT,
          |    requiredOnJobDate TEXT,
          |    specBullet TEXT,
          |    specDoc TEXT,
          |    specHeading TEXT,
          |    specPage TEXT,
          |    specSection TEXT,
          |    specSectionName TEXT,
          |    specSubsectionName TEXT,
          |    submittalDueDate TEXT,
          |    submittalType TEXT
          |)
          """.trimMargin(), 0)
      // isVoided, status, updatedAt and version are required. latestReviewUid,
      // latestReviewResponseUid and visibleFileGroupUid are plain TEXT references with no foreign
      // key.
      driver.execute(null, """
          |CREATE TABLE SubmittalPackage (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT,
          |    createdAt TEXT NOT NULL,
          |    customId TEXT,
          |    designReviewDueDate TEXT,
          |    generalContractorReviewDueDate TEXT,
          |    isVoided INTEGER NOT NULL,
          |    latestReviewUid TEXT,
          |    latestReviewResponseUid TEXT,
          |    leadTimeInDays INTEGER,
          |    publishedAt TEXT,
          |    receivedFromDesignAt TEXT,
          |    receivedFromSubAt TEXT,
          |    requiredOnJobDate TEXT,
          |    returnedToSubAt TEXT,
          |    sentToDesignAt TEXT,
          |    specSection TEXT,
          |    specSectionName TEXT,
          |    submittalDueDate TEXT,
          |    status TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    version INTEGER NOT NULL,
          |    visibleFileGroupUid TEXT,
          |    ballInCourt TEXT
          |)
          """.trimMargin(), 0)
      // reviewResponseUid is required, so every review must point at a SubmittalReviewResponse
      // uid. packageVersion is stored with the review.
      driver.execute(null, """
          |CREATE TABLE SubmittalReview (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    isOfficialReview INTEGER NOT NULL,
          |    packageVersion INTEGER NOT NULL,
          |    reviewedBy TEXT,
          |    fileGroupUid TEXT,
          |    packageUid TEXT,
          |    reviewResponseUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // bucket, label_type and label are all required text. label_type is the only snake_case
      // column name in the schema, and queries have to match it as written.
      driver.execute(null, """
          |CREATE TABLE SubmittalReviewResponse (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    bucket TEXT NOT NULL,
          |    label_type TEXT NOT NULL,
          |    label TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // status, email, autodeskId and the accountAdmin, projectAdmin and executive INTEGER flags
      // are required. companyId is what company_list_models joins on to count members.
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
      // The key covers all five columns, so a row is either present or absent and there are no
      // other fields to update. A second insert of the same five values conflicts.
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
      // The pair (userUid, roleUid) is the key, so a user holds a given role at most once. That
      // keeps the member count in role_list_models from counting one user twice for the same role.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // The LEFT JOIN keeps companies with no users. COUNT(User.uid) skips the NULLs that such
      // rows produce, so those companies get members 0. A company with three users whose companyId
      // equals its uid gets members 3. Grouping by the primary key gives exactly one row per
      // company.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Works the same way as company_list_models. A role with no UserRole rows keeps its row with
      // members 0, and a role held by two users gets members 2.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // This is a partial index, so only rows with a non-null parentId are in it. Lookups by
      // parentId equal to a bound value can use it, while a search for top-level rows (parentId IS
      // NULL) cannot.
      driver.execute(null, """
          |CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL
          """.trimMargin(), 0)
      // The three single-column indexes on RelationshipEntity let queries that filter on uid
      // alone, relationshipUid alone or type alone avoid a full scan.
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)", 0)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)", 0)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)", 0)
      // The key of UserOrGroupAssociation starts with associatorType, so it does not help lookups
      // by referenceUid alone. This index serves those.
      driver.execute(null,
          "CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)",
          0)
      // Reached only if every statement above succeeded, because a failing execute throws before
      // this line.
      return QueryResult.Unit
    }

    // Ignores oldVersion, newVersion and the callbacks and returns at once. Since version is 1, no
    // upgrade path exists, and any AfterVersion callbacks passed in are never invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
