/*
 * Decodes a uid from column 0 and a status from column 1 of the current cursor row. It then passes
 * both to the mapper, and whatever the mapper returns becomes the row result.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class StatusByUidCursorMapper(
    private val mapper: (FormInstanceUid, DbEnum<FormInstanceStatus>) -> Any,
    private val queries: FormInstanceQueries
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        // Both columns are required. A NULL in either throws NullPointerException before the
        // mapper is called.
        return mapper(
            queries.FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!),
            queries.FormInstanceAdapter.statusAdapter.decode(
                cursor.getString(
                    1
                )!!
            )
        )
    }
}
