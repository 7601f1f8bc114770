/*
 * Holds the immutable state of the issue filter: the current user and their permissions, filter
 * data, searchable and selected values, a cursor index and a sublocation toggle.
 */
package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel

data class IssueFilterState(
    val currentUserUid: String = "",
    val userPermissions: GGIssuePermissionModel? = null,
    val filter: IssueFilter = IssueFilter(),
    val filterSearchable: IssueFilterSearchable = IssueFilterSearchable(),
    val filterSelected: IssueFilterSelected = IssueFilterSelected(),
    val cursorIndex: Int = 0,
    val isSublocationOptionEnabled: Boolean = true
) {
    companion object {
        /**
         * Every field takes its default, so the cursor starts at 0 and the sublocation option is
         * enabled.
         */
        fun initial() = IssueFilterState()
    }
}
