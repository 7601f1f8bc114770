/*
 * Turns the project's issue attachment selection of ALL or NONE into the attachment models to
 * fetch and the counts behind download progress. Each method reads the selection from the options
 * repository at call time, then asks the issue repository for results filtered by
 * statusesCapableOfDownloading. NONE returns an empty set or zero without querying issues.
 */
package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.downloadOptions.IssuesActiveReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

/**
 * Used for interacting with [IssuesActiveReferencesAndAttachmentsOption].
 *
 * **/
internal class IssueAttachmentBDOManager constructor(
    override val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
    override val binaryDataRepository: BinaryDataRepository,
    override val mutableBinaryDownloadStats: MutableBinaryDownloadStats,
    private val issueRepository: GGIssueRepository,
    override val userFeatureFlagsStore: UserFeatureFlagsStore,
    override val projectType: ProjectType,
    override val pgfNetworkLogger: PgfNetworkLogger?
) : BDOManager {
    override val downloadOptionName: String =
        IssuesActiveReferencesAndAttachmentsOption::class.simpleName
            ?: IssuesActiveReferencesAndAttachmentsOption.toString()

    /**
     * Recomputed on every read, so a changed selection shows up at once.
     */
    override val downloadOptionSelection get() = projectBinaryDownloadOptionsRepository.selectIssuesActiveReferencesAndAttachmentsOption().toString()
            .toString()

    override fun binaryModelsToDownload(): Set<CoreBinaryDataModel> {
        val issueBinaryDownloadOption =
            projectBinaryDownloadOptionsRepository.selectIssuesActiveReferencesAndAttachmentsOption()

        // The when has no else branch, so it must cover every option value; adding a value forces
        // a new branch here and in totalEnabledBinaryUids.
        return when (issueBinaryDownloadOption) {
            IssuesActiveReferencesAndAttachmentsOption.ALL -> {
                // A null from either activeIssueAttachments or list() yields an empty set, and
                // toSet() collapses duplicate models.
                issueRepository
                    .activeIssueAttachments(statusesCapableOfDownloading)
                    ?.list()?.toSet() ?: setOf()
            }

            IssuesActiveReferencesAndAttachmentsOption.NONE -> setOf()
        }
    }

    /**
     * Ignores the selection and counts all attachments for these statuses, giving the most the
     * user could enable; single() expects exactly one count value.
     */
    override fun totalPossibleBinaryUids(): Long? {
        return issueRepository
            .allIssueAttachmentsCount(
                statusesCapableOfDownloading
            )
            .single()
    }

    /**
     * Mirrors binaryModelsToDownload: ALL counts the active attachments for the same statuses, and
     * NONE reports 0L.
     */
    override fun totalEnabledBinaryUids(): Long {
        return when (
            projectBinaryDownloadOptionsRepository.selectIssuesActiveReferencesAndAttachmentsOption()
        ) {
            IssuesActiveReferencesAndAttachmentsOption.ALL -> issueRepository
                .activeIssueAttachmentsCount(
                    statusesCapableOfDownloading
                )
                .single()

            IssuesActiveReferencesAndAttachmentsOption.NONE -> 0L
        }
    }
}
