/*
 * Builds SelectFolderTreeWithDocumentsCount from the fifteen values of a tree row with a document
 * count, keeping a null count as null.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectFolderTreeWithDocumentsCountFactory : Function15<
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
  Long?,
  SelectFolderTreeWithDocumentsCount> {
  /**
   * The last parameter is named documentsCount, while the cursor mapper calls it count. Function
   * types match by position, so the names need not agree, only the order.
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
    path: String,
    documentsCount: Long?
  ) = SelectFolderTreeWithDocumentsCount(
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
    path,
    documentsCount
  )
}
