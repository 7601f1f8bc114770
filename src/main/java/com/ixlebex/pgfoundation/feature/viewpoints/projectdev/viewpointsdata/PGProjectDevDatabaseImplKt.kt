/*
 * Extension members on the PGProjectDevDatabase class reference that expose the internal
 * implementation's schema and constructor, for example
 * PGProjectDevDatabase::class.newInstance(driver, a, b), without naming PGProjectDevDatabaseImpl.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.projectdev.viewpointsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import kotlin.reflect.KClass

/**
 * Returns the same Schema object on every call.
 */
internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Each call creates a new database instance on the given driver.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(
  driver: SqlDriver,
  viewpointAdapter: Viewpoint.Adapter,
  viewpointTargetAdapter: ViewpointTarget.Adapter
): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver, viewpointAdapter, viewpointTargetAdapter)
