/*
 * Provides a SQLDelight database implementation whose schema reports version 1, and whose create
 * and migrate steps return QueryResult.Unit without running any statement. Two extension members
 * on KClass<PGProjectDevDatabase> hand out the schema object and build a new instance around a
 * caller-supplied SqlDriver. Callers therefore reach the internal class only through the
 * PGProjectDevDatabase type.
 */
package com.ixlebex.pgfoundation.feature.photos.projectdev.photosdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.photos.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), PGProjectDevDatabase {
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> = QueryResult.Unit

    /**
     * Ignores oldVersion, newVersion and every AfterVersion callback, so no callback runs during a
     * migration.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
