/*
 * Declares the typed entry point for a SQLDelight database holding viewpoints and their targets,
 * with one query group per table and the transaction calls inherited from Transacter. Callers
 * build an instance through the companion's invoke, which passes the driver and both table
 * adapters to a reflective newInstance on this interface's class.
 */
package com.ixlebex.pgfoundation.feature.viewpoints.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.viewpointsdata.schema
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.viewpointsdata.newInstance

public interface PGProjectDevDatabase : Transacter {
    public val viewpointQueries: ViewpointQueries

    public val viewpointTargetQueries: ViewpointTargetQueries

    public companion object {
        /**
         * The adapters must be given in this order, viewpoint first and target second, because
         * they are forwarded positionally to newInstance.
         */
        public operator fun invoke(
            driver: SqlDriver,
            ViewpointAdapter: Viewpoint.Adapter,
            ViewpointTargetAdapter: ViewpointTarget.Adapter,
        ): PGProjectDevDatabase {
            return PGProjectDevDatabase::class.newInstance(
                driver,
                ViewpointAdapter,
                ViewpointTargetAdapter,
              )
        }

        /**
         * A getter, not a stored value, so each access reads schema again.
         */
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PGProjectDevDatabase::class.schema
    }

    /**
     * When noEnclosing is true, SQLDelight refuses to start this transaction if another is already
     * open on the same thread.
     */
    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn:
            TransactionWithReturn<R>.() -> R): R
}
