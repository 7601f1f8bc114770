/*
 * Implements the dev database with transaction support from TransacterImpl and no query objects.
 * Its Schema reports version 1. Both create and migrate return without executing any statement, so
 * running them leaves the database unchanged.
 */
package com.ixlebex.pgfoundation.feature.packages.projectdev.packagesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.packages.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver),
    PGProjectDevDatabase {
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> = QueryResult.Unit

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
