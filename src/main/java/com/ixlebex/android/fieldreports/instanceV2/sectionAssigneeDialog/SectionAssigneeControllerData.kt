/*
 * Carries SectionAssigneeController's input: an assignee, the current selection, and entries
 * grouped by display type, where null means none.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel.DisplayType

data class SectionAssigneeControllerData(
        val assignedTo: DisplayNameModel?,
        val currentlySelected: DisplayNameModel?,
        val mapSortedDisplayNameModel: Map<DisplayType, List<DisplayNameModel>>
)
