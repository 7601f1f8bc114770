/*
 * Backs PGProjectDevDatabase with SQLDelight's TransacterImpl, so transactions run on the driver
 * passed in. The nested Schema object reports version 1 and creates six tables by running one
 * statement after another on the driver it is given. Callers reach both the class and its schema
 * through the PGProjectDevDatabase companion, never by naming this internal class.
 */
package com.ixlebex.pgfoundation.feature.binarydata.projectdev.binarydatadata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.binarydata.projectdev.PGProjectDevDatabase

/**
 * Internal implementation class for the DB
 */
internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDevDatabase {
  /**
   * SQLDelight drivers compare this version with the version stored in the database file to decide
   * whether to call create on a new database or migrate on an existing one.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The null identifier means the statement is not cached, and the trailing 0 is its parameter
      // count. trimMargin strips each line up to and including the '|' so the SQL has no
      // indentation. IF NOT EXISTS means that running create on a database that already holds a
      // table keeps the table and its rows rather than failing.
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
      // Apart from uid, every column here is nullable, so a row can be inserted with only its key.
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
      // The key spans three columns, so one uid can appear in many rows. For example, (a, b, X)
      // and (a, b, Y) can both be stored, but inserting (a, b, X) a second time breaks the key.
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
      // Only uid, email, status, the identifier column after lastName and the three INTEGER flag
      // columns are NOT NULL; every other profile field may be absent.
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
      // The composite key stores each user–role pair at most once. No foreign keys are declared,
      // so SQLite does not check that userUid or roleUid exist in User or Role.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // A QueryResult.Value result, as the schema's type parameter requires, marks creation as
      // finished synchronously once the statements above have run.
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
