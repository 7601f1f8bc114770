/*
 * Defines the SQLDelight database for this module's development data. The class passes its driver
 * to TransacterImpl for transaction handling. The nested Schema builds six tables through that
 * same driver. The two KClass extensions at the end give callers access to the schema and to new
 * instances without naming the internal class. The tables exist only after Schema.create has run
 * against the driver.
 */
package com.ixlebex.pgfoundation.feature.misc.projectdev.miscdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal class PGProjectDevDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), PGProjectDevDatabase {
    /**
     * Reports schema version 1, and create builds every table from scratch.
     */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // A null identifier means the driver caches no prepared statement, and 0 is the
            // parameter count because the DDL binds nothing. trimMargin strips each line up to its
            // leading pipe, and IF NOT EXISTS leaves any existing table untouched.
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

            // The composite key is uid, relationshipUid and type, so one uid may own many rows but
            // inserting the same triple twice violates the key.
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

            // Besides uid, email, status and the accountAdmin, projectAdmin and executive columns
            // are NOT NULL among others, so an insert that omits them fails.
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

            // Links users to roles, and the pair key stores each user-role link only once. No
            // foreign key ties it to the User or Role tables.
            driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS UserRole (
            |    userUid TEXT NOT NULL,
            |    roleUid TEXT NOT NULL,
            |    PRIMARY KEY (userUid, roleUid)
            |)
            """.trimMargin(), 0)
            // QueryResult.Unit is an immediate result that carries no value.
            return QueryResult.Unit
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}

/**
 * Lets callers write PGProjectDevDatabase::class.schema to reach Schema.
 */
internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDevDatabaseImpl.Schema

/**
 * Each call wraps the given driver in a new PGProjectDevDatabaseImpl, and nothing is kept between
 * calls.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver)
