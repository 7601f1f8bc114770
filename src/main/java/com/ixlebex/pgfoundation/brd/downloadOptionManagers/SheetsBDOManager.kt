/*
 * Decides which sheet binaries the sheets download option covers and how many there are, based on
 * the sheets selection stored in the project download options repository. NONE yields nothing, ALL
 * fetches every supported sheet type in a downloadable status, and CURRENT narrows to the
 * current-sheet query. Sets come from list queries and counts come from single-row queries. Each
 * public member re-reads the selection on every call, so a fetched set and a count taken later
 * follow whatever is stored at each moment.
 */
package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.downloadOptions.SheetsOption
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

internal class SheetsBDOManager(
    override val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
    override val binaryDataRepository: BinaryDataRepository,
    override val mutableBinaryDownloadStats: MutableBinaryDownloadStats,
    override val userFeatureFlagsStore: UserFeatureFlagsStore,
    override val projectType: ProjectType,
    override val pgfNetworkLogger: PgfNetworkLogger?
) : BDOManager {

    /**
     * Takes the option class's simple name and falls back to the companion object's toString only
     * when simpleName returns null.
     */
    override val downloadOptionName: String = SheetsOption::class.simpleName ?: SheetsOption.Companion.toString()

    /**
     * Only the ALL fetch filters by these types; the CURRENT fetch and both counts call
     * sheet-specific queries instead.
     */
    private val supportedBinaryTypes: Set<BinaryType> = setOf(
        BinaryType.SHEET,
        BinaryType.SHEET_THUMBNAIL,
        BinaryType.SHEET_PDF
    )

    /**
     * The when is an exhaustive expression over the enum, so adding a SheetsOption value stops
     * this from compiling until the value is handled here.
     */
    override val downloadOptionSelection: String get() {
        return when (val selection = projectBinaryDownloadOptionsRepository.selectSheetsOption()) {
            SheetsOption.NONE,
            SheetsOption.ALL,
            SheetsOption.CURRENT -> selection.toString()
        }
    }

    override fun binaryModelsToDownload(): Set<CoreBinaryDataModel> {
        return when (projectBinaryDownloadOptionsRepository.selectSheetsOption()) {
            SheetsOption.NONE -> emptySet()
            SheetsOption.ALL -> fetchAllBinaryUidsCapableOfDownloading()
            // Passes true as the current flag, so this uses the current-sheet query rather than
            // the type-based query used for ALL.
            SheetsOption.CURRENT -> fetchAllBinarySheetUidsCapableOfDownloading(true)
        }
    }

    /**
     * Counts sheets in downloadable statuses whatever the selection is; single() expects the count
     * query to return exactly one row.
     */
    override fun totalPossibleBinaryUids(): Long {
        return binaryDataRepository.countAllUidsSheetsByStatuses(statusesCapableOfDownloading).single()
    }

    /**
     * Mirrors binaryModelsToDownload branch by branch, so NONE gives 0, ALL reuses the full count,
     * and CURRENT counts with the same true flag the fetch passes.
     */
    override fun totalEnabledBinaryUids(): Long {
        return when (projectBinaryDownloadOptionsRepository.selectSheetsOption()) {
            SheetsOption.NONE -> 0
            SheetsOption.ALL -> totalPossibleBinaryUids()
            SheetsOption.CURRENT -> binaryDataRepository.countUidsSheetsByStatusesWithCurrent(
                statusesCapableOfDownloading,
                true
            ).single()
        }
    }

    /**
     * The flag is forwarded unchanged to the repository query; the only caller in this class
     * passes true.
     */
    private fun fetchAllBinarySheetUidsCapableOfDownloading(isCurrent: Boolean): Set<CoreBinaryDataModel> {
        return binaryDataRepository.uidsSheetsByStatusesWithCurrent(statusesCapableOfDownloading, isCurrent)
            .list()
            .toSet()
    }

    /**
     * Filters by both supportedBinaryTypes and downloadable statuses, then toSet collapses any
     * duplicate models the query returns.
     */
    private fun fetchAllBinaryUidsCapableOfDownloading(): Set<CoreBinaryDataModel> {
        return binaryDataRepository.uidsByTypeAndStatuses(supportedBinaryTypes, statusesCapableOfDownloading)
            .list()
            .toSet()
    }
}
