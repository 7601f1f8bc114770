/*
 * Implements the project-dev database as a TransacterImpl over a driver. It supplies an empty
 * version-1 schema and the two KClass extensions that the public interface's companion calls.
 */
package com.ixlebex.pgfoundation.feature.annotations.projectdev.annotationsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.annotations.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

/**
 * Skeleton empty SQLDelight database wrapper. Right now no tables are defined.
 */
internal class PGProjectDevDatabaseImpl(driver: SqlDriver) :
    TransacterImpl(driver),
    PGProjectDevDatabase {

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        /**
         * Creates no tables and returns QueryResult.Unit without using the driver.
         */
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> = QueryResult.Unit

        /**
         * Ignores the version range, and the AfterVersion callbacks passed in are never invoked.
         */
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}

/**
 * Factory/schema access for the project-dev database.
 */
internal fun <T : Any> KClass<T>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = PGProjectDevDatabaseImpl.Schema

/**
 * The receiver class is ignored, so any KClass yields a PGProjectDevDatabaseImpl over the driver.
 * The getSchema receiver is ignored in the same way.
 */
internal fun <T : Any> KClass<T>.newInstance(driver: SqlDriver): PGProjectDevDatabase = PGProjectDevDatabaseImpl(
    driver,
)
