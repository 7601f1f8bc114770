/*
 * Backs PGProjectDevDatabase with TransacterImpl, whose methods fulfil the re-declared transaction
 * calls. The Schema reports version 1, yet create and migrate both return Unit without touching
 * the driver, so neither issues SQL.
 */
package com.ixlebex.pgfoundation.feature.sync.projectdev.syncdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sync.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(driver: SqlDriver) :
    TransacterImpl(driver),
    PGProjectDevDatabase {
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            return QueryResult.Unit
        }

        /**
         * Any oldVersion and newVersion are accepted, and the callbacks are never run.
         */
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
