/*
 * Builds a caller-chosen result from a two-column string row.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

internal class QuestionAttachmentsCursorMapper<out T : Any>(
    private val mapper: (String, String?) -> T
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // Column 0 must be non-null or !! throws, while a NULL in column 1 passes through.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)
        )
    }
}
