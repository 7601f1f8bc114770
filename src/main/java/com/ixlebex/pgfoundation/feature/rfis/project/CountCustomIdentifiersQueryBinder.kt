/*
 * Binds the custom identifier as the query's only string parameter at index 0, with no adapter
 * encoding.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountCustomIdentifiersQueryBinder(
    private val query: RfiV3Queries.CountCustomIdentifiersQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.customIdentifier)
    }
}
