/*
 * Internal holder that pairs a flat list of binary owner/revision keys with document status keys
 * grouped per folder.
 */
package com.ixlebex.pgfoundation.documents.downloads

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.feature.documents.models.DocumentStatusKeyModel
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

internal data class DocumentData(
    val keys: List<BinaryOwnerAndRevision>,
    val keysByFolder: Map<FolderUid, List<DocumentStatusKeyModel>>
)
