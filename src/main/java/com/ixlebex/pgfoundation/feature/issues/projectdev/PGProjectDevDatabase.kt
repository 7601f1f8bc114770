/*
 * Declares the project database type, joining SQLDelight's Transacter with the misc feature's
 * interface of the same name. Its companion object gives callers both the schema and new instances
 * by calling extension functions on this interface's KClass, which the implementation package
 * defines.
 */
package com.ixlebex.pgfoundation.feature.issues.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.issues.projectdev.issuesdata.getSchema
import com.ixlebex.pgfoundation.feature.issues.projectdev.issuesdata.newInstance

interface PGProjectDevDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase {
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)
  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R

  companion object {
    /**
     * Computed on every read, though each read returns the same Schema object from the
     * implementation package.
     */
    val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.getSchema()

    /**
     * Lets callers write PGProjectDevDatabase(driver); each call builds a new implementation bound
     * to that driver.
     */
    operator fun invoke(driver: SqlDriver): PGProjectDevDatabase = PGProjectDevDatabase::class.newInstance(driver)
  }
}
