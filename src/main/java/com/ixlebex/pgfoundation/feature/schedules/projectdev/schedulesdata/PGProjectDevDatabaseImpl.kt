/*
 * Defines the concrete database, which gets its transaction handling from SQLDelight's
 * TransacterImpl over the given driver, together with a version 1 schema that creates six tables.
 * Callers reach it only through PGProjectDevDatabase's companion, which passes a driver to the
 * constructor and exposes Schema. Schema.create must have run against a database before queries on
 * these tables can succeed.
 */
package com.ixlebex.pgfoundation.feature.schedules.projectdev.schedulesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.schedules.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), PGProjectDevDatabase {
    /**
     * A single stateless schema object is shared by every database instance.
     */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // A null identifier means the driver does not cache this statement, and 0 is the count
            // of bound parameters. IF NOT EXISTS leaves an existing Company table unchanged, so
            // create can run again without failing.
            driver.execute(null, """
                CREATE TABLE IF NOT EXISTS Company (
                    uid TEXT PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    createdAt TEXT NOT NULL,
                    updatedAt TEXT NOT NULL,
                    memberGroupId TEXT,
                    imageUrl TEXT
                )
            """.trimIndent(), 0)

            // Only uid is required in GGLocation, and every other column may be null.
            driver.execute(null, """
                CREATE TABLE IF NOT EXISTS GGLocation (
                    uid TEXT PRIMARY KEY NOT NULL,
                    parentId TEXT,
                    type TEXT,
                    name TEXT,
                    description TEXT,
                    barcode TEXT,
                    locationOrder INTEGER,
                    documentCount INTEGER,
                    areaDefined INTEGER
                )
            """.trimIndent(), 0)

            // The key spans uid, relationshipUid and type, so one uid can hold several rows as
            // long as the pair of relationshipUid and type differs. A second row matching all
            // three is rejected as a duplicate key.
            driver.execute(null, """
                CREATE TABLE IF NOT EXISTS RelationshipEntity (
                    uid TEXT NOT NULL,
                    createdOn TEXT NOT NULL,
                    type TEXT NOT NULL,
                    domain TEXT NOT NULL,
                    relationshipUid TEXT NOT NULL,
                    isCreatedLocal INTEGER NOT NULL,
                    isDeleted INTEGER NOT NULL,
                    PRIMARY KEY (uid, relationshipUid, type)
                )
            """.trimIndent(), 0)

            driver.execute(null, """
                CREATE TABLE IF NOT EXISTS Role (
                    uid TEXT PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    createdAt TEXT NOT NULL,
                    updatedAt TEXT NOT NULL,
                    status TEXT NOT NULL,
                    memberGroupId TEXT
                )
            """.trimIndent(), 0)

            // User requires uid, email, autodeskId, status and the three INTEGER columns
            // accountAdmin, projectAdmin and executive, and everything else is nullable.
            driver.execute(null, """
                CREATE TABLE IF NOT EXISTS User (
                    uid TEXT PRIMARY KEY NOT NULL,
                    email TEXT NOT NULL,
                    name TEXT,
                    firstName TEXT,
                    lastName TEXT,
                    autodeskId TEXT NOT NULL,
                    analyticsId TEXT,
                    addressLine1 TEXT,
                    addressLine2 TEXT,
                    city TEXT,
                    stateOrProvince TEXT,
                    postalCode TEXT,
                    country TEXT,
                    jobTitle TEXT,
                    industry TEXT,
                    aboutMe TEXT,
                    imageUrl TEXT,
                    phoneNumber TEXT,
                    phoneType TEXT,
                    phoneExtension TEXT,
                    companyId TEXT,
                    status TEXT NOT NULL,
                    accountAdmin INTEGER NOT NULL,
                    projectAdmin INTEGER NOT NULL,
                    executive INTEGER NOT NULL,
                    ixleBexUid TEXT
                )
            """.trimIndent(), 0)

            // UserRole pairs user and role uids, and its two-column key lets a user hold many
            // roles while each pairing appears at most once. None of the tables declare foreign
            // keys, so these links are not checked and statement order does not matter.
            driver.execute(null, """
                CREATE TABLE IF NOT EXISTS UserRole (
                    userUid TEXT NOT NULL,
                    roleUid TEXT NOT NULL,
                    PRIMARY KEY (userUid, roleUid)
                )
            """.trimIndent(), 0)

            return QueryResult.Unit
        }

        /**
         * Runs no statements or AfterVersion callbacks and returns QueryResult.Unit.
         */
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> {
            return QueryResult.Unit
        }
    }
}
