/*
 * Selects and counts submittal attachment binaries for download, choosing which stored selection
 * to obey from the REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS user feature flag. With the flag
 * on, the combined official-response option is read; with it off, the attachments option is read
 * instead. In both cases the non-NONE choice runs the same final-response query, and NONE yields
 * nothing. The flag and the selection are re-read on every call. The reported selection string and
 * downloadEnabledForFinalResponse each read one fixed option without checking the flag.
 */
package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.downloadOptions.SubmittalAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

internal class SubmittalsBDOManager(
    override val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
    override val binaryDataRepository: BinaryDataRepository,
    override val mutableBinaryDownloadStats: MutableBinaryDownloadStats,
    override val userFeatureFlagsStore: UserFeatureFlagsStore,
    override val projectType: ProjectType,
    override val pgfNetworkLogger: PgfNetworkLogger?
) : BDOManager {

    /**
     * Names the option after the combined option class even when the flag is off and the
     * attachments option drives the selection.
     */
    override val downloadOptionName: String = SubmittalsOfficialResponseReferencesAndAttachmentsOption::class.simpleName
        ?: SubmittalsOfficialResponseReferencesAndAttachmentsOption.Companion.toString()

    private val supportedBinaryTypes: Set<BinaryType> = setOf(
        BinaryType.SUBMITTALS_ATTACHMENT
    )

    /**
     * Reports the combined option regardless of the feature flag, so with the flag off this string
     * is not the value that decides the download set.
     */
    override val downloadOptionSelection: String get() {
        return projectBinaryDownloadOptionsRepository.selectSubmittalsOfficialResponseReferencesAndAttachmentsOption().toString()
    }

    override fun binaryModelsToDownload(): Set<CoreBinaryDataModel> {
        // The flag is read first because it picks which stored option counts; for example, with
        // the flag on and ALL selected, final-response attachments are returned even if the
        // attachments option is NONE.
        val referencesAndAttachmentsFeatureEnabled = userFeatureFlagsStore.booleanValueForUserFlag(
            IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS
        )
        return if (referencesAndAttachmentsFeatureEnabled) {
            when (projectBinaryDownloadOptionsRepository.selectSubmittalsOfficialResponseReferencesAndAttachmentsOption()) {
                SubmittalsOfficialResponseReferencesAndAttachmentsOption.ALL -> {
                    // This is the same query as the FINAL_RESPONSE branch below; toSet collapses
                    // any duplicate models in the result.
                    binaryDataRepository.uidsForSubmittalAttachmentFinalResponse(statusesCapableOfDownloading)
                        .list()
                        .toSet()
                }
                SubmittalsOfficialResponseReferencesAndAttachmentsOption.NONE -> {
                    emptySet()
                }
            }
        } else {
            // With the flag off, the combined option is not consulted at all, so its value has no
            // effect here.
            when (projectBinaryDownloadOptionsRepository.selectSubmittalAttachmentsOption()) {
                SubmittalAttachmentsOption.FINAL_RESPONSE -> {
                    binaryDataRepository.uidsForSubmittalAttachmentFinalResponse(statusesCapableOfDownloading)
                        .list()
                        .toSet()
                }
                SubmittalAttachmentsOption.NONE -> {
                    emptySet()
                }
            }
        }
    }

    override fun totalPossibleBinaryUids(): Long {
        // Counts all submittal attachments in downloadable statuses, not only final-response ones;
        // single() expects exactly one result row.
        return binaryDataRepository.totalSubmittalAttachmentsBinaryCount(statusesCapableOfDownloading).single()
    }

    override fun totalEnabledBinaryUids(): Long {
        // Repeats the flag and option branching of binaryModelsToDownload, so this count uses the
        // same final-response filter as the set that method would return.
        val referencesAndAttachmentsFeatureEnabled = userFeatureFlagsStore.booleanValueForUserFlag(
            IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS
        )
        return if (referencesAndAttachmentsFeatureEnabled) {
            when (projectBinaryDownloadOptionsRepository.selectSubmittalsOfficialResponseReferencesAndAttachmentsOption()) {
                SubmittalsOfficialResponseReferencesAndAttachmentsOption.ALL -> {
                    binaryDataRepository.finalResponseSubmittalAttachmentsBinaryCount(statusesCapableOfDownloading).single()
                }
                SubmittalsOfficialResponseReferencesAndAttachmentsOption.NONE -> {
                    // This return exits the whole function with 0, which gives the same result as
                    // letting the when yield 0.
                    return 0
                }
            }
        } else {
            when (projectBinaryDownloadOptionsRepository.selectSubmittalAttachmentsOption()) {
                SubmittalAttachmentsOption.FINAL_RESPONSE -> {
                    binaryDataRepository.finalResponseSubmittalAttachmentsBinaryCount(statusesCapableOfDownloading).single()
                }
                SubmittalAttachmentsOption.NONE -> {
                    return 0
                }
            }
        }
    }

    internal fun downloadEnabledForFinalResponse(): Boolean {
        // Reads only the attachments option and ignores the flag, so with the flag on this can
        // differ from whether binaryModelsToDownload returns final-response attachments.
        return projectBinaryDownloadOptionsRepository.selectSubmittalAttachmentsOption() == SubmittalAttachmentsOption.FINAL_RESPONSE
    }
}
