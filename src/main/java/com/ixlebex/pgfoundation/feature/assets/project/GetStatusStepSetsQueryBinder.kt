/*
 * Binds each uid in the query's stepSets list at the index equal to its list position, encoded to
 * a string through AssetStatusStepSetAdapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

private class GetStatusStepSetsQueryBinder(
    private val `query`: AssetBulkOperationsQueries.GetStatusStepSetsQuery<*>,
    private val queries: AssetBulkOperationsQueries,
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(statement: SqlPreparedStatement) {
        // Nothing else is bound, so an empty list binds no values, and a null entry throws at !!.
        query.stepSets.forEachIndexed { index: kotlin.Int, item: AssetStatusStepSetUid? ->
          statement.bindString(index,
              queries.AssetStatusStepSetAdapter.uidAdapter.encode(item!!))

        }
    }
}
