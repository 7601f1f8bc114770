/*
 * Supplies the private implementation behind PGProjectDevDatabase and its schema. The two KClass
 * extensions ignore their receiver and are what the public companion calls: getSchema hands back
 * the singleton Schema object, and newInstance wraps a driver in a new PGProjectDevDatabaseImpl.
 * That class gets all of its transaction support from TransacterImpl. Schema.create builds six
 * tables in one pass, and migrate leaves an existing database as it is, so the table layout comes
 * only from create.
 */
package com.ixlebex.pgfoundation.feature.meetings.projectdev.meetingsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.meetings.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

/**
 * The receiver is never read, so any class reference yields the same Schema object.
 */
internal fun KClass<*>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = PGProjectDevDatabaseImpl.Schema

internal fun KClass<*>.newInstance(driver: SqlDriver): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver)

/**
 * Adds no members of its own; TransacterImpl, built on the given driver, supplies the transaction
 * and transactionWithResult that the interface requires.
 */
private class PGProjectDevDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), PGProjectDevDatabase {
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        /**
         * Always 1, since the getter returns a constant; it is paired with the migrate below,
         * which does nothing.
         */
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Each statement passes a null identifier, so the driver prepares it fresh and does
            // not cache it, and 0 parameters, because nothing is bound. IF NOT EXISTS lets create
            // run against a database that already has these tables without failing. trimMargin
            // strips everything up to and including each '|', so the SQL carries none of the
            // source indentation.
            driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS Company (
                |    uid TEXT PRIMARY KEY NOT NULL,
                |    name TEXT NOT NULL,
                |    createdAt TEXT NOT NULL,
                |    updatedAt TEXT NOT NULL,
                |    memberGroupId TEXT,
                |    imageUrl TEXT
                |)""".trimMargin(), 0)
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
                |)""".trimMargin(), 0)
            // The key spans uid, relationshipUid and type, so the same two uids can be linked once
            // per type; inserting the same triple a second time violates the key.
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
                |)""".trimMargin(), 0)
            driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS Role (
                |    uid TEXT PRIMARY KEY NOT NULL,
                |    name TEXT NOT NULL,
                |    createdAt TEXT NOT NULL,
                |    updatedAt TEXT NOT NULL,
                |    status TEXT NOT NULL,
                |    memberGroupId TEXT
                |)""".trimMargin(), 0)
            // Only seven columns, uid and email among them, are NOT NULL; a row can leave every
            // other column null.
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
                |)""".trimMargin(), 0)
            // The composite key lets a user hold many roles and a role belong to many users, but
            // it allows each pairing only once.
            driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS UserRole (
                |    userUid TEXT NOT NULL,
                |    roleUid TEXT NOT NULL,
                |    PRIMARY KEY (userUid, roleUid)
                |)""".trimMargin(), 0)
            // Reached only after all six statements have run in the order shown.
            return QueryResult.Unit
        }

        /**
         * Runs no statements and never invokes the AfterVersion callbacks, whatever oldVersion and
         * newVersion are.
         */
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
