/*
 * Asks the binary resource downloader to prioritize one submittal attachment's download. The
 * attachment becomes a GGSubmittalReferencedDocument tagged with this instance's project uid. That
 * document is turned into source resource fetcher args, and only their binaryType and ownerId
 * reach prioritizeDownload.
 */
package com.ixlebex.android.features.submittalsgg

import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader
import com.ixlebex.android.documents.extensions.getSourceResourceFetcherGGSubmittalArgs
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel

/**
 * Holds a single project uid, so every attachment given to this instance is treated as part of
 * that project.
 */
class AccSubmittalsDownloaderImpl(
    private val projectUid: ProjectUid,
    private val binaryResourceDownloader: BinaryResourceDownloader
) : AccSubmittalsDownloader {

    override fun prioritizeAttachmentDownload(attachment: GGSubmittalV2AttachmentModel) {
        val args = attachment
            .let {
                // filePath!! throws NullPointerException for an attachment without a file path. A
                // null createdAt stays null.
                GGSubmittalReferencedDocument(
                    uid = it.uid.uidString,
                    projectUid = projectUid.uidString,
                    name = it.name,
                    createdAt = it.createdAt?.instant,
                    relativeFilePath = it.filePath!!
                )
            }
            .let {
                // The fetcher args carry the binaryType and ownerId that identify the download to
                // prioritize.
                it.getSourceResourceFetcherGGSubmittalArgs()
            }

        binaryResourceDownloader.prioritizeDownload(args.binaryType, args.ownerId)
    }
}
