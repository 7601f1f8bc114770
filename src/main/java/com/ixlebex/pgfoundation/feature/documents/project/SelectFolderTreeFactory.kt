/*
 * Builds SelectFolderTree from the fourteen tree-row values, matching the mapper signature of
 * SelectFolderTreeCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectFolderTreeFactory : Function14<
  FolderUid,
  String,
  String,
  FolderUid,
  Boolean,
  Boolean,
  String?,
  AbsoluteDateTime,
  String,
  AbsoluteDateTime,
  String,
  Boolean,
  Long,
  String,
  SelectFolderTree> {
  /**
   * Arguments are forwarded by position. With several String parameters, a misordered pair still
   * compiles, so this order has to stay in step with the cursor mapper's columns.
   */
  override fun invoke(
    uid_: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    isDeleted: Boolean,
    isPlaceholder: Boolean,
    description: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isHidden: Boolean,
    sortKey: Long,
    path: String
  ) = SelectFolderTree(
    uid_,
    urn,
    name,
    parentUid,
    isDeleted,
    isPlaceholder,
    description,
    createdAt,
    createdByName,
    updatedAt,
    updatedByName,
    isHidden,
    sortKey,
    path
  )
}
