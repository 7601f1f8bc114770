/*
 * Binds the values for one update of an item's title: the new title goes to parameter 0 and the
 * item's uid to parameter 1.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalItemUid

internal class SetSubmittalItemTitleBinder(
    private val title: String,
    private val queries: GGSubmittalItemQueries,
    private val uid: GGSubmittalItemUid,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, title)
        // The uid is bound as the string that the item uid adapter encodes.
        statement.bindString(1, queries.GGSubmittalItemAdapter.uidAdapter.encode(uid))
    }
}
