/*
 * Pairs a folder uid with the total count of documents in that folder.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.FolderUid

data class FolderDocumentStatModel(
    val uid: FolderUid,
    val allDocumentsCount: Int
)
