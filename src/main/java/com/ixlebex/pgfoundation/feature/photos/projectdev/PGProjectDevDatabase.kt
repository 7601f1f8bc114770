/*
 * Declares a dev database that only adds transactions on top of Transacter and exposes no query
 * objects. Its companion gets the schema and builds an instance through the photosdata extensions
 * schema and newInstance, and building one needs only a driver, with no adapters.
 */
package com.ixlebex.pgfoundation.feature.photos.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.photos.projectdev.photosdata.schema
import com.ixlebex.pgfoundation.feature.photos.projectdev.photosdata.newInstance

public interface PGProjectDevDatabase : Transacter {
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R
  ): R

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.schema

    /**
     * As an operator invoke, it lets callers write PGProjectDevDatabase(driver) as if calling a
     * constructor.
     */
    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(driver)
  }
}
