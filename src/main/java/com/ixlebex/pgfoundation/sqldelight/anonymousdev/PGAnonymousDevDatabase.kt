/*
 * Declares the entry point for the anonymous dev database. Callers get the schema or a new
 * database from the companion object, and both requests go to internal extension functions that
 * return the implementation. The interface itself only restates the transaction methods it
 * inherits from Transacter.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymousdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.sqldelight.anonymousdev.anonymousinternal.getSchema
import com.ixlebex.pgfoundation.sqldelight.anonymousdev.anonymousinternal.newInstance

interface PGAnonymousDevDatabase : Transacter {

    companion object {
        /**
         * The getter runs on each access, and each time it returns the same Schema object from the
         * implementation.
         */
        val schema: SqlSchema<QueryResult.Value<Unit>> get() = PGAnonymousDevDatabase::class.getSchema()
        /**
         * Lets callers write PGAnonymousDevDatabase(driver), and each call builds a new
         * implementation over that driver.
         */
        operator fun invoke(
            driver: SqlDriver
        ): PGAnonymousDevDatabase =
            PGAnonymousDevDatabase::class.newInstance(driver)
    }

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)
    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R
}
