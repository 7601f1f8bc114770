/*
 * Implements the database on top of TransacterImpl, which handles transactions over the given
 * driver, and defines the schema. Schema reports version 1 and creates the single Comment table in
 * create. migrate does the same thing whatever old and new versions it receives.
 */
package com.ixlebex.pgfoundation.feature.comments.projectdev.commentsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.comments.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), PGProjectDevDatabase {
  object Schema : SqlSchema<QueryResult<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult<Unit> {
      // IF NOT EXISTS lets create run against a database that already has the table without
      // failing. The null identifier means the statement is not cached, and the final 0 is the
      // parameter count, since nothing is bound.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Comment (
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   type TEXT NOT NULL,
          |   destinationUid TEXT NOT NULL,
          |   text TEXT,
          |   richText TEXT,
          |   createdBy TEXT NOT NULL,
          |   userCreatedAt TEXT NOT NULL,
          |   createdAt TEXT,
          |   sequence INTEGER,
          |   sendingStatus TEXT NOT NULL,
          |   destinationParentUid TEXT,
          |   isUnread INTEGER
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    /**
     * Runs no statements and ignores the callbacks for every pair of old and new versions.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult<Unit> = QueryResult.Unit
  }
}
