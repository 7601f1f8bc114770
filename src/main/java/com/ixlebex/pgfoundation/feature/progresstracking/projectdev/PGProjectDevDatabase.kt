/*
 * Declares the dev project database as a Transacter with no query objects; its companion builds an
 * instance from a SqlDriver and exposes the schema through internal extensions on
 * PGProjectDevDatabase::class.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.progresstracking.projectdev.progresstrackingdata.getSchema
import com.ixlebex.pgfoundation.feature.progresstracking.projectdev.progresstrackingdata.newInstance

public interface PGProjectDevDatabase : Transacter {

  public companion object {
    /**
     * Computed on each access, but always yields the same Schema object.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.getSchema()

    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(driver)
  }
}
