package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Row of a folder tree query, with the folder's path, depth and top-level flag.
 */
data class SelectFolderTree(
  val uid: FolderUid,
  val urn: String,
  val name: String,
  val parentUid: FolderUid,
  val hidden: Boolean,
  val isRoot: Boolean,
  val uidPath: String?,
  val createdAt: AbsoluteDateTime,
  val createdByName: String,
  val updatedAt: AbsoluteDateTime,
  val updatedByName: String,
  val isTop: Boolean,
  val depth: Long,
  val path: String,
)
