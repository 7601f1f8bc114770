/*
 * Builds a caller-chosen result from a four-column row, decoding uids through the adapters held by
 * the given queries object.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

internal class QuestionReferencesCursorMapper<out T : Any>(
    private val mapper: (RelationshipEntityUid, RelationshipEntityUid, String, GGIssueTypeUid?) -> T,
    private val queries: FormFieldValueQueries
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // Columns 0 to 2 must be non-null or !! throws. Column 3 is decoded only when present, so
        // NULL stays null.
        return mapper(
            queries.RelationshipEntityAdapter.uidAdapter.decode((cursor.getString(0))!!),
            queries.RelationshipEntityAdapter.uidAdapter.decode((cursor.getString(1))!!),
            cursor.getString(2)!!,
            cursor.getString(3)?.let { queries.GGIssueAdapter.typeUidAdapter.decode(it) }
        )
    }
}
