/*
 * Builds the SQLDelight database object for project data. One class holds seven query objects,
 * each made from the same SqlDriver and its table's column adapter, and inherits transaction
 * handling from TransacterImpl. Its nested Schema creates seven tables, two counting views and
 * five indexes in one pass at version 1, and its migration does nothing. Two extensions on the
 * interface's KClass return that schema and build the instance. Queries only work once
 * Schema.create has run against the database behind the driver.
 */
package com.ixlebex.pgfoundation.feature.misc.project.miscdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.CompanyQueries
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.GGLocationQueries
import com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase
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
 * Every query object shares the one driver passed here, so statements from any of them join the
 * same transactions opened through this transacter.
 */
internal class PGProjectDatabaseImpl(
      driver: SqlDriver,
      companyAdapter: Company.Adapter,
      gGLocationAdapter: GGLocation.Adapter,
      relationshipEntityAdapter: RelationshipEntity.Adapter,
      roleAdapter: Role.Adapter,
      userAdapter: User.Adapter,
      userOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      userRoleAdapter: UserRole.Adapter
) : TransacterImpl(driver), PGProjectDatabase {
  override val companyQueries: CompanyQueries = CompanyQueries(driver, companyAdapter)

  override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver, gGLocationAdapter)

  override val relationshipEntityQueries: RelationshipEntityQueries =
        RelationshipEntityQueries(driver, relationshipEntityAdapter)

  override val roleQueries: RoleQueries = RoleQueries(driver, roleAdapter)

  override val userQueries: UserQueries = UserQueries(driver, userAdapter)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
        UserOrGroupAssociationQueries(driver, userOrGroupAssociationAdapter)

  /**
   * This is the only query object given a second adapter; it receives the role adapter as well as
   * its own.
   */
  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, userRoleAdapter, roleAdapter)

  /**
   * The version reported here is what the driver compares against a stored version to decide
   * between create and migrate.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Each statement is passed a null identifier and zero bound parameters, so it runs once with
    // nothing bound.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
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
      // The key spans uid, relationshipUid and type, so one uid may appear in many rows as long as
      // each pairs it with a different relationship and type. Inserting an identical triple
      // violates the key.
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
      // All five columns form the key, so the same associator and reference may be linked once for
      // each distinct associationType.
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
      // The composite key lets a user hold many roles but each role only once.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // LEFT JOIN keeps companies with no users. Their single joined row has a NULL User.uid,
      // which COUNT skips, giving members 0; a company with three matching users gives 3. Grouping
      // by the primary key gives one row per company.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Same pattern as the company view: a role with no UserRole rows reports members 0,
      // otherwise the count of its user links.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // The WHERE clause makes this a partial index, covering only rows that have a parent, so
      // rows with a NULL parentId add no entries.
      driver.execute(null, """CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL""",
            0)
      // The indexes are created after their tables because CREATE INDEX fails on a table that does
      // not exist yet.
      driver.execute(null, """CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)""", 0)
      driver.execute(null, """CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)""", 0)
      driver.execute(null, """CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)""", 0)
      driver.execute(null, """CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)""",
            0)
      // Returns the shared Unit result once every statement has run; a failing statement throws
      // before this point, leaving whatever was created earlier.
      return QueryResult.Unit
    }

    // Executes no statement for any pair of versions and does not invoke the callbacks, so opening
    // an existing database leaves its tables as they are.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

/**
 * Lets callers reach the schema as PGProjectDatabase::class.schema without naming the
 * implementation class, which is internal.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Passes the adapters through in the same order the constructor declares them, returning the
 * implementation typed as the public interface.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  companyAdapter: Company.Adapter,
  gGLocationAdapter: GGLocation.Adapter,
  relationshipEntityAdapter: RelationshipEntity.Adapter,
  roleAdapter: Role.Adapter,
  userAdapter: User.Adapter,
  userOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  userRoleAdapter: UserRole.Adapter
): PGProjectDatabase = PGProjectDatabaseImpl(driver, companyAdapter, gGLocationAdapter,
      relationshipEntityAdapter, roleAdapter, userAdapter, userOrGroupAssociationAdapter, userRoleAdapter)
