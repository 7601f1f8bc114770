/*
 * Groups document uid, internal version and parent folder; data-class equality compares all three
 * fields.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid

data class DocumentStatusKeyModel(
    val uid: DocumentUid,
    val internalVersion: Long,
    val parentFolderUid: FolderUid
)
