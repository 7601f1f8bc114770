/*
 * Maps a recently used sheet tag model to RecentLocalActivitySheetTag, copying the tag name and
 * last-used time as they are.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTag
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedSheetTagModel

fun RecentlyUsedSheetTagModel.toRecentLocalActivitySheetTag() = RecentLocalActivitySheetTag(
    tagName = tagName,
    lastUsedOn = lastUsedOn
)
