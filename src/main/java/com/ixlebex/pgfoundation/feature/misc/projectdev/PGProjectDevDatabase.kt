/*
 * Declares the project-dev database entry point as a Transacter. Its companion builds instances
 * from a SqlDriver and exposes the schema, handing both to extension functions called on the
 * interface's class.
 */
package com.ixlebex.pgfoundation.feature.misc.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.misc.projectdev.miscdata.schema
import com.ixlebex.pgfoundation.feature.misc.projectdev.miscdata.newInstance

interface PGProjectDevDatabase : Transacter {
    companion object {
        /**
         * Being a getter, each read looks the schema up again instead of holding one schema.
         */
        val schema: SqlSchema<*>
            get() = PGProjectDevDatabase::class.schema
        /**
         * Lets callers write PGProjectDevDatabase(driver), which passes the driver to newInstance.
         */
        operator fun invoke(
            driver: SqlDriver
        ): PGProjectDevDatabase =
            PGProjectDevDatabase::class.newInstance(driver)
    }

    /**
     * In SQLDelight, setting noEnclosing to true makes the call fail when a transaction is already
     * open, rather than joining it.
     */
    override fun transaction(noEnclosing: kotlin.Boolean, body: TransactionWithoutReturn.() -> kotlin.Unit)

    /**
     * This works like transaction, but it returns whatever value the body produces.
     */
    override fun <R : Any?> transactionWithResult(
        noEnclosing: kotlin.Boolean,
        bodyWithReturn: TransactionWithReturn<R>.() -> R
    ): R
}
