/*
 * Holds one section's chosen assignee, with the assignee's id and type kept as strings.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.ixlebex.pgfoundation.FormSectionUid

data class AssigneeSelection(
    val sectionNumber: Int,
    val formSectionUid: FormSectionUid,
    val formSectionAssigneeId : String,
    val formSectionAssigneeType : String
)
