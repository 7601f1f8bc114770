package com.ixlebex.android.fieldreports.types

import com.ixlebex.android.room.entities.FieldReportInstanceEntity

/**
 * Holds the drafts to list, each with its last-updater label, plus a flag saying whether more
 * exist than draftList carries.
 */
data class RecentFieldReportDraftsPickerData(
    val draftList: List<Pair<FieldReportInstanceEntity, String>>,
    val hasMoreDrafts: Boolean
)
