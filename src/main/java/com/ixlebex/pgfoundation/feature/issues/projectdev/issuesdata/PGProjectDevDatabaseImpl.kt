/*
 * Implements the project database on SQLDelight's TransacterImpl, so transactions go through the
 * driver passed in. Its Schema object builds the local tables: create runs eight CREATE TABLE IF
 * NOT EXISTS statements one after another and reports a finished Unit result at once. The schema
 * is at version 1, and migrate does nothing, so this code leaves the tables of an existing
 * database as they are.
 */
package com.ixlebex.pgfoundation.feature.issues.projectdev.issuesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.issues.projectdev.PGProjectDevDatabase

/**
 * The driver goes to TransacterImpl, which supplies the transaction members that the interface
 * declares.
 */
internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver
): TransacterImpl(driver), PGProjectDevDatabase {
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each statement passes a null identifier, so the driver does not cache it, and 0 parameters
      // because the SQL is fixed. trimMargin removes the leading '|' margin from every line.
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
      // Lists such as permittedAttributes and watcherIds are stored as TEXT. watcherIds defaults
      // to '[]', so inserts that leave it out still satisfy NOT NULL. The customFields line
      // becomes an SQL comment after trimMargin, so the table has no such column. isPublished is
      // an INTEGER flag that defaults to 0.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS GGIssue (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    title TEXT NOT NULL,
          |    displayId INTEGER,
          |    rootCauseUid TEXT,
          |    description TEXT,
          |    status TEXT NOT NULL,
          |    dueDate TEXT,
          |    startDate TEXT,
          |    openedBy TEXT,
          |    openedAt TEXT,
          |    closedBy TEXT,
          |    closedAt TEXT,
          |    createdBy TEXT,
          |    createdAt TEXT,
          |    updatedBy TEXT,
          |    updatedAt TEXT,
          |    locationDetails TEXT,
          |    permittedAttributes TEXT NOT NULL,
          |    permittedActions TEXT NOT NULL,
          |    permittedStatuses TEXT NOT NULL,
          |    typeUid TEXT,
          |    isPublished INTEGER DEFAULT 0,
          |--      customFields TEXT AS List<CustomFieldJson> NOT NULL DEFAULT '[]',
          |    locationUid TEXT,
          |    watcherIds TEXT NOT NULL DEFAULT '[]',
          |    markups TEXT,
          |    latitude REAL DEFAULT NULL,
          |    longitude REAL DEFAULT NULL
          |)
          """.trimMargin(), 0)
      // The columns match GGIssueType's properties. isActive is an INTEGER flag, and
      // fieldsMetadata is TEXT defaulting to '[]', which matches the String side of the Adapter's
      // fieldsMetadata column adapter.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS GGIssueType(
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    categoryUid TEXT NOT NULL,
          |    code TEXT,
          |    fieldsMetadata TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)
      // All columns except uid are nullable, so a location row needs only its uid.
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
      // The key has three columns, so one uid can appear once for each (relationshipUid, type)
      // pair. For example, (A, R, X) and (A, R, Y) can both exist, but a second (A, R, X)
      // conflicts.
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
      // accountAdmin, projectAdmin and executive are required INTEGER flags. Most profile and
      // address columns are nullable.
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
      // Links users to roles by uid. The key on both columns allows each user-role pair only once.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // If a statement fails partway through, the tables created before it remain, because create
      // opens no transaction of its own.
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Performs no migration steps and never calls the AfterVersion callbacks, whatever
      // oldVersion and newVersion are.
      return QueryResult.Unit
    }
  }
}
