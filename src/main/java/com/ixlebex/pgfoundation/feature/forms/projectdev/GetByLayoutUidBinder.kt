/*
 * Binds the layout uid of a GetByLayoutUidQuery into its prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetByLayoutUidBinder(
    private val queries: FormLayoutSectionItemQueries,
    private val query: FormLayoutSectionItemQueries.GetByLayoutUidQuery<*>
) : (SqlPreparedStatement) -> Unit {
    /**
     * Index 0 gets query.layoutUid encoded by layoutUidAdapter, the same adapter
     * GetAllCursorMapper decodes with.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.layoutUid)
        )
    }
}
