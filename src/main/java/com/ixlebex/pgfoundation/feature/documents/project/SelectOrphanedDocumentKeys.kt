package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid

/**
 * Keys of an orphaned document: its uid, internal version and parent folder uid.
 */
data class SelectOrphanedDocumentKeys(
  val uid: DocumentUid,
  val internalVersion: Long,
  val parentFolderUid: FolderUid)
