/*
 * Binds each uid, after the uid adapter encodes it to a string, as one parameter of the prepared
 * statement.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.GGSubmittalItemUid

private class DeleteBindUids(
    private val uids: Collection<GGSubmittalItemUid>,
    private val queries: GGSubmittalV2ItemQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        // Positions start at zero and follow the collection's iteration order, so the statement
        // needs a placeholder for each uid.
        uids.forEachIndexed { index, itemUid ->
            execute.bindString(index, queries.GGSubmittalV2ItemAdapter.uidAdapter.encode(itemUid))
        }
    }
}
