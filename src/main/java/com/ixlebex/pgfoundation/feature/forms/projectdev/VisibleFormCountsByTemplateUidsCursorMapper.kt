/*
 * Maps one row into a count from column 0 and a template uid decoded from column 1, then passes
 * both to the mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormTemplateUid

internal class VisibleFormCountsByTemplateUidsCursorMapper(
    private val mapper: (Long, FormTemplateUid) -> Any,
    private val queries: FormInstanceQueries
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        // The count is read as a Long with no adapter. A NULL in either column throws
        // NullPointerException.
        return mapper(
            cursor.getLong(0)!!,
            queries.FormInstanceAdapter.formTemplateUidAdapter.decode(
                cursor.getString(
                    1
                )!!
            )
        )
    }
}
