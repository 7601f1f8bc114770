package com.ixlebex.android.fieldreports.types

/**
 * Holds the drafts to list, plus a flag saying whether more exist than draftList carries.
 */
data class RecentFieldReportDraftsPickerData(
    val draftList: List<Pair<*, *>>,
    val hasMoreDrafts: Boolean
)
