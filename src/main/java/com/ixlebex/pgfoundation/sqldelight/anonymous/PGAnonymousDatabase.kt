/*
 * Public entry point to the SQLDelight feature flag database. Calling the companion with a driver
 * builds the internal implementation, which exposes the flag queries and transactions over that
 * same driver. Schema gives the create and migrate logic that the caller applies to the driver.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymous

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.sqldelight.anonymous.anonymousinternal.newInstance
import com.ixlebex.pgfoundation.sqldelight.anonymous.anonymousinternal.schema

public interface PGAnonymousDatabase : Transacter {
  public val featureFlagsQueries: FeatureFlagsQueries

  public companion object {
    public operator fun invoke(driver: SqlDriver): PGAnonymousDatabase =
        PGAnonymousDatabase::class.newInstance(driver)

    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGAnonymousDatabase::class.schema
  }
}
