/*
 * Defines the global dev database, whose schema is fixed at version 1 and consists of the single
 * table that create builds.
 */
package com.ixlebex.pgfoundation.sqldelight.globaldev.globalinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.sqldelight.globaldev.PGGlobalDevDatabase

internal class PGGlobalDevDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver),
        PGGlobalDevDatabase {

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A null identifier leaves the statement uncached and 0 says it binds no parameters; IF NOT
      // EXISTS lets create run again on an existing database.
      driver.execute(null, """
      |CREATE TABLE IF NOT EXISTS Dummy (
      |    -- this table exists to keep globaldevdb in the sources
      |    column TEXT
      |)
      """.trimMargin(), 0)
      return QueryResult.Unit
    }

    /**
     * Returns without running statements or invoking callbacks, whatever the versions passed.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
