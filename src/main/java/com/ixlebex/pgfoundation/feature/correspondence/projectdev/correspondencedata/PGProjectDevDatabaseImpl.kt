/*
 * Supplies the private implementation and schema behind the correspondence PGProjectDevDatabase
 * interface. TransacterImpl provides the transaction methods over the given driver, and the nested
 * Schema creates six tables at version 1. Outside this file, the private class can be reached only
 * through the two KClass extensions at the bottom, which the interface's companion calls.
 */
package com.ixlebex.pgfoundation.feature.correspondence.projectdev.correspondencedata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.correspondence.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

private class PGProjectDevDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), PGProjectDevDatabase {

    /**
     * Every table is created with IF NOT EXISTS, so running create against a database that already
     * has these tables leaves them and their rows untouched.
     */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // A null identifier and 0 parameters make the driver run each statement as plain SQL
            // without caching it as a prepared statement.
            driver.execute(null, "CREATE TABLE IF NOT EXISTS Company (\n    uid TEXT PRIMARY KEY NOT NULL,\n    name TEXT NOT NULL,\n    createdAt TEXT NOT NULL,\n    updatedAt TEXT NOT NULL,\n    memberGroupId TEXT,\n    imageUrl TEXT\n)", 0)
            driver.execute(null, "CREATE TABLE IF NOT EXISTS GGLocation (\n    uid TEXT PRIMARY KEY NOT NULL,\n    parentId TEXT,\n    type TEXT,\n    name TEXT,\n    description TEXT,\n    barcode TEXT,\n    locationOrder INTEGER,\n    documentCount INTEGER,\n    areaDefined INTEGER\n)", 0)
            // With a composite key, one uid can appear once for each pair of relationshipUid and
            // type.
            driver.execute(null, "CREATE TABLE IF NOT EXISTS RelationshipEntity (\n    uid TEXT NOT NULL,\n    createdOn TEXT NOT NULL,\n    type TEXT NOT NULL,\n    domain TEXT NOT NULL,\n    relationshipUid TEXT NOT NULL,\n    isCreatedLocal INTEGER NOT NULL,\n    isDeleted INTEGER NOT NULL,\n    PRIMARY KEY (uid, relationshipUid, type)\n)", 0)
            driver.execute(null, "CREATE TABLE IF NOT EXISTS Role (\n    uid TEXT PRIMARY KEY NOT NULL,\n    name TEXT NOT NULL,\n    createdAt TEXT NOT NULL,\n    updatedAt TEXT NOT NULL,\n    status TEXT NOT NULL,\n    memberGroupId TEXT\n)", 0)
            driver.execute(null, "CREATE TABLE IF NOT EXISTS User (\n    uid TEXT PRIMARY KEY NOT NULL,\n    email TEXT NOT NULL,\n    name TEXT,\n    firstName TEXT,\n    lastName TEXT,\n    autodeskId TEXT NOT NULL,\n    analyticsId TEXT,\n    addressLine1 TEXT,\n    addressLine2 TEXT,\n    city TEXT,\n    stateOrProvince TEXT,\n    postalCode TEXT,\n    country TEXT,\n    jobTitle TEXT,\n    industry TEXT,\n    aboutMe TEXT,\n    imageUrl TEXT,\n    phoneNumber TEXT,\n    phoneType TEXT,\n    phoneExtension TEXT,\n    companyId TEXT,\n    status TEXT NOT NULL,\n    accountAdmin INTEGER NOT NULL,\n    projectAdmin INTEGER NOT NULL,\n    executive INTEGER NOT NULL,\n    ixleBexUid TEXT\n)", 0)
            // The composite key lets a user hold each role at most once, and no foreign keys are
            // declared, so rows can name users or roles that are absent.
            driver.execute(null, "CREATE TABLE IF NOT EXISTS UserRole (\n    userUid TEXT NOT NULL,\n    roleUid TEXT NOT NULL,\n    PRIMARY KEY (userUid, roleUid)\n)", 0)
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

/**
 * Returns the same Schema object whatever T is, and the receiver class only selects this
 * extension.
 */
val <T : PGProjectDevDatabase> KClass<T>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDevDatabaseImpl.Schema

/**
 * Ignores T and builds a new PGProjectDevDatabaseImpl on each call, so separate calls give
 * separate transacters over the same driver.
 */
fun <T : PGProjectDevDatabase> KClass<T>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabaseImpl(driver)
