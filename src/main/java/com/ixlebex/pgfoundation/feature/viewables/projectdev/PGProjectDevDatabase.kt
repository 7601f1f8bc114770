/*
 * Declares the dev project database as a Transacter whose companion forwards schema and
 * construction to KClass extensions from the viewablesdata package.
 */
package com.ixlebex.pgfoundation.feature.viewables.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewables.projectdev.viewablesdata.newInstance
import com.ixlebex.pgfoundation.feature.viewables.projectdev.viewablesdata.schema

public interface PGProjectDevDatabase : Transacter {
  public companion object {
    public val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.schema

    /**
     * Takes only a driver, unlike the project database, which also needs one adapter per table.
     */
    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(driver)

  }
}
