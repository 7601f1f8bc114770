/*
 * Declares the public entry point to this SQLDelight database. Callers get the schema and an
 * instance only through the companion object, which forwards to internal extension functions that
 * return the private implementation. Grouped work runs through the transaction methods inherited
 * from Transacter.
 */
package com.ixlebex.pgfoundation.feature.meetings.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.meetings.projectdev.meetingsdata.getSchema
import com.ixlebex.pgfoundation.feature.meetings.projectdev.meetingsdata.newInstance

public interface PGProjectDevDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase {
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(
        noEnclosing: Boolean,
        bodyWithReturn: TransactionWithReturn<R>.() -> R
    ): R

    public companion object {
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.getSchema()

        /**
         * Lets callers write PGProjectDevDatabase(driver) without ever naming the concrete class
         * behind it.
         */
        public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase = PGProjectDevDatabase::class.newInstance(driver)
    }
}
