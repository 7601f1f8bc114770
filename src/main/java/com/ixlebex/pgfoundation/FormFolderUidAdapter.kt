/*
 * SQLDelight column adapter that stores FormFolderUid as text, so values round-trip through
 * uidString unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormFolderUidAdapter : ColumnAdapter<FormFolderUid, String> {

    override fun decode(databaseValue: String): FormFolderUid {
        return FormFolderUid(databaseValue)
    }

    override fun encode(value: FormFolderUid): String {
        return value.uidString
    }
}
