/*
 * Turns the stored list of recent sheets into Epoxy item models, one per entry, and gives every
 * model the same environment, resource fetcher and click listener that the controller was built
 * with. Callers replace the list through setSheetFilterList, which stores it and asks Epoxy to
 * rebuild; buildModels then reads that stored list.
 */
package com.ixlebex.android.sheets.recentSheets

import com.airbnb.epoxy.EpoxyController
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.fragments.RecentSheetUIModel
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment

internal class ACSRecentSheetsController(
        private val environment: RegionEnvironment,
        private val resourceFetcher: IResourceFetcher,
        private val onItemClickListener: OnItemClick<RecentSheetUIModel>
) : EpoxyController() {

    private var recentSheets: List<RecentSheetUIModel> = listOf()

    override fun buildModels() {
        // Each item's uid becomes its model id, so Epoxy can match rows across rebuilds. An empty
        // list produces no rows.
        recentSheets.forEach { recentSheetUIModel ->
            RecentSheetItemModel_()
                    .itemData(recentSheetUIModel)
                    .environment(environment)
                    .resourceFetcher(resourceFetcher)
                    .itemClickListener(onItemClickListener)
                    .id(recentSheetUIModel.uid)
                    .addTo(this)
        }
    }

    /**
     * The old list is replaced rather than merged.
     */
    fun setSheetFilterList(recentSheets: List<RecentSheetUIModel>) {
        this.recentSheets = recentSheets
        requestModelBuild()
    }

}
