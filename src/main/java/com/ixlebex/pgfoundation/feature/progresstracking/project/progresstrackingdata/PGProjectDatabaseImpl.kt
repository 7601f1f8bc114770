/*
 * Builds the project progress-tracking database object. One SqlDriver goes to six query objects,
 * each given some of the column adapters, while TransacterImpl over the same driver supplies
 * transactions. The nested Schema object creates six tables at version 1. Callers get an instance
 * through newInstance and the schema through getSchema; both are extensions on
 * PGProjectDatabase::class because the class itself is private.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project.progresstrackingdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.progresstracking.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObjectTypeQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermission
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTPermissionQueries
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLogQueries
import kotlin.reflect.KClass

/**
 * The adapters are shared between query objects. PTActivityTypeAdapter reaches both
 * pTActivityQueries and pTActivityTypeQueries, PTProgressLogAdapter reaches pTActivityQueries and
 * pTProgressLogQueries, and PTObjectTypeAdapter reaches pTObjectQueries and pTObjectTypeQueries,
 * so one of these adapters affects two query objects.
 */
private class PGProjectDatabaseImpl(
  driver: SqlDriver,
  PTActivityAdapter: PTActivity.Adapter,
  PTActivityTypeAdapter: PTActivityType.Adapter,
  PTObjectAdapter: PTObject.Adapter,
  PTObjectTypeAdapter: PTObjectType.Adapter,
  PTPermissionAdapter: PTPermission.Adapter,
  PTProgressLogAdapter: PTProgressLog.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Gets three adapters, the most of the six query objects; all six are built once, at
   * construction, over the same driver.
   */
  override val pTActivityQueries: PTActivityQueries = PTActivityQueries(driver, PTActivityAdapter,
      PTActivityTypeAdapter, PTProgressLogAdapter)

  override val pTActivityTypeQueries: PTActivityTypeQueries = PTActivityTypeQueries(driver,
      PTActivityTypeAdapter)

  override val pTObjectQueries: PTObjectQueries = PTObjectQueries(driver, PTObjectAdapter,
      PTObjectTypeAdapter)

  override val pTObjectTypeQueries: PTObjectTypeQueries = PTObjectTypeQueries(driver,
      PTObjectTypeAdapter)

  override val pTPermissionQueries: PTPermissionQueries = PTPermissionQueries(driver,
      PTPermissionAdapter)

  override val pTProgressLogQueries: PTProgressLogQueries = PTProgressLogQueries(driver,
      PTProgressLogAdapter)

  /**
   * Describes the table layout at version 1: a driver opening an empty database calls create, and
   * calls migrate when the stored version differs from this one.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each statement runs with a null identifier, so the driver keeps no cached statement for
      // it, and with zero bind parameters, as the SQL has no placeholders. No foreign keys are
      // declared, so SQLite does not enforce the uid links between tables.
      driver.execute(null, """
          |CREATE TABLE PTActivity (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityTypeUid TEXT NOT NULL,
          |    objectUid TEXT NOT NULL,
          |    maxValue REAL NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE PTActivityType (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    objectTypeUid TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    color TEXT NOT NULL,
          |    sort INTEGER NOT NULL,
          |    progressType TEXT NOT NULL,
          |    progressUnit TEXT
          |)
          """.trimMargin(), 0)
      // locationUid may be NULL, and rows inserted without a number get 0.
      driver.execute(null, """
          |CREATE TABLE PTObject (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    objectTypeUid TEXT NOT NULL,
          |    locationUid TEXT,
          |    number INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE PTObjectType (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Unlike the other five statements, this one is skipped instead of failing when a
      // PTPermission table already exists.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS PTPermission (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    entityUid TEXT NOT NULL,
          |    permission TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // createdAt and userModifiedDate are the only nullable columns here; the last three columns
      // have defaults, so inserts may leave them out.
      driver.execute(null, """
          |CREATE TABLE PTProgressLog (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    activityUid TEXT NOT NULL,
          |    value REAL NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    userCreatedAt TEXT NOT NULL,
          |    createdAt TEXT,
          |    userModifiedDate TEXT,
          |    createdByOxygenUid TEXT NOT NULL DEFAULT '',
          |    objectUid TEXT NOT NULL DEFAULT '',
          |    activityTypeUid TEXT NOT NULL DEFAULT ''
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Runs no statements for any pair of versions and ignores the callbacks, returning
    // QueryResult.Unit.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

/**
 * Extension on the interface's class so code outside this file can reach the private Schema
 * object.
 */
internal fun KClass<PGProjectDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> =
    PGProjectDatabaseImpl.Schema

/**
 * Only way to construct the private class; the adapters are passed on positionally in the order
 * the constructor declares them.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  PTActivityAdapter: PTActivity.Adapter,
  PTActivityTypeAdapter: PTActivityType.Adapter,
  PTObjectAdapter: PTObject.Adapter,
  PTObjectTypeAdapter: PTObjectType.Adapter,
  PTPermissionAdapter: PTPermission.Adapter,
  PTProgressLogAdapter: PTProgressLog.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, PTActivityAdapter, PTActivityTypeAdapter,
    PTObjectAdapter, PTObjectTypeAdapter, PTPermissionAdapter, PTProgressLogAdapter)
