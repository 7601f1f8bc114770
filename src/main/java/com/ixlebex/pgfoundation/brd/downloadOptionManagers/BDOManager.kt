package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

/**
 * This interface enables a client to call `markEligibleAssetsDownloadable`, and the logic for
 * marking eligible assets as `BinaryDownloadStatus.PENDING` is shared. The selected download
 * option and binary counts are logged as [BDOAnalytics].
 */
interface BDOManager {

    /** Download stats updated for the set of binaries marked as pending. */
    val mutableBinaryDownloadStats: MutableBinaryDownloadStats

    /** This is used to store the pending download status of the binaries. */
    val binaryDataRepository: BinaryDataRepository

    /** This is used to log the [BDOAnalytics] of a mark invocation. */
    val pgfNetworkLogger: PgfNetworkLogger?

    /** The download option selection of the currently logged-in user. */
    val downloadOptionSelection: String

    /** The download option name for the currently-open project. */
    val downloadOptionName: String

    val projectType: ProjectType

    val userFeatureFlagsStore: UserFeatureFlagsStore

    val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository

    /**
     * Defaults to true. Implementations override this to keep V2 off for every project type.
     */
    val optionManagerCanEnableBinaryDownloadOptionManagementV2: Boolean get() = true

    /**
     * Only BUILD projects whose manager allows it get V2. Every other project type gets false.
     */
    fun shouldEnableBinaryDownloadOptionManagementV2(): Boolean {

      /** Only enable for BUILD. **/
      if (projectType != ProjectType.BUILD) return false

      return optionManagerCanEnableBinaryDownloadOptionManagementV2
    }

    /**
     * The getter builds a new set on each read. Only MISSING and DISABLED binaries count as
     * downloadable.
     */
    val statusesCapableOfDownloading: Set<BinaryDownloadStatus>
      get() = setOf(BinaryDownloadStatus.MISSING, BinaryDownloadStatus.DISABLED)

    fun binaryModelsToDownload(): Set<CoreBinaryDataModel>

    /**
     * A null total makes BDOAnalytics omit total_possible_binary_count.
     */
    fun totalPossibleBinaryUids(): Long?
    fun totalEnabledBinaryUids(): Long

    fun markEligibleAssetsDownloadable() {

      // Counts are read before any status change, so the log shows the state prior to marking.
      val bdoAnalytics = BDOAnalytics(
          binaryDownloadOptionName = this.downloadOptionName,
          binaryDownloadOptionValue = this.downloadOptionSelection,
          enabledBinaryCount = totalEnabledBinaryUids(),
          totalPossibleBinaryCount = totalPossibleBinaryUids()
      )

      // Read once so the stats update and the repository write use the same set of binaries.
      val binaryAssetsToMarkDownloadable = binaryModelsToDownload()

      val pullValuesFromServer = {
        mutableBinaryDownloadStats.statBatchChanged(binaryAssetsToMarkDownloadable, BinaryDownloadStatus.PENDING)
        binaryDataRepository.setBinariesDownloadStatus(binaryAssetsToMarkDownloadable.map { it.uid }, BinaryDownloadStatus.PENDING)
      }

      // Stats change before the repository write. An empty set still makes both calls.
      pullValuesFromServer()

      // Without a logger nothing is logged, but the binaries are still marked PENDING.
      pgfNetworkLogger?.log(bdoAnalytics)
    }
}
