/*
 * Forwards per-project folder document status maps unchanged to the downloader's delegate, as a
 * plain function callback.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

private class FolderDocumentDownloadStatusHandler(
    private val downloader: BinaryResourceDownloader
) : (projectUid: ProjectUid, folderDocumentStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass?>) -> Unit {
    override fun invoke(projectUid: ProjectUid, folderDocumentStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass?>) {
        // Entries that map to null statuses are passed through as given.
        downloader.delegate.folderDocumentStatusChanged(projectUid, folderDocumentStatuses)
    }
}
