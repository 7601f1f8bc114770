/*
 * Binds the item uid of a GetByUidQuery into its prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetByUidBinder(
    private val queries: FormLayoutSectionItemQueries,
    private val query: FormLayoutSectionItemQueries.GetByUidQuery<*>
) : (SqlPreparedStatement) -> Unit {
    /**
     * Index 0 gets query.uid encoded by uidAdapter, the same encoding DeleteBinder uses.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.FormLayoutSectionItemAdapter.uidAdapter.encode(query.uid)
        )
    }
}
