/*
 * Pairs a folder uid with a permissionActions string and an isInherited flag; Adapter maps only
 * the uid column.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FolderUid

data class FolderPermission(
    val uid: FolderUid,
    val permissionActions: String,
    val isInherited: Boolean
) {

    class Adapter(
        val uidAdapter: ColumnAdapter<FolderUid, String>
    )
}
