/*
 * Lets SQLDelight keep a FormThumbnailUid in a String column. Encode stores uidString, and decode
 * builds the id from the stored text as it is.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormThumbnailUidAdapter: ColumnAdapter<FormThumbnailUid, String> {
    override fun encode(value: FormThumbnailUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): FormThumbnailUid {
        return FormThumbnailUid(databaseValue)
    }
}
