/*
 * Binds a collection of item uids into one prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid

internal class DeleteBinder(
    private val uids: Collection<FormLayoutSectionItemUid>,
    private val queries: FormLayoutSectionItemQueries
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Uids take indices 0, 1, 2 and so on in iteration order, each encoded by uidAdapter; an
        // empty collection binds nothing.
        uids.forEachIndexed { index, uid ->
            statement.bindString(
                index, queries.FormLayoutSectionItemAdapter.uidAdapter.encode(uid)
            )
        }
    }
}
