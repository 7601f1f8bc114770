/*
 * Defines a database type that can run transactions, with a companion that builds an instance from
 * a SqlDriver and returns its table schema.
 */
package com.ixlebex.pgfoundation.feature.rfis.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.rfis.projectdev.rfisdata.newInstance
import com.ixlebex.pgfoundation.feature.rfis.projectdev.rfisdata.schema

public interface PGProjectDevDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase {
  public companion object {
    /**
     * Callers write PGProjectDevDatabase(driver), and this operator forwards to the internal
     * newInstance factory.
     */
    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(
        driver = driver)

    public val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.schema
  }
}
