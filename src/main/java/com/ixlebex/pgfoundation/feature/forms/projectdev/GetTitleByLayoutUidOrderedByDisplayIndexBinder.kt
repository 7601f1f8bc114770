/*
 * Binds a layout-keyed title query followed by a list of item types of any length.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetTitleByLayoutUidOrderedByDisplayIndexBinder(
    private val queries: FormLayoutSectionItemQueries,
    private val query: FormLayoutSectionItemQueries.GetTitleByLayoutUidOrderedByDisplayIndexQuery<*>
) : (SqlPreparedStatement) -> Unit {
    /**
     * Index 0 gets query.formLayoutSectionItemUid encoded by layoutUidAdapter. Each type then
     * takes its index plus one, so a list of three types binds at 1, 2 and 3 through typeAdapter,
     * and an empty list binds index 0 only.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(
            0,
            queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.formLayoutSectionItemUid)
        )
        // The type arguments follow the layout uid parameter.
        query.types.forEachIndexed { index, dbEnum ->
            statement.bindString(
                index + 1,
                queries.FormLayoutSectionItemAdapter.typeAdapter.encode(dbEnum)
            )
        }
    }
}
