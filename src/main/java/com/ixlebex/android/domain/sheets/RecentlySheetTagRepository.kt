/*
 * Records a tag name as recently used by forwarding it to the tag repository that the provider
 * returns on each call.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetTagModelRepository

class RecentlySheetTagRepository(
    private val getPgfRecentlyUsedSheetTagRepository: () -> RecentlyUsedSheetTagModelRepository,
) {

    fun markTagUsed(
        tagName: String,
    ) {
        getPgfRecentlyUsedSheetTagRepository().markTagUsed(tagName)
    }
}
