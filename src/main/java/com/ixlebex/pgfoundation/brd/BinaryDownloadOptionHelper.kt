/*
 * Maps each binary download option type to a manager that decides whether that option uses V2
 * download management, and uses those managers to reset policies and prepare downloads. The
 * managers are built lazily on first use and share the same repositories, stats object and network
 * logger, so the counts they record land in one place. The flag stores arrive as untyped Lazy
 * values and are cast when a manager or flag check first needs them. resetPolicies writes policies
 * through the options repository, and after the first sync on BUILD projects it runs
 * prepareEligibleBinariesForDownloading, which marks assets downloadable inside one transaction.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.brd.downloadOptionManagers.BDOManager
import com.ixlebex.pgfoundation.brd.downloadOptionManagers.FilesBDOManager
import com.ixlebex.pgfoundation.brd.downloadOptionManagers.IssueAttachmentBDOManager
import com.ixlebex.pgfoundation.brd.downloadOptionManagers.PhotosBDOManager
import com.ixlebex.pgfoundation.brd.downloadOptionManagers.RfiAttachmentBDOManager
import com.ixlebex.pgfoundation.brd.downloadOptionManagers.SheetsBDOManager
import com.ixlebex.pgfoundation.brd.downloadOptionManagers.SubmittalsBDOManager
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

class BinaryDownloadOptionHelper internal constructor(
    val binaryDataRepository: BinaryDataRepository,
    val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
    val issueRepository: GGIssueRepository,
    val userFeatureFlagsStore: Lazy<*>,
    val projectFeatureFlagsStore: Lazy<*>,
    val projectType: ProjectType,
    val networkLogger: PgfNetworkLogger?,
    internal val mutableBinaryDownloadStats: MutableBinaryDownloadStats,
    val isFirstSync: () -> Boolean,
) {

    /**
     * Created on first access only; every provider below receives the same
     * mutableBinaryDownloadStats instance, so download counts from all managers accumulate
     * together.
     */
    private val filesProvider: FilesBDOManager by lazy {
        FilesBDOManager(
            projectBinaryDownloadOptionsRepository = projectBinaryDownloadOptionsRepository,
            binaryDataRepository = binaryDataRepository,
            mutableBinaryDownloadStats = mutableBinaryDownloadStats,
            userFeatureFlagsStore = userFeatureFlagsStore.value as UserFeatureFlagsStore,
            projectType = projectType,
            pgfNetworkLogger = networkLogger
        )
    }

    /**
     * The only manager that also takes the project feature flag store, which is resolved from its
     * Lazy when this provider is first built.
     */
    private val photosProvider: PhotosBDOManager by lazy {
        PhotosBDOManager(
            projectBinaryDownloadOptionsRepository = projectBinaryDownloadOptionsRepository,
            binaryDataRepository = binaryDataRepository,
            mutableBinaryDownloadStats = mutableBinaryDownloadStats,
            userFeatureFlagsStore = userFeatureFlagsStore.value as UserFeatureFlagsStore,
            projectType = projectType,
            pgfNetworkLogger = networkLogger,
            projectFeatureFlagsStore = projectFeatureFlagsStore.value as ProjectFeatureFlagsStore
        )
    }

    private val sheetsProvider: SheetsBDOManager by lazy {
        SheetsBDOManager(
            projectBinaryDownloadOptionsRepository = projectBinaryDownloadOptionsRepository,
            binaryDataRepository = binaryDataRepository,
            mutableBinaryDownloadStats = mutableBinaryDownloadStats,
            userFeatureFlagsStore = userFeatureFlagsStore.value as UserFeatureFlagsStore,
            projectType = projectType,
            pgfNetworkLogger = networkLogger
        )
    }

    private val submittalsProvider: SubmittalsBDOManager by lazy {
        SubmittalsBDOManager(
            projectBinaryDownloadOptionsRepository = projectBinaryDownloadOptionsRepository,
            binaryDataRepository = binaryDataRepository,
            mutableBinaryDownloadStats = mutableBinaryDownloadStats,
            userFeatureFlagsStore = userFeatureFlagsStore.value as UserFeatureFlagsStore,
            projectType = projectType,
            pgfNetworkLogger = networkLogger
        )
    }

    private val issueAttachmentsProvider: IssueAttachmentBDOManager by lazy {
        IssueAttachmentBDOManager(
            projectBinaryDownloadOptionsRepository = projectBinaryDownloadOptionsRepository,
            binaryDataRepository = binaryDataRepository,
            mutableBinaryDownloadStats = mutableBinaryDownloadStats,
            issueRepository = issueRepository,
            userFeatureFlagsStore = userFeatureFlagsStore.value as UserFeatureFlagsStore,
            projectType = projectType,
            pgfNetworkLogger = networkLogger
        )
    }

    private val rfiAttachmentProvider: RfiAttachmentBDOManager by lazy {
        RfiAttachmentBDOManager(
            projectBinaryDownloadOptionsRepository = projectBinaryDownloadOptionsRepository,
            binaryDataRepository = binaryDataRepository,
            mutableBinaryDownloadStats = mutableBinaryDownloadStats,
            userFeatureFlagsStore = userFeatureFlagsStore.value as UserFeatureFlagsStore,
            projectType = projectType,
            pgfNetworkLogger = networkLogger
        )
    }

    /**
     * Resets each given policy, but outside the first sync it skips any option whose type maps to
     * no manager or whose manager declines V2. For example, outside the first sync with {FILES to
     * p, SNAPSHOTS to q}, SNAPSHOTS is skipped because its manager is null, and FILES is reset
     * only if FilesBDOManager enables V2.
     */
    fun resetPolicies(
        policies: Map<BinaryDownloadOptionType, String>,
    ) {
        policies.forEach { (optionType, policy) ->
            // Outside the first sync, only options managed by V2 are reset.
            if (isFirstSync() || enablesBinaryDownloadOptionManagementV2(optionType)) {
                projectBinaryDownloadOptionsRepository.resetPolicy(optionType, policy)
            }
        }

        // After the first sync, BUILD projects have eligible assets re-marked under the policies
        // just written; during the first sync this step is skipped.
        if (!isFirstSync()) {
            if (isProjectTypeEligibleForBinaryDownloadOptionManagementV2()) {
                prepareEligibleBinariesForDownloading()
            }
        }
    }

    /**
     * Does not check the project type itself. It visits only the types that list the current
     * project type as supported, and marks a type only if its manager exists and enables V2.
     */
    fun prepareEligibleBinariesForDownloading() {
        val binaryDownloadOptionTypes = BinaryDownloadOptionType.allCases()
            .filter { it.supportedProjectTypes().contains(projectType) }

        // All managers mark their assets inside one transaction on the binary data repository's
        // transacter, so the markings are committed together.
        binaryDataRepository.transacter.transaction {
            binaryDownloadOptionTypes.forEach { optionType ->
                val manager = downloadOptionManager(optionType)
                if (manager?.shouldEnableBinaryDownloadOptionManagementV2() == true) {
                    manager.markEligibleAssetsDownloadable()
                }
            }
        }
    }

    fun isProjectTypeEligibleForBinaryDownloadOptionManagementV2(): Boolean {
        return projectType == ProjectType.BUILD
    }

    /**
     * Returns null for SNAPSHOTS, the forms option and the submittals official-response option. It
     * also returns null for the issues and RFI reference options when the user flag is off, and
     * callers treat null as V2 disabled.
     */
    internal fun downloadOptionManager(type: BinaryDownloadOptionType): BDOManager? = when (type) {
        BinaryDownloadOptionType.FILES -> filesProvider
        BinaryDownloadOptionType.PHOTOS -> photosProvider
        BinaryDownloadOptionType.SNAPSHOTS -> null
        BinaryDownloadOptionType.SHEETS -> sheetsProvider
        BinaryDownloadOptionType.FORMS_IN_PROGRESS_IN_REVIEW_REFERENCES_AND_ATTACHMENTS -> null
        BinaryDownloadOptionType.ISSUES_ACTIVE_REFERENCES_AND_ATTACHMENTS -> {
            if ((userFeatureFlagsStore.value as UserFeatureFlagsStore).booleanValueForUserFlag(IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS)) {
                issueAttachmentsProvider
            } else null
        }
        BinaryDownloadOptionType.SUBMITTALS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS -> null
        BinaryDownloadOptionType.SUBMITTAL_ATTACHMENTS -> submittalsProvider
        BinaryDownloadOptionType.RFIS_OFFICIAL_RESPONSE_REFERENCES_AND_ATTACHMENTS -> {
            if ((userFeatureFlagsStore.value as UserFeatureFlagsStore).booleanValueForUserFlag(IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS)) {
                rfiAttachmentProvider
            } else null
        }
    }

    /**
     * True only when a manager exists for the type and that manager reports V2 enabled.
     */
    fun enablesBinaryDownloadOptionManagementV2(type: BinaryDownloadOptionType): Boolean {
        return downloadOptionManager(type)?.shouldEnableBinaryDownloadOptionManagementV2() ?: false
    }
}
