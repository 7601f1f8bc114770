/*
 * Maps a recently used sheet search model to RecentLocalActivitySheetSearch, carrying over the
 * searched text and its last-used time.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearch
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedSheetSearchModel

fun RecentlyUsedSheetSearchModel.toRecentLocalActivitySheetSearch() = RecentLocalActivitySheetSearch(
    searchedText = searchedText,
    lastUsedOn = lastUsedOn
)
