/*
 * Backs the database interface with a private implementation and the SQL schema that creates its
 * tables. The two KClass extensions let code outside this file reach the private class:
 * newInstance wraps a driver, and schema returns the singleton Schema object. Schema creates six
 * tables, reports version 1 and performs no migration.
 */
package com.ixlebex.pgfoundation.feature.rfis.projectdev.rfisdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.rfis.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver):
    PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver)

/**
 * Every access returns the same Schema object.
 */
internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Transaction handling comes from TransacterImpl over the given driver, and no queries are
 * declared here.
 */
private class PGProjectDevDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), PGProjectDevDatabase {
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    /**
     * Because migrate does nothing, raising this number also needs matching migration steps, or
     * existing databases keep their current tables.
     */
    override val version: Long
      get() = 1

    /**
     * Runs six CREATE TABLE statements in order, with no cache identifier (null) and no bound
     * parameters (0). Because each statement uses IF NOT EXISTS, running it again leaves existing
     * tables and their rows untouched.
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
      // Only uid is required here, and every other column, including the INTEGER ones, may be
      // NULL.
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
      // With this composite key, one uid can appear many times as long as each (relationshipUid,
      // type) pair differs. The is-prefixed columns are INTEGER because SQLite has no boolean
      // type.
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
      // Seven columns are required: uid, email, autodeskId, status, accountAdmin, projectAdmin and
      // executive. All the others may be NULL.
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
      // The composite key stops the same user and role pair from being stored twice, and no
      // foreign keys tie these columns to User or Role.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Only one schema version exists, so there is nothing to migrate.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
