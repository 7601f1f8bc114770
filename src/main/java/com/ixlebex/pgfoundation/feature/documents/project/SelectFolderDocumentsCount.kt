/*
 * Pairs a folder uid with a total count, which may be null.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid

data class SelectFolderDocumentsCount(
    val folderUid: FolderUid,
    val totalCount: Long?,
)
