/*
 * Builds the project database layer on top of a single SqlDriver. PGProjectDatabaseImpl hands that
 * driver, plus the matching column adapters, to one query object per table, and inherits
 * transaction handling from TransacterImpl over the same driver, so work from different query
 * objects can share one transaction. The nested Schema object creates fifteen tables, two
 * member-count views and the supporting indexes in one pass, and reports version 1. The schema and
 * newInstance extensions on PGProjectDatabase::class expose that schema and constructor to callers
 * that only see the interface. The tables Schema.create makes must exist before any query object
 * runs.
 */
package com.ixlebex.pgfoundation.feature.specs.project.specsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOptionQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOptionQueries
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanDataQueries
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
import com.ixlebex.pgfoundation.feature.specs.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWordsQueries
import com.ixlebex.pgfoundation.feature.specs.project.Specs
import com.ixlebex.pgfoundation.feature.specs.project.SpecsQueries
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearchQueries
import kotlin.reflect.KClass

/**
 * Each adapter parameter converts custom column types for its table. Every query object below
 * receives the same driver that is passed to TransacterImpl, so a transaction opened on this
 * instance also covers statements issued through any of those query objects.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  BinaryDataAdapter: BinaryData.Adapter,
  BinaryDataStateAdapter: BinaryDataState.Adapter,
  BinaryDownloadOptionAdapter: BinaryDownloadOption.Adapter,
  BinaryDownloadPreferenceOptionAdapter: BinaryDownloadPreferenceOption.Adapter,
  CompanyAdapter: Company.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  OrphanDataAdapter: OrphanData.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  SpecificationSearchWordsAdapter: SpecificationSearchWords.Adapter,
  SpecsAdapter: Specs.Adapter,
  SpecsSearchAdapter: SpecsSearch.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Takes adapters for both BinaryData and BinaryDataState, because its queries read or write
   * columns of both tables.
   */
  public override val binaryDataQueries: BinaryDataQueries = BinaryDataQueries(driver,
      BinaryDataAdapter, BinaryDataStateAdapter)

  public override val binaryDownloadOptionQueries: BinaryDownloadOptionQueries =
      BinaryDownloadOptionQueries(driver, BinaryDownloadOptionAdapter)

  public override val binaryDownloadPreferenceOptionQueries: BinaryDownloadPreferenceOptionQueries
      = BinaryDownloadPreferenceOptionQueries(driver, BinaryDownloadPreferenceOptionAdapter)

  public override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  public override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver,
      GGLocationAdapter)

  public override val orphanDataQueries: OrphanDataQueries = OrphanDataQueries(driver,
      OrphanDataAdapter)

  public override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  public override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  public override val specificationSearchWordsQueries: SpecificationSearchWordsQueries =
      SpecificationSearchWordsQueries(driver, SpecificationSearchWordsAdapter)

  public override val specsQueries: SpecsQueries = SpecsQueries(driver, SpecsAdapter)

  public override val specsSearchQueries: SpecsSearchQueries = SpecsSearchQueries(driver,
      SpecsSearchAdapter)

  public override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  public override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  /**
   * RoleAdapter is shared with roleQueries, so any change to how Role columns are converted
   * affects both query objects.
   */
  public override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  /**
   * Holds the full DDL in one object; the database reports version 1, and create builds the whole
   * layout from scratch.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Runs each statement in a fixed order: tables first, then the views that read them, then
    // indexes, since CREATE INDEX fails on a table that does not exist yet. Only
    // BinaryDownloadPreferenceOption uses IF NOT EXISTS, so create expects an empty database;
    // running it twice stops at the first plain CREATE TABLE.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // relativeFilePath is UNIQUE, so two BinaryData rows can never point at the same local path,
      // even with different uids; an insert that repeats a path hits the constraint. The boolean
      // columns default to FALSE, which SQLite stores as the integer 0.
      driver.execute(null, """
          |CREATE TABLE BinaryData (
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
          """.trimMargin(), 0, null)
      // Keeps one row per uid that holds the mutable download status and priority. The copied
      // initialPriority and overwritable columns in BinaryData exist so this table can be filled
      // from it in SQL.
      driver.execute(null, """
          |CREATE TABLE BinaryDataState (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    status TEXT NOT NULL,
          |    priority INTEGER NOT NULL,
          |    overwrite INTEGER DEFAULT FALSE NOT NULL
          |)
          """.trimMargin(), 0, null)
      driver.execute(null, """
          |CREATE TABLE BinaryDownloadOption (
          |    type TEXT PRIMARY KEY NOT NULL
          |)
          """.trimMargin(), 0, null)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BinaryDownloadPreferenceOption(
          |    type TEXT PRIMARY KEY NOT NULL,
          |    policy TEXT NOT NULL,
          |    lastPolicyCheckSync TEXT
          |)
          """.trimMargin(), 0, null)
      driver.execute(null, """
          |CREATE TABLE Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0, null)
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
          """.trimMargin(), 0, null)
      // Keyed by storageUrn, so each storage location can be recorded only once, whatever
      // operationUid it is tied to.
      driver.execute(null, """
          |CREATE TABLE OrphanData (
          |	storageUrn TEXT PRIMARY KEY NOT NULL,
          |	operationUid TEXT NOT NULL
          |)
          """.trimMargin(), 0, null)
      // The composite key lets one uid appear in several rows, provided each row has a different
      // relationshipUid or type; an exact repeat of all three is rejected.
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
          """.trimMargin(), 0, null)
      driver.execute(null, """
          |CREATE TABLE Role (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    memberGroupId TEXT
          |)
          """.trimMargin(), 0, null)
      driver.execute(null, """
          |CREATE TABLE SpecificationSearchWords (
          |    wordKey TEXT PRIMARY KEY NOT NULL,
          |    wordData TEXT NOT NULL
          |)
          """.trimMargin(), 0, null)
      // version defaults to 0 and versionCount to 1, so a row inserted without them counts as one
      // version at version 0.
      driver.execute(null, """
          |CREATE TABLE Specs (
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
          |    versionSetName TEXT NOT NULL DEFAULT '',
          |    issuedDate TEXT,
          |    versionCount INTEGER NOT NULL DEFAULT 1
          |    )
          """.trimMargin(), 0, null)
      driver.execute(null, """
          |CREATE TABLE SpecsSearch (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT,
          |    createdBy TEXT,
          |    lastModifiedAt TEXT,
          |    lastModifiedBy TEXT,
          |    projectId TEXT NOT NULL,
          |    indexFileBucketKey TEXT NOT NULL,
          |    indexFileObjectKey TEXT NOT NULL,
          |    specFileBucketKey TEXT NOT NULL,
          |    specFileObjectKey TEXT NOT NULL
          |)
          """.trimMargin(), 0, null)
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
          """.trimMargin(), 0, null)
      // All five columns form the key, so the same associator and reference pair can hold several
      // association types but never the same one twice.
      driver.execute(null, """
          |CREATE TABLE UserOrGroupAssociation (
          |    associatorType TEXT NOT NULL,
          |    associatorUid TEXT NOT NULL,
          |    referenceType TEXT NOT NULL,
          |    referenceUid TEXT NOT NULL,
          |    associationType TEXT NOT NULL,
          |    PRIMARY KEY (associatorType, associatorUid, referenceType, referenceUid, associationType)
          |)
          """.trimMargin(), 0, null)
      // The pair key prevents a role from being linked to the same user more than once, which
      // keeps the member count in role_list_models from counting duplicates.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0, null)
      // The LEFT JOIN keeps companies that have no users. For example, a company whose uid appears
      // as companyId on two User rows gives members 2. A company with no matching users joins to
      // one row with a NULL User.uid, and COUNT skips NULL, so it gives members 0.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0, null)
      // Works the same way as company_list_models, but counts UserRole rows per role. A role with
      // no assignments still appears, with members 0.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0, null)
      // Creates separate single-column indexes on priority and status, followed by a composite
      // (status, priority DESC) index. The composite index serves a status filter ordered by
      // descending priority from one index.
      driver.execute(null,
          "CREATE INDEX binary_dequeue_download_sort_index ON BinaryDataState (priority)", 0, null)
      driver.execute(null,
          "CREATE INDEX binary_dequeue_download_filter_index ON BinaryDataState (status)", 0, null)
      driver.execute(null,
          "CREATE INDEX binarydatastate_status_priority_index ON BinaryDataState(status, priority DESC)",
          0, null)
      driver.execute(null, "CREATE INDEX binary_parentUid_index ON BinaryData(parentUid)", 0, null)
      // Column order matches lookups that fix ownerUid and type and then filter or sort by
      // revision. A query on type alone is covered by the separate binarydata_type index instead.
      driver.execute(null,
          "CREATE INDEX binarydata_owneruid_type_revision ON BinaryData(ownerUid, type, revision)",
          0, null)
      driver.execute(null, "CREATE INDEX binarydata_type ON BinaryData(type)", 0, null)
      driver.execute(null,
          "CREATE INDEX binarydata_downloadURL_relativeFilePath ON BinaryData(downloadURL, relativeFilePath)",
          0, null)
      // Partial index: rows whose parentId is NULL are left out, so it speeds lookups of children
      // by parent but cannot serve a search for rows with no parent.
      driver.execute(null,
          "CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL",
          0, null)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)", 0, null)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)", 0,
          null)
      driver.execute(null,
          "CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)", 0, null)
      driver.execute(null,
          "CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)",
          0, null)
      // Returns the synchronous Unit result, since every statement above ran through the driver
      // before this point.
      return QueryResult.Unit
    }

    // Runs no statements and returns at once; with version at 1, a database is only ever built by
    // create.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit

    public override val version: Long
      get() = 1
  }
}

/**
 * Lets callers get the schema through PGProjectDatabase::class.schema without naming the internal
 * implementation class.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDatabaseImpl.Schema

/**
 * Builds the database and returns it typed as the interface. Every adapter has its own type, so
 * passing them in the wrong order fails to compile rather than mixing up tables. The suppressions
 * cover the capitalized parameter names and the other style warnings this long forwarding
 * signature triggers.
 */
