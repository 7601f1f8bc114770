/*
 * Builds a Folder from the twelve row values. Its signature matches the mapper parameter of
 * SelectByUrnCursorMapper, so it can be passed there directly.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectByUrnFolderFactory : Function12<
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
  Folder> {
  /**
   * Arguments are forwarded by position, so swapping two same-typed ones such as name and urn_
   * still compiles but fills the wrong fields.
   */
  override fun invoke(
    uid: FolderUid,
    urn_: String,
    name: String,
    parentUid: FolderUid,
    isDeleted: Boolean,
    isPlaceholder: Boolean,
    description: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isHidden: Boolean
  ) = Folder(
    uid,
    urn_,
    name,
    parentUid,
    isDeleted,
    isPlaceholder,
    description,
    createdAt,
    createdByName,
    updatedAt,
    updatedByName,
    isHidden
  )
}
