/*
 * Backs the dev project database with a private class that adds nothing to TransacterImpl beyond
 * the driver it wraps, plus a version-1 schema whose create and migrate run no SQL. The two
 * internal extensions are the way in from outside this file.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.projectdev.progresstrackingdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.progresstracking.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

private class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDevDatabase {
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    /**
     * Creates no tables, so a database set up with this schema stays empty.
     */
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> = QueryResult.Unit

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

internal fun KClass<PGProjectDevDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> =
    PGProjectDevDatabaseImpl.Schema

internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
