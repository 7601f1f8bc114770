/*
 * Lets a handler turn a response of type Response into binary download records and pass them to a
 * BinaryResourceDownloader. Implementers supply only the downloader and extractBinaries.
 * queueBinaries runs extractBinaries with the downloader's project id, Forge environment and
 * region, then commits the resulting list. deleteBinaries forwards owner ids and types to the
 * downloader. When the downloader is null, both default methods skip their work.
 */
package com.ixlebex.pgfoundation.models.binaryData

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion

interface BinariesDownloadable<Response> {
    val binaryResourceDownloader: BinaryResourceDownloader?

    fun queueBinaries(response: Response) {
        val brd = binaryResourceDownloader
        // Extraction needs the downloader's project id and network settings, so without a
        // downloader it is skipped and the list falls back to empty.
        val extractedBinaries = brd?.let { downloader ->
            extractBinaries(response, downloader.projectUid, downloader.network.forgeEnvironment, downloader.network.forgeRegion)
        } ?: emptyList()
        // Commits the list whenever a downloader is present, even when extraction produced
        // nothing.
        binaryResourceDownloader?.commitExtractedBinaries(extractedBinaries)
    }

    fun extractBinaries(
        response: Response,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion
    ): List<ExtractedBinary>

    fun deleteBinaries(ownerIds: Collection<String>, types: Collection<BinaryType>) {
        val brd = binaryResourceDownloader
        brd?.deleteBinaries(ownerIds, types)
    }

    /**
     * Describes one binary to fetch: its source, its local file path, its owner and its type.
     * Unset fields default to the OSS remote, DEFAULT priority, PENDING status, revision 0, not
     * overwritable, and no post-processed binaries.
     */
    data class ExtractedBinary(
        val downloadUrl: String?,
        val headers: RequestHeaders.Headers? = null,
        val projectBinaryFilePath: ProjectBinaryFilePath,
        val ownerId: String,
        val revision: Long = 0,
        val type: BinaryType,
        val userCreatedAt: AbsoluteDateTime?,
        val remoteHost: BinaryResourceRemote = BinaryResourceRemote.OSS,
        val priority: BinaryDownloadPriority = BinaryDownloadPriority.DEFAULT,
        val status: BinaryDownloadStatus = BinaryDownloadStatus.PENDING,
        val postProcessedBinaries: List<PostProcessedBinaryModel> = emptyList(),
        val overwritable: Boolean = false,
    )
}
