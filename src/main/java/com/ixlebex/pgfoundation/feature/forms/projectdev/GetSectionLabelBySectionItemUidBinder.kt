/*
 * Binds the item uid of a GetSectionLabelBySectionItemUidQuery into its prepared statement.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetSectionLabelBySectionItemUidBinder(
    private val queries: FormLayoutSectionItemQueries,
    private val query: FormLayoutSectionItemQueries.GetSectionLabelBySectionItemUidQuery<*>
) : (SqlPreparedStatement) -> Unit {
    /**
     * Index 0 gets query.formLayoutSectionItemUid, encoded by uidAdapter, and no other parameter
     * is bound.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.FormLayoutSectionItemAdapter.uidAdapter.encode(query.formLayoutSectionItemUid)
        )
    }
}
