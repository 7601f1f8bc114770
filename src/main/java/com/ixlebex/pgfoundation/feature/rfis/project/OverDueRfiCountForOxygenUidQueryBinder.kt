/*
 * Binds the overdue-count query's single parameter, the raw uid string, at index 0 without adapter
 * encoding.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class OverDueRfiCountForOxygenUidQueryBinder(
    private val query: RfiV3Queries.OverDueRfiCountForOxygenUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.uid)
    }
}
