/*
 * Chooses which RFI official-response references and attachments to download from a two-valued
 * option. ALL fetches or counts the binaries the repository links to RFI final responses that are
 * in a downloadable status, and NONE yields nothing. No possible total is reported.
 */
package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.downloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

internal class RfiAttachmentBDOManager(
    override val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
    override val binaryDataRepository: BinaryDataRepository,
    override val mutableBinaryDownloadStats: MutableBinaryDownloadStats,
    override val userFeatureFlagsStore: UserFeatureFlagsStore,
    override val projectType: ProjectType,
    override val pgfNetworkLogger: PgfNetworkLogger?,
) : BDOManager {

    override val downloadOptionName: String =
        RFIsOfficialResponseReferencesAndAttachmentsOption::class.simpleName ?: RFIsOfficialResponseReferencesAndAttachmentsOption.toString()

    override fun binaryModelsToDownload(): Set<CoreBinaryDataModel> =
        when (projectBinaryDownloadOptionsRepository.selectRFIsOfficialResponseReferencesAndAttachmentsOption()) {
            RFIsOfficialResponseReferencesAndAttachmentsOption.ALL -> {
                // A null repository result is treated as no binaries rather than as an error.
                binaryDataRepository.uidsForRfiAttachmentFinalResponse(statusesCapableOfDownloading)?.list()?.toSet() ?: emptySet()
            }
            RFIsOfficialResponseReferencesAndAttachmentsOption.NONE -> emptySet()
        }

    override fun totalEnabledBinaryUids(): Long =
        when (projectBinaryDownloadOptionsRepository.selectRFIsOfficialResponseReferencesAndAttachmentsOption()) {
            RFIsOfficialResponseReferencesAndAttachmentsOption.ALL -> binaryDataRepository.countUidsForRfiAttachmentFinalResponseCount(statusesCapableOfDownloading).single().toLong()
            // NONE enables zero binaries, which matches the empty download set.
            RFIsOfficialResponseReferencesAndAttachmentsOption.NONE -> 0
        }

    /**
     * Returns null instead of a count, so this manager gives callers of the interface no
     * possible-total figure.
     */
    override fun totalPossibleBinaryUids(): Long? = null

    override val downloadOptionSelection: String get() {
        return projectBinaryDownloadOptionsRepository.selectRFIsOfficialResponseReferencesAndAttachmentsOption().toString()
    }
}
