/*
 * Builds SelectFolderDocumentsCount from a folder UID and a count, keeping a null count as null.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid

internal object SelectFolderDocumentsCountFactory : Function2<FolderUid, Long?,
  SelectFolderDocumentsCount> {
  override fun invoke(folderUid: FolderUid, count: Long?) = SelectFolderDocumentsCount(
    folderUid,
    count
  )
}
