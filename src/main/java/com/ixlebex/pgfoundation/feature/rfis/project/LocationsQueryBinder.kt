/*
 * Binds the locations query's only parameter at index 0: the RFI uid, encoded with the uid
 * adapter.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class LocationsQueryBinder(
    private val queries: RfiV3Queries,
    private val query: RfiV3Queries.LocationsQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.RfiV3Adapter.uidAdapter
                .encode(query.uid),
        )
    }
}
