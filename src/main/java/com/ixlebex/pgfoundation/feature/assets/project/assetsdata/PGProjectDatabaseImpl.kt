/*
 * Builds the project database: one SqlDriver is shared by a transaction-capable base and by a
 * query object for each table or feature area, and each query object is handed the column adapters
 * for the row types its statements touch. The nested Schema object creates every table, view and
 * index, plus a full-text virtual table, in one fixed sequence of statements. It reports version
 * 1, and its migrate step runs nothing. Tables queried through the properties exist only after
 * Schema.create has run on the driver's database.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetBulkOperationsQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetFTSQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilter
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilterQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecordQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.feature.assets.project.AssetStageQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSetQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNodeQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemQueries
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermissionQueries
import com.ixlebex.pgfoundation.feature.assets.project.PGProjectDatabase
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
 * Takes one adapter per table and hands each to every query object that needs it, so one adapter
 * instance can be shared; AssetAdapter, for example, goes to six query objects. Every adapter
 * parameter is used at least once. Extending TransacterImpl over the same driver lets a
 * transaction opened on this object cover statements issued through any of the query properties.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  AssetAdapter: Asset.Adapter,
  AssetCategoryAdapter: AssetCategory.Adapter,
  AssetCategoryStatusStepSetAdapter: AssetCategoryStatusStepSet.Adapter,
  AssetCustomAttributeAdapter: AssetCustomAttribute.Adapter,
  AssetCustomAttributeCategoryAdapter: AssetCustomAttributeCategory.Adapter,
  AssetFilterAdapter: AssetFilter.Adapter,
  AssetModelSyncRecordAdapter: AssetModelSyncRecord.Adapter,
  AssetStageAdapter: AssetStage.Adapter,
  AssetStatusAdapter: AssetStatus.Adapter,
  AssetStatusStepSetAdapter: AssetStatusStepSet.Adapter,
  AssetSystemAdapter: AssetSystem.Adapter,
  AssetSystemCategoryAdapter: AssetSystemCategory.Adapter,
  AssetSystemCategoryStatusSetAdapter: AssetSystemCategoryStatusSet.Adapter,
  AssetSystemNodeAdapter: AssetSystemNode.Adapter,
  AssetUserPermissionAdapter: AssetUserPermission.Adapter,
  CompanyAdapter: Company.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Each property below is initialized once, when the instance is built, and keeps that single
   * object for the instance's lifetime. All of them share the constructor's driver.
   */
  public override val assetQueries: AssetQueries = AssetQueries(driver, AssetAdapter)

  /**
   * Bulk operations span several tables, so this object gets the adapters for assets,
   * relationships, status step sets, statuses, categories and locations.
   */
  public override val assetBulkOperationsQueries: AssetBulkOperationsQueries =
      AssetBulkOperationsQueries(driver, AssetAdapter, RelationshipEntityAdapter,
      AssetStatusStepSetAdapter, AssetStatusAdapter, AssetCategoryAdapter, GGLocationAdapter)

  public override val assetCategoryQueries: AssetCategoryQueries = AssetCategoryQueries(driver,
      AssetCategoryAdapter, AssetAdapter, AssetCustomAttributeAdapter)

  public override val assetCategoryStatusStepSetQueries: AssetCategoryStatusStepSetQueries =
      AssetCategoryStatusStepSetQueries(driver, AssetCategoryStatusStepSetAdapter)

  public override val assetCustomAttributeQueries: AssetCustomAttributeQueries =
      AssetCustomAttributeQueries(driver, AssetCustomAttributeAdapter, AssetCategoryAdapter)

  public override val assetCustomAttributeCategoryQueries: AssetCustomAttributeCategoryQueries =
      AssetCustomAttributeCategoryQueries(driver, AssetCustomAttributeCategoryAdapter)

  public override val assetFTSQueries: AssetFTSQueries = AssetFTSQueries(driver, AssetAdapter,
      AssetCategoryAdapter, AssetCustomAttributeAdapter)

  public override val assetFilterQueries: AssetFilterQueries = AssetFilterQueries(driver,
      AssetFilterAdapter)

  public override val assetModelSyncRecordQueries: AssetModelSyncRecordQueries =
      AssetModelSyncRecordQueries(driver, AssetModelSyncRecordAdapter)

  public override val assetStageQueries: AssetStageQueries = AssetStageQueries(driver,
      AssetStageAdapter)

  public override val assetStatusQueries: AssetStatusQueries = AssetStatusQueries(driver,
      AssetStatusAdapter, AssetAdapter, AssetCategoryAdapter)

  public override val assetStatusStepSetQueries: AssetStatusStepSetQueries =
      AssetStatusStepSetQueries(driver, AssetStatusStepSetAdapter, AssetAdapter, AssetCategoryAdapter,
      AssetStatusAdapter)

  public override val assetSystemQueries: AssetSystemQueries = AssetSystemQueries(driver,
      AssetSystemAdapter)

  public override val assetSystemCategoryQueries: AssetSystemCategoryQueries =
      AssetSystemCategoryQueries(driver, AssetSystemCategoryAdapter)

  public override val assetSystemCategoryStatusSetQueries: AssetSystemCategoryStatusSetQueries =
      AssetSystemCategoryStatusSetQueries(driver, AssetSystemCategoryStatusSetAdapter,
      AssetSystemCategoryAdapter, AssetStatusStepSetAdapter)

  public override val assetSystemNodeQueries: AssetSystemNodeQueries =
      AssetSystemNodeQueries(driver, AssetSystemNodeAdapter)

  public override val assetUserPermissionQueries: AssetUserPermissionQueries =
      AssetUserPermissionQueries(driver, AssetUserPermissionAdapter)

  public override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  public override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver,
      GGLocationAdapter)

  public override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  public override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  public override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  public override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  /**
   * RoleAdapter is handed both to this object and to roleQueries, so one adapter instance serves
   * both.
   */
  public override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  /**
   * Typed with QueryResult.Value, so create and migrate return their result directly instead of
   * through a suspending or asynchronous result.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Fixed at 1, and migrate receives old and new versions relative to this number.
    public override val version: Long
      get() = 1

    // Runs each DDL statement in order with a null statement identifier and zero bind parameters,
    // so nothing is cached or bound. Tables come first and indexes after them, because CREATE
    // INDEX fails when its table does not exist yet. Apart from AssetFTS, each statement is a
    // plain CREATE, so calling this on a database that already holds these objects throws at the
    // first existing table. No FOREIGN KEY clauses appear, so SQLite does not enforce links such
    // as Asset.categoryId.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips each line up to and including its leading '|', leaving plain SQL. Asset
      // requires its audit columns (createdAt/By, updatedAt/By, version), while deletedAt and
      // deletedBy are nullable. categoryId, statusId and locationId are nullable references, which
      // gg_complete_asset_detail resolves with LEFT JOINs.
      driver.execute(null, """
          |CREATE TABLE Asset (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    version INTEGER NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    clientAssetId TEXT NOT NULL,
          |    categoryId TEXT,
          |    statusId TEXT,
          |    assetDescription TEXT,
          |    locationId TEXT,
          |    barcode TEXT,
          |    serialNumber TEXT,
          |    submittal TEXT,
          |    specSection TEXT,
          |    purchaseOrder TEXT,
          |    purchaseDate TEXT,
          |    installedBy TEXT,
          |    installationDate TEXT,
          |    warrantyStartDate TEXT,
          |    warrantyEndDate TEXT,
          |    expectedLifeYears REAL,
          |    manufacturer TEXT,
          |    model TEXT,
          |    customAttributes TEXT,
          |    companyId TEXT
          |)
          """.trimMargin(), 0)
      // SQLite has no boolean type, so isRoot and isActive are NOT NULL INTEGER flags. parentId
      // refers to another category's uid. globalUid is a second identifier apart from uid: the
      // detail view exports uid as internalId and globalUid as id.
      driver.execute(null, """
          |CREATE TABLE AssetCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    categoryName TEXT NOT NULL,
          |    categoryDescription TEXT,
          |    parentId TEXT,
          |    isRoot INTEGER NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    globalUid TEXT
          |)
          """.trimMargin(), 0)
      // Pairs a category with a status step set: both id columns are required, while version and
      // isActive may be null.
      driver.execute(null, """
          |CREATE TABLE AssetCategoryStatusStepSet (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    version INTEGER,
          |    isActive INTEGER,
          |    categoryId TEXT NOT NULL,
          |    statusStepSetId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Every column except uid is nullable, and enumValues and valuesJson are plain TEXT, so
      // SQLite does not check their content.
      driver.execute(null, """
          |CREATE TABLE AssetCustomAttribute(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    displayName TEXT,
          |    description TEXT,
          |    maxLengthOnIngress INTEGER,
          |    defaultValue TEXT,
          |    dataType TEXT,
          |    enumValues TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    version INTEGER,
          |    name TEXT,
          |    isRequired INTEGER,
          |    valuesJson TEXT
          |)
          """.trimMargin(), 0)
      // Links a category to a custom attribute with a sortOrder for each link. categoryId and
      // customAttributeId are nullable and carry no uniqueness constraint, so the same pair can be
      // stored more than once.
      driver.execute(null, """
          |CREATE TABLE AssetCustomAttributeCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    version INTEGER,
          |    isActive INTEGER,
          |    categoryId TEXT,
          |    customAttributeId TEXT,
          |    sortOrder INTEGER
          |)
          """.trimMargin(), 0)
      // DEFAULT 0 lets an insert that omits showOnlyAssetsWithOpenIssues still satisfy its NOT
      // NULL constraint. The other filter columns are free TEXT and may be null.
      driver.execute(null, """
          |CREATE TABLE AssetFilter(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    categories TEXT,
          |    locations TEXT,
          |    statuses TEXT,
          |    customAttributes TEXT,
          |    sortOrder TEXT,
          |    sortType TEXT,
          |    showOnlyAssetsWithOpenIssues INTEGER NOT NULL DEFAULT 0,
          |    listElementType TEXT,
          |    searchQuery TEXT,
          |    additionalData TEXT
          |)
          """.trimMargin(), 0)
      // projectId, modelLineageUrn, assetId and syncedModelVersionUrn are required, whereas
      // updatedAt may be null even though updatedBy is NOT NULL.
      driver.execute(null, """
          |CREATE TABLE AssetModelSyncRecord (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL ,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    isActive INTEGER,
          |    version INTEGER,
          |    projectId TEXT NOT NULL,
          |    modelLineageUrn TEXT NOT NULL,
          |    modelSvf2Id INTEGER ,
          |    assetId TEXT NOT NULL,
          |    syncedModelVersionUrn TEXT NOT NULL,
          |    syncedModelVersionNumber INTEGER,
          |    viewIds TEXT
          |)
          """.trimMargin(), 0)
      // assetUid, boundType and boundId are required. The work columns (completedWork, maxWork,
      // unitOfWork) and the start and completion columns are all nullable, so a row can be
      // inserted with none of them set.
      driver.execute(null, """
          |CREATE TABLE AssetStage(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    assetUid TEXT NOT NULL,
          |    boundType TEXT NOT NULL,
          |    boundId TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    isActive INTEGER,
          |    version INTEGER,
          |    completedWork INTEGER,
          |    unitOfWork TEXT,
          |    startedAt TEXT,
          |    startedBy TEXT,
          |    completedAt TEXT,
          |    completedBy TEXT,
          |    completionStatus TEXT,
          |    maxWork INTEGER
          |)
          """.trimMargin(), 0)
      // label and bucket are required, and statusStepSetId groups a status under a step set.
      // sortOrder is stored here, but gg_complete_asset_detail leaves it out of statusJson.
      driver.execute(null, """
          |CREATE TABLE AssetStatus (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    description TEXT,
          |    label TEXT NOT NULL,
          |    bucket TEXT NOT NULL,
          |    color TEXT,
          |    statusStepSetId TEXT,
          |    isActive INTEGER,
          |    sortOrder INTEGER
          |)
          """.trimMargin(), 0)
      // isDefault is the only NOT NULL flag, and inheritedFromCategoryId is an optional category
      // reference.
      driver.execute(null, """
          |CREATE TABLE AssetStatusStepSet (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT,
          |    description TEXT,
          |    isActive INTEGER,
          |    isDefault INTEGER NOT NULL,
          |    inheritedFromCategoryId TEXT
          |)
          """.trimMargin(), 0)
      // Unlike Asset, AssetSystem has no nullable version, and it also requires isActive on every
      // row alongside the NOT NULL audit columns.
      driver.execute(null, """
          |CREATE TABLE AssetSystem(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    isActive INTEGER NOT NULL,
          |    version INTEGER NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT,
          |    categoryId TEXT,
          |    statusId TEXT
          |)
          """.trimMargin(), 0)
      // Same parent/root shape as AssetCategory, but the columns are named name and description,
      // and there is no globalUid.
      driver.execute(null, """
          |CREATE TABLE AssetSystemCategory (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    name TEXT NOT NULL,
          |    description TEXT,
          |    parentId TEXT,
          |    isRoot INTEGER NOT NULL,
          |    isActive INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Each row needs a category, a step set and a categoryType; nothing in the schema limits
      // categoryType to particular values.
      driver.execute(null, """
          |CREATE TABLE AssetSystemCategoryStatusSet (
          |     uid TEXT PRIMARY KEY NOT NULL,
          |     isActive INTEGER,
          |     categoryId TEXT NOT NULL,
          |     statusStepSetId TEXT NOT NULL,
          |     categoryType TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Both system views read parentIds with json_each, so it must hold a JSON array of node
      // uids. An empty array gives a node no parents, and malformed JSON makes queries on those
      // views fail with an error.
      driver.execute(null, """
          |CREATE TABLE AssetSystemNode(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    isActive INTEGER NOT NULL,
          |    version INTEGER NOT NULL,
          |    entityType TEXT NOT NULL,
          |    entityId TEXT NOT NULL,
          |    parentIds TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // All columns except uid are nullable; permissionLevels and abilities are plain TEXT.
      driver.execute(null, """
          |CREATE TABLE AssetUserPermission(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    autodeskId TEXT,
          |    adminUserId TEXT,
          |    analyticsId TEXT,
          |    permissionLevels TEXT,
          |    isProjectAdmin INTEGER,
          |    abilities TEXT
          |)
          """.trimMargin(), 0)
      // company_list_models reads uid, name, memberGroupId and imageUrl from this table and counts
      // the User rows whose companyId matches.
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
      // parentId links locations into a tree, and the partial index below covers only rows where
      // it is not null. The detail view builds locationJson from these columns.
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
      // The three-column primary key lets one uid appear many times, as long as each
      // (relationshipUid, type) pair differs; inserting the same triple again violates the key.
      // isCreatedLocal and isDeleted are NOT NULL INTEGER flags.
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
      // role_list_models joins this table to UserRole to count its members.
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
      // Besides uid, the required columns are email, status, the accountAdmin, projectAdmin and
      // executive flags, and one external id column. companyId ties a user to Company for the
      // member count in company_list_models.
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
      // The primary key spans all five columns, so a row is unique only as a whole combination;
      // the same associator and reference may be linked under several associationType values.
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
      // The composite key stops the same user-role pair from being stored twice, so
      // role_list_models cannot count one user twice for a role.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // Each LEFT JOIN matches on a primary key, so every asset yields one row even when its
      // status, category or location is missing, and GROUP BY a.uid keeps one row per asset. A
      // missing match produces a JSON object whose fields are null, except the location id, which
      // IFNULL turns into an empty string. The category object maps c.uid to internalId and
      // globalUid to id.
      driver.execute(null, """
          |CREATE VIEW gg_complete_asset_detail AS
          |SELECT a.*,
          |    json_object(
          |    'id', s.uid,
          |    'createdAt', s.createdAt,
          |    'createdBy', s.createdBy,
          |    'description', s.description,
          |    'label', s.label,
          |    'bucket', s.bucket,
          |    'color', s.color,
          |    'statusStepSetId', s.statusStepSetId,
          |    'isActive', s.isActive
          |    ) AS statusJson,
          |    json_object(
          |       'internalId', c.uid,
          |       'createdAt', c.createdAt,
          |       'createdBy', c.createdBy,
          |       'name', c.categoryName,
          |       'description', c.categoryDescription,
          |       'parentId', c.parentId,
          |       'isRoot', c.isRoot,
          |       'isActive', c.isActive,
          |       'id', c.globalUid
          |    ) AS categoryJson,
          |    json_object(
          |           'id', IFNULL(l.uid, ''),
          |           'parentId', l.parentId,
          |           'type', l.type,
          |           'name', l.name,
          |           'description', l.description,
          |           'barcode', l.barcode,
          |           'locationOrder', l.locationOrder,
          |           'documentCount', l.documentCount,
          |           'areaDefined', l.areaDefined
          |        ) AS locationJson
          |    FROM Asset a
          |    LEFT JOIN AssetStatus s
          |    ON s.uid = a.statusId
          |    LEFT JOIN AssetCategory c
          |    ON c.uid = a.categoryId
          |    LEFT JOIN GGLocation l
          |    ON l.uid = a.locationId
          |    GROUP BY a.uid
          """.trimMargin(), 0)
      // _rowid_ is SQLite's implicit integer row id. Because Asset's key is a TEXT uid, this id is
      // separate from uid; the view exposes it as rowId next to a subset of columns.
      driver.execute(null, """
          |CREATE VIEW gg_asset_with_rowid AS
          |SELECT _rowid_ AS rowId, uid, assetDescription, clientAssetId, statusId, categoryId, createdAt, updatedAt, barcode
          |FROM Asset
          """.trimMargin(), 0)
      // Exposes rowId the same way as gg_asset_with_rowid, but followed by every Asset column.
      driver.execute(null, """
          |CREATE VIEW gg_full_asset_with_rowid AS
          |SELECT _rowid_ AS rowId, *
          |FROM Asset
          """.trimMargin(), 0)
      // The recursive CTE starts from each node whose entityType is "system", at depth 0, with
      // systemId set to that node's entityId. Each step takes any node whose parentIds array
      // contains the uid of a node already reached. It adds one to depth, carries systemId down
      // and appends the parent uid to real_parentIds. Example: system node n1 has entityId s1, n2
      // has parentIds ["n1"], and n3 has ["n2"]; the view yields (n2, depth 1, s1) and (n3, depth
      // 2, s1). A node reached by two paths appears once per path, and the recursion ends only if
      // the parent links form no cycle.
      driver.execute(null, """
          |CREATE VIEW system_subcomponents_view AS
          |SELECT uid, entityType, entityId, systemId FROM (
          |    WITH RECURSIVE descendant_system_nodes(uid, real_parentIds, entityId, entityType, depth, systemId)
          |    	AS (
          |    		SELECT sn.uid, "[]", sn.entityId, sn.entityType, 0, sn.entityId
          |    		FROM AssetSystemNode AS sn
          |    		WHERE sn.entityType = "system"
          |    		UNION ALL
          |    		SELECT dsn.uid, json_insert(descendant_system_nodes.real_parentIds, '$[#]', json_each.value),
          |    		dsn.entityId, dsn.entityType, descendant_system_nodes.depth + 1 AS depth, descendant_system_nodes.systemId
          |    		FROM AssetSystemNode AS dsn, json_each(dsn.parentIds)
          |    		JOIN descendant_system_nodes ON json_each.value = descendant_system_nodes.uid
          |    	)
          |    SELECT uid, entityType, entityId, systemId
          |    FROM descendant_system_nodes
          |    WHERE depth > 0
          |    ORDER BY depth
          |)
          """.trimMargin(), 0)
      // Gives one row for each node and each parentIds entry that matches an existing node's uid.
      // systemId is the parent's entityId whatever the parent's type, and the inner JOIN drops
      // parent uids with no matching node. Unlike system_subcomponents_view, it goes only one
      // level deep.
      driver.execute(null, """
          |CREATE VIEW system_direct_subcomponents_view AS
          |SELECT sn.uid, sn.entityId, sn.entityType, parent.entityId AS 'systemId'
          |FROM AssetSystemNode AS sn, json_each(sn.parentIds)
          |JOIN AssetSystemNode AS parent ON json_each.value = parent.uid
          """.trimMargin(), 0)
      // The LEFT JOIN keeps companies that have no users. COUNT(User.uid) skips the null uid such
      // a row carries, so their members value is 0 rather than 1.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Uses the same pattern as company_list_models: a role with no UserRole rows still appears,
      // with members 0.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // These are plain, non-unique indexes on single Asset columns: they speed searches on each
      // column but allow duplicate barcodes or clientAssetId values.
      driver.execute(null,
          "CREATE INDEX ASSET_CREATED_AT_INDEX ON Asset(createdAt)", 0)
      driver.execute(null,
          "CREATE INDEX ASSET_STATUS_ID_INDEX ON Asset(statusId)", 0)
      driver.execute(null,
          "CREATE INDEX ASSET_CLIENT_ID_INDEX ON Asset(clientAssetId)", 0)
      driver.execute(null,
          "CREATE INDEX ASSET_CATEGORY_ID_INDEX ON Asset(categoryId)", 0)
      driver.execute(null,
          "CREATE INDEX ASSET_BARCODE_INDEX ON Asset(barcode)", 0)
      // Lets lookups of system nodes by entityId avoid a full scan of AssetSystemNode.
      driver.execute(null,
          "CREATE INDEX ASSET_SYSTEM_NODE_ENTITY_ID_INDEX ON AssetSystemNode(entityId)", 0)
      // A partial index: root locations with a null parentId are not stored in it, so only queries
      // whose WHERE implies parentId IS NOT NULL, such as parentId = ?, can use it.
      driver.execute(null,
          "CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL",
          0)
      // uid, relationshipUid and type each get their own index, so a lookup on any one of them can
      // avoid a full scan.
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)", 0)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)", 0)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)", 0)
      // Serves lookups by referenceUid, which the primary key cannot serve because its first
      // column is associatorType.
      driver.execute(null,
          "CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)",
          0)
      // Only this statement uses IF NOT EXISTS. fts5 needs an SQLite build that includes that
      // module, and the unicode61 tokenizer splits text on Unicode word boundaries and folds case.
      // uid is UNINDEXED, so it is stored for returning with matches but cannot be searched. The
      // schema defines no triggers, so this index holds only the rows written to it directly.
      driver.execute(null, """
          |CREATE VIRTUAL TABLE IF NOT EXISTS AssetFTS USING fts5(
          |    uid UNINDEXED,
          |    clientAssetId,
          |    assetDescription,
          |    barcode,
          |    customAttributes,
          |    statusId,
          |    categoryId,
          |    locationId,
          |    tokenize = 'unicode61'
          |)
          """.trimMargin(), 0)
      // Reached only after every statement above has run, since a failing execute throws first.
      // Nothing here wraps the statements in a transaction.
      return QueryResult.Unit
    }

    // Runs no SQL for any oldVersion/newVersion pair, invokes none of the AfterVersion callbacks
    // and returns QueryResult.Unit directly.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
