/*
 * Encodes every uid in query.itemUids with the uid adapter and binds them to consecutive statement
 * parameters.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class SelectListItemModelsByUidsQueryExecute(
    private val query: GGSubmittalV2ItemQueries.SelectListItemModelsByUidsQuery<*>,
    private val queries: GGSubmittalV2ItemQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
            // Indexes start at zero and follow iteration order, and an empty itemUids binds
            // nothing.
            query.itemUids.forEachIndexed { index, itemUid ->
                executeQuery.bindString(index, queries.GGSubmittalV2ItemAdapter.uidAdapter.encode(itemUid))
            }
    }
}
