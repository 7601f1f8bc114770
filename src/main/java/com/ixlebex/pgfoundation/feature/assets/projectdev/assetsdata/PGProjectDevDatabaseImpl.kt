/*
 * Defines the development project database as a TransacterImpl bound to a SqlDriver, so its
 * transaction handling comes from TransacterImpl. A nested Schema object reports version 1 and
 * builds six tables: Company, GGLocation, RelationshipEntity, Role, User and UserRole. migrate
 * runs no statements, which leaves create as the only place these tables are defined.
 */
package com.ixlebex.pgfoundation.feature.assets.projectdev.assetsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.assets.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), PGProjectDevDatabase {
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    /**
     * Under SQLDelight, databases already at an older version are upgraded through migrate rather
     * than create, so raising this number needs matching steps there.
     */
    override val version: Long
      get() = 1

    /**
     * Each statement goes to the driver with a null identifier, so it is not cached, and with 0
     * bound parameters. trimMargin strips the leading bars. IF NOT EXISTS lets this run against a
     * database that already has these tables, but an existing table keeps its old columns.
     */
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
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
      // Every GGLocation column except uid is nullable, so a row can hold only its key.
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
      // The three-column key lets one uid appear once per relationshipUid and type pair. For
      // example, (a, r1, X) and (a, r1, Y) are separate rows, while inserting (a, r1, X) a second
      // time breaks the key.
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
      // User requires uid, email, status and the three INTEGER flags among others, while the name,
      // address and phone fields may be null.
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
      // The key on (userUid, roleUid) lets a user hold several roles but rejects the same pairing
      // twice. Neither column is declared as a foreign key.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    /**
     * Returns the unit result for any oldVersion and newVersion pair without touching the
     * database.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
