package com.ixlebex.pgfoundation.repositories.recentactivity

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedSheetSearchModel

/**
 * Record and query recently used sheet searches.
 */
interface RecentlyUsedSheetSearchModelRepository {
    /**
     * Get most recent searches
     */
    fun mostRecentSearches(): ListQuery<RecentlyUsedSheetSearchModel>

    /**
     * Marks search text as recently used
     */
    fun markUsed(searchText: String): RecentlyUsedSheetSearchModel

    /** Lists all the recently used sheet searches */
    fun listModels(): ListQuery<RecentlyUsedSheetSearchModel>
}
