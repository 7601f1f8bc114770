/*
 * Implements the project-dev database on SQLDelight's transacter, with a schema that defines no
 * tables: its version is 1, and create and migrate both return at once without running any SQL on
 * the driver.
 */
package com.ixlebex.pgfoundation.feature.viewables.projectdev.viewablesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewables.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(
    driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDevDatabase {
    public object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
          get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
          return QueryResult.Unit
        }

        /**
         * The version range is ignored and none of the AfterVersion callbacks is invoked.
         */
        override fun migrate(
          driver: SqlDriver,
          oldVersion: Long,
          newVersion: Long,
          vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
      }
}
