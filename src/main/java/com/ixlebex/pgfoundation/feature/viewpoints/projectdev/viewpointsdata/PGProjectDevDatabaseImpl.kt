/*
 * Builds the SQLDelight database for viewpoints and their targets. It passes one driver and the
 * column adapters into two query objects that share that driver. Schema creates the Viewpoint and
 * ViewpointTarget tables and an index on targets. Schema reports version 1, and its migrate
 * returns without running any statement.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.projectdev.viewpointsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointQueries
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTargetQueries

@Suppress(
  "WILDCARD_IMPORT",
  "NO_ACTUAL_FOR_EXPECT",
  "NO_ACTUAL_CLASS_MEMBER_FOR_EXPECTED_CLASS"
)
internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
  viewpointAdapter: Viewpoint.Adapter,
  viewpointTargetAdapter: ViewpointTarget.Adapter
) : TransacterImpl(driver),
    PGProjectDevDatabase {
  /**
   * ViewpointQueries takes the target adapter before the viewpoint adapter, the reverse of this
   * constructor's order, so keep that order when editing.
   */
  override val viewpointQueries: ViewpointQueries = ViewpointQueries(driver, viewpointTargetAdapter,
      viewpointAdapter)

  override val viewpointTargetQueries: ViewpointTargetQueries =
      ViewpointTargetQueries(driver, viewpointTargetAdapter)

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Every statement uses IF NOT EXISTS, so running create on a database that already has these
    // objects leaves them unchanged. The null identifier means no cached statement, and 0 means
    // the SQL has no bound parameters.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Viewpoint (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    published INTEGER NOT NULL,
          |    tags TEXT,
          |    source TEXT NOT NULL,
          |    camera TEXT NOT NULL,
          |    sectionPlanes TEXT NOT NULL,
          |    sectionFloor TEXT NOT NULL,
          |    globalFilters TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // viewpointUid ties each target to a Viewpoint row by uid. No foreign key is declared, so
      // the database does not check that link.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS ViewpointTarget (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    baseEntityUid TEXT NOT NULL,
          |    versionUrn TEXT NOT NULL,
          |    lineageUrn TEXT NOT NULL,
          |    folder TEXT NOT NULL,
          |    viewableUid TEXT NOT NULL,
          |    viewableGuid TEXT NOT NULL,
          |    viewableName TEXT NOT NULL,
          |    viewpointUid TEXT NOT NULL,
          |    visibility TEXT,
          |    filters TEXT,
          |    isRootTarget INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Index on viewableUid so lookups of targets by viewable avoid a full table scan.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS viewable_idx ON ViewpointTarget (viewableUid)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
