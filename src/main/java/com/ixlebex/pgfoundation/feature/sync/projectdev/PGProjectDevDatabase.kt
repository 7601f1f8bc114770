/*
 * Public entry point for the project-dev database. The companion's invoke and Schema forward to
 * the internal newInstance and schema extensions, so callers never name the implementation. The
 * interface only re-declares the two Transacter transaction methods and adds no queries.
 */
package com.ixlebex.pgfoundation.feature.sync.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sync.projectdev.syncdata.newInstance
import com.ixlebex.pgfoundation.feature.sync.projectdev.syncdata.schema

interface PGProjectDevDatabase : Transacter {
    companion object {
        /**
         * Every call wraps the driver in a new instance, and nothing is cached.
         */
        operator fun invoke(driver: SqlDriver): PGProjectDevDatabase = PGProjectDevDatabase::class.newInstance(driver)

        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.schema
    }

    override fun transaction(
        noEnclosingTransaction: Boolean,
        body: TransactionWithoutReturn.() -> Unit,
    )

    override fun <R> transactionWithResult(
        noEnclosingTransaction: Boolean,
        bodyWithReturn: TransactionWithReturn<R>.() -> R,
    ): R
}
