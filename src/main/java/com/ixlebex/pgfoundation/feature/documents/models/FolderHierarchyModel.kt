/*
 * Links a folder uid to its parent's uid and carries an isTop flag.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.FolderUid

data class FolderHierarchyModel(
    val uid: FolderUid,
    val parentUid: FolderUid,
    val isTop: Boolean
)
