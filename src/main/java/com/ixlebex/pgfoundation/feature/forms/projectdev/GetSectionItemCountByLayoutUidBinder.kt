/*
 * Binds the layout uid of a GetSectionItemCountByLayoutUidQuery into its prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetSectionItemCountByLayoutUidBinder(
    private val queries: FormLayoutSectionItemQueries,
    private val query: FormLayoutSectionItemQueries.GetSectionItemCountByLayoutUidQuery<*>
) : (SqlPreparedStatement) -> Unit {
    /**
     * Index 0 gets query.layoutUid encoded by layoutUidAdapter; no other parameter is bound.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.layoutUid)
        )
    }
}
