/*
 * Adapts the files download option to the shared BDOManager contract. It reports the option's name
 * and the current selection read from the project's download-options repository, and it opts out
 * of version two option management. The three methods that would list or count binaries all throw
 * NotImplementedError, so callers can ask this manager only for its name and selection.
 */
package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

/**
 * Used for interacting with [FilesOption].
 *
 * **/
internal class FilesBDOManager constructor(
    override val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
    override val binaryDataRepository: BinaryDataRepository,
    override val mutableBinaryDownloadStats: MutableBinaryDownloadStats,
    override val userFeatureFlagsStore: UserFeatureFlagsStore,
    override val projectType: ProjectType,
    override val pgfNetworkLogger: PgfNetworkLogger?
) : BDOManager {
    /**
     * Fixed at false, so this manager never opts in to the version two management path.
     */
    override val optionManagerCanEnableBinaryDownloadOptionManagementV2: Boolean = false

    /**
     * simpleName is nullable in Kotlin reflection, hence the fallback to the option's string form;
     * the value is computed once, at construction.
     */
    override val downloadOptionName: String =
        FilesOption::class.simpleName
            ?: FilesOption.toString()

    private val supportedBinaryTypes: Set<BinaryType> = setOf(
        BinaryType.DOCUMENT,
        BinaryType.DOCUMENT_BUBBLE_MANIFEST,
    )

    /**
     * A getter with no backing field, so each read queries the repository again and reflects the
     * latest selection rather than the one at construction.
     */
    override val downloadOptionSelection get() = projectBinaryDownloadOptionsRepository.selectFilesOption().toString()

    override fun binaryModelsToDownload(): Set<CoreBinaryDataModel> {
        throw NotImplementedError("Fetching binary uids to download is not supported for files")
    }

    override fun totalPossibleBinaryUids(): Long? {
        throw NotImplementedError("Counting total possible binary uids is not supported for files")
    }

    override fun totalEnabledBinaryUids(): Long {
        throw NotImplementedError("Fetching total enabled binary uids is not supported for files")
    }
}
