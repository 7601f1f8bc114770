/*
 * Exposes the dev database as a Transacter whose companion reaches the internal schema and factory
 * through KClass extensions, so callers can simply write PGGlobalDevDatabase(driver).
 */
package com.ixlebex.pgfoundation.sqldelight.globaldev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.sqldelight.globaldev.globalinternal.schema
import com.ixlebex.pgfoundation.sqldelight.globaldev.globalinternal.newInstance

public interface PGGlobalDevDatabase : Transacter {

  public companion object {
    /**
     * Reads the schema extension again on every access rather than caching it.
     */
    public val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGGlobalDevDatabase::class.schema

    /**
     * Lets the companion be called like a constructor; unlike the global database, it needs only a
     * driver and no adapters.
     */
    @Suppress("FunctionName")
    public operator fun invoke(driver: SqlDriver): PGGlobalDevDatabase =
      PGGlobalDevDatabase::class.newInstance(driver)
  }
}
