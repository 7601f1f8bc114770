/*
 * Connects the Specs queries to a driver and defines the version-1 database schema. The Schema
 * object creates seven tables with CREATE TABLE IF NOT EXISTS, so running create against a
 * database that already has them leaves those tables and their rows untouched. Only Specs has a
 * query class here. The single driver passed in backs both the transactions inherited from
 * TransacterImpl and the Specs statements.
 */
package com.ixlebex.pgfoundation.feature.specs.projectdev.specsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.specs.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.feature.specs.projectdev.Specs
import com.ixlebex.pgfoundation.feature.specs.projectdev.SpecsQueries

internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
  SpecsAdapter: Specs.Adapter
) : TransacterImpl(driver), PGProjectDevDatabase {
  /**
   * The queries object shares this database's driver, so Specs writes and transactions opened on
   * this database go through the same driver.
   */
  override val specsQueries: SpecsQueries = SpecsQueries(driver, SpecsAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each table statement runs with a null identifier and zero parameters, and trimMargin
      // strips the leading '|' margin characters before the SQL reaches the driver.
      driver.execute(
          null,
          """
          |CREATE TABLE IF NOT EXISTS Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(),
          0
      )
      driver.execute(
          null,
          """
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
          """.trimMargin(),
          0
      )
      // The composite key lets one uid appear several times, once for each distinct
      // relationshipUid and type pair.
      driver.execute(
          null,
          """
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
          """.trimMargin(),
          0
      )
      driver.execute(
          null,
          """
          |CREATE TABLE IF NOT EXISTS Role (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    memberGroupId TEXT
          |)
          """.trimMargin(),
          0
      )
      // The defaults (0 for version and the page numbers, 1 for versionCount) apply only when an
      // insert omits those columns. The upsert in SpecsQueries binds all 18 columns, so these
      // defaults never take effect through it.
      driver.execute(
          null,
          """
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
          """.trimMargin(),
          0
      )
      driver.execute(
          null,
          """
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
          """.trimMargin(),
          0
      )
      // The composite key allows each user-role pairing only once, while a user may hold many
      // roles and a role may belong to many users.
      driver.execute(
          null,
          """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(),
          0
      )
      // Create finishes only after all seven statements have run in order; a failing statement
      // stops the remaining ones.
      return QueryResult.Unit
    }

    // This runs no statements for any oldVersion and newVersion pair, and it never invokes the
    // supplied callbacks.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit

    // The version reported here is 1, which is the version the create statements produce.
    override val version: Long
      get() = 1
  }
}
