/*
 * Public entry point for the dev database. Its companion resolves Schema and construction through
 * the packagesdata extensions, so callers never name the internal class. It needs only a driver,
 * and it restates Transacter's transaction methods unchanged.
 */
package com.ixlebex.pgfoundation.feature.packages.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.packages.projectdev.packagesdata.newInstance
import com.ixlebex.pgfoundation.feature.packages.projectdev.packagesdata.schema

public interface PGProjectDevDatabase : Transacter {
  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.schema

    /**
     * Writing PGProjectDevDatabase(driver) calls this invoke. It returns a new implementation
     * bound to that driver.
     */
    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(driver)
  }

  public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  public override fun <R : Any?> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R,
  ): R
}
