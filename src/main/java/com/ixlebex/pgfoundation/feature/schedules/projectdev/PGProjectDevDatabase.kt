/*
 * Declares the schedules project-dev database as a SQLDelight Transacter that also satisfies the
 * misc package's PGProjectDevDatabase interface. Its companion hands out the schema and new
 * instances. Both companion members go through internal KClass extensions, which return the
 * internal PGProjectDevDatabaseImpl and its Schema object.
 */
package com.ixlebex.pgfoundation.feature.schedules.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.schedules.projectdev.schedulesdata.newInstance
import com.ixlebex.pgfoundation.feature.schedules.projectdev.schedulesdata.schema

interface PGProjectDevDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase {

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(
        noEnclosing: Boolean,
        bodyWithReturn: TransactionWithReturn<R>.() -> R,
    ): R

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.schema

        /**
         * Each call builds a new database over the given driver, and the driver is not closed
         * here.
         */
        operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
            PGProjectDevDatabase::class.newInstance(driver)
    }
}
