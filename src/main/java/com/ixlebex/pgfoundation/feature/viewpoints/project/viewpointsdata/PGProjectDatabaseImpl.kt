/*
 * Supplies the private implementation behind the database interface, and its schema, reachable
 * only through two internal KClass extensions that the interface's companion calls. The schema
 * reports version 1 and defines no tables: create and migrate run no statements.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.project.viewpointsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewpoints.project.PGProjectDatabase
import kotlin.reflect.KClass

private class PGProjectDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDatabase {
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> = QueryResult.Unit

    /**
     * Any pair of versions returns at once, so no upgrade step or AfterVersion callback runs.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

internal fun KClass<PGProjectDatabase>.newInstance(driver: SqlDriver): PGProjectDatabase
    = PGProjectDatabaseImpl(driver)
