/*
 * Reads column 0 of a row as whether a form instance has any photo reference.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

internal object FormInstanceHasAnyPhotoReferenceMapper : Function1<SqlCursor, Boolean> {
    override fun invoke(cursor: SqlCursor): Boolean {
        // A NULL in column 0 throws here instead of yielding false.
        val hasAnyPhotoReference = cursor.getBoolean(0)!!
        return hasAnyPhotoReference
    }
}
