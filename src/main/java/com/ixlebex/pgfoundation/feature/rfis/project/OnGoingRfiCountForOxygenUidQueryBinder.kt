/*
 * Binds the query's raw uid string at index 0 as its only parameter, with no adapter encoding.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class OnGoingRfiCountForOxygenUidQueryBinder(
    private val query: RfiV3Queries.OnGoingRfiCountForOxygenUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.uid)
    }
}
