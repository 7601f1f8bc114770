/*
 * Gives callers a database entry point whose companion supplies the schema and creates instances,
 * forwarding both to KClass extensions that reach the private implementation.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewpoints.project.viewpointsdata.newInstance
import com.ixlebex.pgfoundation.feature.viewpoints.project.viewpointsdata.schema

public interface PGProjectDatabase : Transacter {
  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Lets callers write PGProjectDatabase(driver) as if calling a constructor.
     */
    public operator fun invoke(driver: SqlDriver): PGProjectDatabase =
        PGProjectDatabase::class.newInstance(driver)
  }
}
