/*
 * Declares the entry point to the project progress-tracking database, exposing one query group per
 * table plus SQLDelight transactions. Callers build it through the companion invoke, passing a
 * SqlDriver and one column adapter set per table, and the call is handed to newInstance from the
 * progresstrackingdata package. The schema property returns the SqlSchema used to create or
 * migrate these tables on that driver.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.progresstracking.project.progresstrackingdata.newInstance
import com.ixlebex.pgfoundation.feature.progresstracking.project.progresstrackingdata.getSchema

interface PGProjectDatabase : Transacter {
    val pTActivityQueries: PTActivityQueries
    val pTActivityTypeQueries: PTActivityTypeQueries
    val pTObjectQueries: PTObjectQueries
    val pTObjectTypeQueries: PTObjectTypeQueries
    val pTPermissionQueries: PTPermissionQueries
    val pTProgressLogQueries: PTProgressLogQueries

    /**
     * Runs body inside a transaction; with noEnclosing true, SQLDelight refuses to start it inside
     * another open transaction.
     */
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)
    override fun <R> transactionWithResult(
        noEnclosing: Boolean,
        bodyWithReturn: TransactionWithReturn<R>.() -> R
    ): R

    companion object {
        operator fun invoke(
            driver: SqlDriver,
            PTActivityAdapter: PTActivity.Adapter,
            PTActivityTypeAdapter: PTActivityType.Adapter,
            PTObjectAdapter: PTObject.Adapter,
            PTObjectTypeAdapter: PTObjectType.Adapter,
            PTPermissionAdapter: PTPermission.Adapter,
            PTProgressLogAdapter: PTProgressLog.Adapter
        ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
            driver,
            PTActivityAdapter,
            PTActivityTypeAdapter,
            PTObjectAdapter,
            PTObjectTypeAdapter,
            PTPermissionAdapter,
            PTProgressLogAdapter
        )

        /**
         * Looked up again through getSchema on every access rather than stored.
         */
        val schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDatabase::class.getSchema()
    }
}
