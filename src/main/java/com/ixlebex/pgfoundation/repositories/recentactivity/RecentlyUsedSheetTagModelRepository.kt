/*
 * Declares operations on recently used sheet tags: reading them by recency or in full, stamping a
 * tag as used, and removing or renaming tags by name.
 */
package com.ixlebex.pgfoundation.repositories.recentactivity

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedSheetTagModel

interface RecentlyUsedSheetTagModelRepository {
    fun mostRecentTags(): ListQuery<RecentlyUsedSheetTagModel>

    fun markTagUsed(tagName: String): RecentlyUsedSheetTagModel

    fun removeTagNamed(tagName: String)

    fun renameTagNamed(tagName: String, toName: String)

    fun listModels(): ListQuery<RecentlyUsedSheetTagModel>
}