@Suppress(
    "ClassName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
    "UNUSED_VARIABLE",
    "LocalVariableName",
    "REDUNDANT_ELSE_IN_WHEN",
)
internal fun KClass<PGProjectDatabase>.newInstance(
    driver: SqlDriver,
    BinaryDataAdapter: BinaryData.Adapter,
    BinaryDataStateAdapter: BinaryDataState.Adapter,
    BinaryDownloadOptionAdapter: BinaryDownloadOption.Adapter,
    BinaryDownloadPreferenceOptionAdapter: BinaryDownloadPreferenceOption.Adapter,
    CompanyAdapter: Company.Adapter,
    GGLocationAdapter: GGLocation.Adapter,
    OrphanDataAdapter: OrphanData.Adapter,
    RelationshipEntityAdapter: RelationshipEntity.Adapter,
    RoleAdapter: Role.Adapter,
    SpecificationSearchWordsAdapter: SpecificationSearchWords.Adapter,
    SpecsAdapter: Specs.Adapter,
    SpecsSearchAdapter: SpecsSearch.Adapter,
    UserAdapter: User.Adapter,
    UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
    UserRoleAdapter: UserRole.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(
    driver,
    BinaryDataAdapter,
    BinaryDataStateAdapter,
    BinaryDownloadOptionAdapter,
    BinaryDownloadPreferenceOptionAdapter,
    CompanyAdapter,
    GGLocationAdapter,
    OrphanDataAdapter,
    RelationshipEntityAdapter,
    RoleAdapter,
    SpecificationSearchWordsAdapter,
    SpecsAdapter,
    SpecsSearchAdapter,
    UserAdapter,
    UserOrGroupAssociationAdapter,
    UserRoleAdapter
)
