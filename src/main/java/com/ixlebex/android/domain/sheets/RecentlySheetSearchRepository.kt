/*
 * Records a sheet search text as recently used by forwarding it to the repository that the
 * provider returns on each call.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetSearchModelRepository

class RecentlySheetSearchRepository(
    private val getPgfRecentlySheetSearchRepository: () -> RecentlyUsedSheetSearchModelRepository,
) {

    fun markUsed(
        searchText: String,
    ) {
        getPgfRecentlySheetSearchRepository().markUsed(searchText)
    }
}
