/*
 * Holds the identifying keys of one document: its uid, internal version and parent folder uid.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid

data class SelectAllDocumentsKeys(
    val uid: DocumentUid,
    val internalVersion: Long,
    val parentFolderUid: FolderUid,
)
