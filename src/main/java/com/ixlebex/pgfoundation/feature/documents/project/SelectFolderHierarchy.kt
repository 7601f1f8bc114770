/*
 * Links a folder to its parent uid, with an isTop flag.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid

data class SelectFolderHierarchy(
    val uid: FolderUid,
    val parentUid: FolderUid,
    val isTop: Boolean,
)
