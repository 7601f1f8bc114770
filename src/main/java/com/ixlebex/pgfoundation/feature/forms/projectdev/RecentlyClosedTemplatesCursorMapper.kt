/*
 * Reads one cursor row into three values and hands them to the supplied mapper. The values are a
 * template uid decoded from column 0, a name from column 1, and a template type decoded from
 * column 2. The adapters come from the supplied FormInstanceQueries.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal class RecentlyClosedTemplatesCursorMapper(
    private val mapper: (
        FormTemplateUid,
        String?,
        DbEnum<FormTemplateType>?
    ) -> Any,
    private val queries: FormInstanceQueries
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        // Column 0 is required, so a NULL there throws NullPointerException. A NULL in column 2
        // skips the adapter and reaches the mapper as null.
        return mapper(
            queries.FormInstanceAdapter.formTemplateUidAdapter.decode(
                cursor.getString(
                    0
                )!!
            ),
            cursor.getString(1),
            cursor.getString(2)?.let { queries.FormTemplateAdapter.templateTypeAdapter.decode(it) }
        )
    }
}
