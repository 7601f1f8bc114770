/*
 * Implements the flag database. One driver is shared by the transaction machinery and the feature
 * flag queries, and Schema creates or upgrades the three flag tables. A fresh database goes
 * through create, whose IF NOT EXISTS tolerates tables that already exist. An older one goes
 * through migrate, which steps through the versions, runs each caller callback right after the
 * version it names, and relies on migrateInternal to add the tables when moving from version 2 or
 * below to 3.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymous.anonymousinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.sqldelight.anonymous.FeatureFlagsQueries
import com.ixlebex.pgfoundation.sqldelight.anonymous.PGAnonymousDatabase

internal class PGAnonymousDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGAnonymousDatabase {
  public override val featureFlagsQueries: FeatureFlagsQueries = FeatureFlagsQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Current schema version, which migrate brings older databases up to.
    public override val version: Long
      get() = 3

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS BooleanFlag (
          |    name TEXT PRIMARY KEY NOT NULL, -- only enabled flags are stored
          |    projectName TEXT NOT NULL,
          |    UNIQUE(name, projectName)
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS NumberFlag (
          |    name TEXT PRIMARY KEY NOT NULL,
          |    value REAL NOT NULL,
          |    projectName TEXT NOT NULL,
          |    UNIQUE(name, projectName)
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS StringFlag (
          |    name TEXT PRIMARY KEY NOT NULL,
          |    value TEXT NOT NULL,
          |    projectName TEXT NOT NULL,
          |    UNIQUE(name, projectName)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // The tables are added only when the range starts at or below 2 and ends above 2. Unlike
      // create, plain CREATE TABLE fails if any of these tables already exists.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null,
            """
            |CREATE TABLE BooleanFlag (
            |    name TEXT PRIMARY KEY NOT NULL, -- only enabled flags are stored
            |    projectName TEXT NOT NULL,
            |    UNIQUE(name, projectName)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE NumberFlag (
            |    name TEXT PRIMARY KEY NOT NULL,
            |    value REAL NOT NULL,
            |    projectName TEXT NOT NULL,
            |    UNIQUE(name, projectName)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE StringFlag (
            |    name TEXT PRIMARY KEY NOT NULL,
            |    value TEXT NOT NULL,
            |    projectName TEXT NOT NULL,
            |    UNIQUE(name, projectName)
            |)
            """.trimMargin(), 0)
      }

      return QueryResult.Unit
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Example: oldVersion 1, newVersion 3 and one callback after version 2. migrateInternal(1,
      // 3) creates the tables, the callback runs, lastVersion becomes 3, and the final step is
      // skipped.
      var lastVersion = oldVersion
      // Only callbacks whose afterVersion lies in [oldVersion, newVersion) run, in ascending
      // order, so each one sees the schema already migrated to afterVersion + 1.
      callbacks.filter { callback ->
          oldVersion <= callback.afterVersion && callback.afterVersion < newVersion
      }
      .sortedBy { callback -> callback.afterVersion }
      .forEach { callback ->
        migrateInternal(driver, lastVersion,  callback.afterVersion + 1)
        callback.block(driver)
        lastVersion = callback.afterVersion + 1
      }

      // Covers the versions after the last callback, or the whole range when no callback applied.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion)
      }

      return QueryResult.Unit
    }
  }
}
