/*
 * Holds the display data for one recently viewed sheet; the collection name and uid default to
 * empty strings and the index to zero when not given.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RecentSheetUIModel(
    val uid: String,
    val title: String,
    val versionSetName: String,
    val thumbnailArgs: SheetResourceArgsModel,
    val lastViewedDate: AbsoluteDateTime,
    val collectionName: String = "",
    val collectionUid: String = "",
    val index: Int = 0
)
