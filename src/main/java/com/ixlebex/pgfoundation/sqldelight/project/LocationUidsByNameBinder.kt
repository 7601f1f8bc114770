/*
 * Binds the query's location name to the only placeholder, position 0, of the location-uid query.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class LocationUidsByNameBinder(
    private val query: AssetFTSListsQueries.GetLocationUidsByLocationNameQuery<*>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
        executeQuery.bindString(0, query.locationName)
    }
}
