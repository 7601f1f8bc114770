/*
 * State for the assignee row: the caller's inputs plus visibility flags that the view model
 * derives from them. All values start null or false.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class AssigneeDetails(
    val textAssigneeName: String? = null,
    val isEnabled: Boolean = false,
    val isDraft: Boolean = false,
    val isSectionAssignmentEnabled: Boolean = false,
    val hasSectionAssignees: Boolean = false,
    val isAssigneeDropdownVisible: Boolean = false,
    val isNonDraftAssigneeVisible: Boolean = false,
    val isNonDraftHeaderVisible: Boolean = false
)
