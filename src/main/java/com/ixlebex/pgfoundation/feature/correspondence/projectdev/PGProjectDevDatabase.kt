/*
 * Declares the correspondence database contract, extending both the SQLDelight Transacter and the
 * misc feature's PGProjectDevDatabase so one object serves both. The companion gets the schema and
 * builds instances through extension functions on this interface's KClass, which keeps the
 * implementation class private to its file.
 */
package com.ixlebex.pgfoundation.feature.correspondence.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.correspondence.projectdev.correspondencedata.newInstance
import com.ixlebex.pgfoundation.feature.correspondence.projectdev.correspondencedata.schema
import com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase as MiscPGProjectDevDatabase

interface PGProjectDevDatabase : Transacter, MiscPGProjectDevDatabase {
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R

    companion object {
        val schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.schema

        /**
         * Lets callers write PGProjectDevDatabase(driver) as if calling a constructor.
         */
        operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
            PGProjectDevDatabase::class.newInstance(driver)
    }
}
