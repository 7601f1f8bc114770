/*
 * Implements the anonymous dev database, taking transaction handling from TransacterImpl over the
 * given driver and supplying its schema as a nested singleton. The schema reports version 1, its
 * migrate step does nothing, and create runs one statement that makes the Dummy table.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymousdev.anonymousinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.sqldelight.anonymousdev.PGAnonymousDevDatabase

internal class PGAnonymousDevDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), PGAnonymousDevDatabase {

    object Schema: SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1
        /**
         * Ignores both versions and all callbacks, so an upgrade from any version runs no SQL.
         */
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> = QueryResult.Unit
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // IF NOT EXISTS lets create run on a database that already has the table. The null
            // identifier asks the driver for a fresh statement rather than a cached one, and 0
            // means no parameters are bound.
            driver.execute(
                null,
                """
                    |CREATE TABLE IF NOT EXISTS Dummy (
                    |    -- this table exists to keep globaldevdb in the sources
                    |    column TEXT
                    |)
                """.trimMargin(),
                0)
            return QueryResult.Unit
        }
    }
}
