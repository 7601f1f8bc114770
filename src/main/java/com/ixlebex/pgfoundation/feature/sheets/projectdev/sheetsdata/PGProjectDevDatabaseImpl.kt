/*
 * Implements the database by inheriting transaction handling from TransacterImpl over the given
 * driver. It supplies a schema at version 1 whose create and migrate both return QueryResult.Unit
 * without running any statement.
 */
package com.ixlebex.pgfoundation.feature.sheets.projectdev.sheetsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sheets.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDevDatabase {
  public object Schema : SqlSchema<QueryResult<Unit>> {
    override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult<Unit> =
        QueryResult.Unit

    /**
     * migrate ignores oldVersion and newVersion and never invokes the AfterVersion callbacks, so
     * any version pair gives the same result.
     */
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult<Unit> = QueryResult.Unit
  }
}
