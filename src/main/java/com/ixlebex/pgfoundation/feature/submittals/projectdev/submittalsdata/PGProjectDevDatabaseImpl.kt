/*
 * Implements the dev database by inheriting transaction handling from TransacterImpl over the
 * supplied driver and carrying the Schema used to set up the file. Schema.create issues six CREATE
 * TABLE statements, one after another on the same driver: Company, GGLocation, RelationshipEntity,
 * Role, User and UserRole. Schema reports version 1, and its migrate returns without touching the
 * database, so the schema has a single version.
 */
package com.ixlebex.pgfoundation.feature.submittals.projectdev.submittalsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.submittals.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDevDatabase {
  public object Schema : SqlSchema<QueryResult.Value<kotlin.Unit>> {
    /**
     * With migrate doing nothing, raising this number alone changes no existing database; tables
     * created under version 1 keep their old columns.
     */
    override val version: kotlin.Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<kotlin.Unit> {
      // A null identifier tells the driver not to cache a prepared statement, and 0 means no bound
      // parameters. IF NOT EXISTS lets create run against a file that already has the table
      // without failing, but it never alters a table whose columns differ.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null,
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
          """.trimMargin(), 0)
      // The composite key lets one uid appear in many rows, one for each relationshipUid and type
      // pair. SQLite has no boolean type, so the isCreatedLocal and isDeleted flags are INTEGER
      // columns.
      driver.execute(null,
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
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS Role (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    memberGroupId TEXT
          |)
          """.trimMargin(), 0)
      // Inserts must supply email, status, the other NOT NULL text id and the three INTEGER admin
      // flags; every other column may be left null.
      driver.execute(null,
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
          """.trimMargin(), 0)
      // The composite key stops the same user and role pair from being stored twice. No foreign
      // keys are declared, so rows are not checked against User or Role.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // QueryResult.Unit is the synchronous result that matches the Value<Unit> return type.
      return QueryResult.Unit
    }

    /**
     * The old and new versions are ignored and the AfterVersion callbacks are never invoked, so a
     * call with oldVersion 1 and newVersion 2 leaves the database as it was.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: kotlin.Long,
      newVersion: kotlin.Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<kotlin.Unit> = QueryResult.Unit
  }
}
