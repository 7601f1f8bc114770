/*
 * Binds a paged query: first the layout uid, then the limit and the offset.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetSectionItemPageBinder(
    private val queries: FormLayoutSectionItemQueries,
    private val query: FormLayoutSectionItemQueries.GetSectionItemPageQuery<*>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.layoutUid)
        )
        // Limit and offset are bound as raw longs at indices 1 and 2, so the statement's
        // placeholders must follow the layout uid in that order.
        statement.bindLong(1, query.limit)
        statement.bindLong(2, query.offset)
    }
}
