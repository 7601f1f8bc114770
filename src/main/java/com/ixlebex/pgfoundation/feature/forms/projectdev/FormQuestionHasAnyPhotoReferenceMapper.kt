/*
 * Maps a query row to the boolean in its first column.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

internal object FormQuestionHasAnyPhotoReferenceMapper : (SqlCursor) -> Boolean {
    override fun invoke(cursor: SqlCursor): Boolean {
        // The !! throws if that column is NULL.
        return (cursor.getBoolean(0))!!
    }
}
