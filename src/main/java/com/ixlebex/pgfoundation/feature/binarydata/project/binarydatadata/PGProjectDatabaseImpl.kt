/*
 * Wraps one SqlDriver as the project database and defines the schema that database expects. The
 * constructor takes one column adapter per table and passes each to that table's query object, so
 * every query object runs its statements through the same driver. Transactions come from the
 * TransacterImpl base. The nested Schema object reports version 1 and, in a fixed order, creates
 * twelve tables, two views and twelve indexes on an empty database; its migrate step runs nothing.
 * The query objects' statements can only succeed once create has run on the driver.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project.binarydatadata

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
import com.ixlebex.pgfoundation.feature.binarydata.project.PGProjectDatabase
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
 * Each adapter converts between the Kotlin types of one table's rows and the column values SQLite
 * stores. RoleAdapter is passed to two query objects, roleQueries and userRoleQueries, so both
 * read and write Role columns the same way.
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
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * BinaryDataQueries is the only query object given adapters for two tables, BinaryData and
   * BinaryDataState.
   */
  override val binaryDataQueries: BinaryDataQueries = BinaryDataQueries(driver,
      BinaryDataAdapter, BinaryDataStateAdapter)

  override val binaryDownloadOptionQueries: BinaryDownloadOptionQueries =
      BinaryDownloadOptionQueries(driver, BinaryDownloadOptionAdapter)

  override val binaryDownloadPreferenceOptionQueries: BinaryDownloadPreferenceOptionQueries =
      BinaryDownloadPreferenceOptionQueries(driver,
      BinaryDownloadPreferenceOptionAdapter)

  override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver, GGLocationAdapter)

  override val orphanDataQueries: OrphanDataQueries = OrphanDataQueries(driver, OrphanDataAdapter)

  override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  /**
   * UserRoleQueries gets the same RoleAdapter instance as roleQueries, next to its own
   * UserRoleAdapter.
   */
  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  /**
   * A singleton, so every caller that asks for the schema gets the same version number and the
   * same create and migrate logic.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    // Tables are created first and indexes last, because CREATE INDEX fails when its table does
    // not exist yet. Each call passes a null identifier and 0 parameters, so there are no bind
    // arguments. All tables except BinaryDownloadPreferenceOption lack IF NOT EXISTS, so running
    // create on a database that already has them fails at the first such CREATE TABLE.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // relativeFilePath is UNIQUE, so inserting a second row with an existing path violates the
      // constraint unless the query resolves the conflict. Boolean-like columns are INTEGER, and
      // FALSE is stored as 0.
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
          """.trimMargin(), 0)
      // BinaryDataState shares its uid key with BinaryData but declares no foreign key, so the two
      // rows are linked only by holding equal uid values. Deleting one leaves the other in place.
      driver.execute(null, """
          |CREATE TABLE BinaryDataState (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    status TEXT NOT NULL,
          |    priority INTEGER NOT NULL,
          |    overwrite INTEGER DEFAULT FALSE NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE BinaryDownloadOption (
          |    type TEXT PRIMARY KEY NOT NULL
          |)
          """.trimMargin(), 0)
      // Only this table uses IF NOT EXISTS.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS BinaryDownloadPreferenceOption(
          |    type TEXT PRIMARY KEY NOT NULL,
          |    policy TEXT NOT NULL,
          |    lastPolicyCheckSync TEXT
          |)
          """.trimMargin(), 0)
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
      // storageUrn is the key, so each storage location can be listed at most once, whatever its
      // operationUid.
      driver.execute(null, """
          |CREATE TABLE OrphanData (
          |	storageUrn TEXT PRIMARY KEY NOT NULL,
          |	operationUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The key spans uid, relationshipUid and type. One uid can appear in many rows with
      // different partners or types, but a repeat of the same triple is rejected.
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
      // companyId has no foreign key. The company_list_models view matches it against Company.uid.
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
      // All five columns form the key, so the whole row is its identity. An exact duplicate
      // association is rejected, while rows that differ only in associationType can coexist.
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
      // Pairs users with roles. The composite key stops the same user from getting the same role
      // twice.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // The LEFT JOIN keeps companies that have no users, and COUNT(User.uid) skips the NULL from
      // the unmatched join. So a company with three users shows members 3, and one with none shows
      // members 0 instead of vanishing.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Works the same way for roles: a role with no UserRole rows appears with members 0. GROUP
      // BY Role.uid gives one row per role.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // BinaryDataState gets three indexes here: one on priority, one on status, and one
      // composite.
      driver.execute(null, "CREATE INDEX binary_dequeue_download_sort_index ON BinaryDataState (priority)", 0)
      driver.execute(null, "CREATE INDEX binary_dequeue_download_filter_index ON BinaryDataState (status)", 0)
      // Ordering by status and then priority descending lets a query filter on one status and read
      // the highest priorities first, with no separate sort.
      driver.execute(null, """
          |CREATE INDEX binarydatastate_status_priority_index ON BinaryDataState(status, priority DESC)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX binary_parentUid_index ON BinaryData(parentUid)", 0)
      // Leading with ownerUid, this index also serves lookups by ownerUid alone, or by ownerUid
      // and type.
      driver.execute(null, "CREATE INDEX binarydata_owneruid_type_revision ON BinaryData(ownerUid, type, revision)", 0)
      driver.execute(null, "CREATE INDEX binarydata_type ON BinaryData(type)", 0)
      driver.execute(null, "CREATE INDEX binarydata_downloadURL_relativeFilePath ON BinaryData(downloadURL, relativeFilePath)", 0)
      // This partial index leaves out rows whose parentId is NULL. A lookup such as parentId = ?
      // can use it, but a search for parentId IS NULL cannot.
      driver.execute(null, "CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL", 0)
      driver.execute(null, "CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)", 0)
      driver.execute(null, "CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)", 0)
      driver.execute(null, "CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)", 0)
      driver.execute(null, "CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)", 0)
      return QueryResult.Unit
    }

    // The body runs no statements and calls none of the callbacks, whatever oldVersion and
    // newVersion are.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      return QueryResult.Unit
    }
  }
}
