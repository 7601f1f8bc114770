/*
 * Builds SelectFolderHierarchy from a UID, a parent UID and a deleted flag, in the same order that
 * SelectFolderHierarchyCursorMapper reads them.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid

internal object SelectFolderHierarchyFactory : Function3<FolderUid, FolderUid, Boolean,
  SelectFolderHierarchy> {
  override fun invoke(
    uid: FolderUid,
    parentUid: FolderUid,
    isDeleted: Boolean
  ) = SelectFolderHierarchy(
    uid,
    parentUid,
    isDeleted
  )
}
