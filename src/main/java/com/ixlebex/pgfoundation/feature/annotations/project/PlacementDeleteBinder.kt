/*
 * Binds each placement uid, encoded by uidAdapter, to the parameters of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.PlacementUid

internal class PlacementDeleteBinder(
    private val uids: Collection<PlacementUid>,
    private val queries: PlacementQueries
): (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        // Positions follow iteration order: for uids a, b, c, a binds at 0, b at 1 and c at 2.
        uids.withIndex().forEach { (i, uid) ->
            statement.bindString(i, queries.PlacementAdapter.uidAdapter.encode(uid))
        }
    }
}
