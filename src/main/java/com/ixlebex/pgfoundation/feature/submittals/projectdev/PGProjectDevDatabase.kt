/*
 * Declares the dev database for the submittals feature by joining SQLDelight's Transacter with the
 * misc-feature interface of the same simple name. Its companion builds instances and exposes the
 * schema through KClass extensions in the submittalsdata package.
 */
package com.ixlebex.pgfoundation.feature.submittals.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.submittals.projectdev.submittalsdata.schema
import com.ixlebex.pgfoundation.feature.submittals.projectdev.submittalsdata.newInstance

interface PGProjectDevDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase {
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> kotlin.Unit)

  override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R
  ): R

  companion object {
    fun getSchema(): SqlSchema<QueryResult.Value<kotlin.Unit>> = PGProjectDevDatabase::class.schema

    /**
     * The invoke operator lets callers write PGProjectDevDatabase(driver); only a driver is taken,
     * with no column adapters.
     */
    operator fun invoke(driver: SqlDriver) = PGProjectDevDatabase::class.newInstance(driver)
  }
}
