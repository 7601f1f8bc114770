/*
 * Declares the public handle to the project database: an interface that joins SQLDelight's
 * Transacter with the shared misc PGProjectDevDatabase contract. Its companion exposes the schema
 * and a factory, both of which delegate to internal extension functions, so callers never touch
 * the implementation class. Re-declaring the two transaction methods gives each a single abstract
 * signature, which the implementation satisfies through TransacterImpl.
 */
package com.ixlebex.pgfoundation.feature.binarydata.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.binarydata.projectdev.binarydatadata.getSchema
import com.ixlebex.pgfoundation.feature.binarydata.projectdev.binarydatadata.newInstance
import com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase as Database

interface PGProjectDevDatabase : Transacter, Database {
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R

  companion object {
    /**
     * Each read calls getSchema, which returns the one PGProjectDevDatabaseImpl.Schema object, so
     * every access yields the same instance.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.getSchema()

    /**
     * Lets callers write PGProjectDevDatabase(driver); each call builds a new implementation bound
     * to that driver.
     */
    operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(driver)
  }
}
