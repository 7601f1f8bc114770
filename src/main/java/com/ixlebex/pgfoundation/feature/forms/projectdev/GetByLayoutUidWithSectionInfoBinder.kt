/*
 * Binds the layout uid of a GetByLayoutUidWithSectionInfoQuery into its prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetByLayoutUidWithSectionInfoBinder(
    private val queries: FormLayoutSectionItemQueries,
    private val query: FormLayoutSectionItemQueries.GetByLayoutUidWithSectionInfoQuery<*>
) : (SqlPreparedStatement) -> Unit {
    /**
     * The single parameter at index 0 gets query.layoutUid, encoded to text by layoutUidAdapter.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.layoutUid)
        )
    }
}
