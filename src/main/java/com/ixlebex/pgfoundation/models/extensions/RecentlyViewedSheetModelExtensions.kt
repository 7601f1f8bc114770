/*
 * Maps a recently viewed sheet model to RecentLocalActivitySheet, keeping its uid and last-viewed
 * time unchanged.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheet
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyViewedSheetModel

fun RecentlyViewedSheetModel.toRecentLocalActivitySheet() = RecentLocalActivitySheet(
    uid = uid,
    lastViewedOn = lastViewedOn
)
