/*
 * Bundles a section uid and status with an assignee id, type, name and a current-user flag; as a
 * data class, its equality compares all six fields.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

data class SectionAssigneeData(
        val sectionUid: FormSectionUid,
        val status: FormSectionStatus,
        val assigneeId: String,
        val assigneeeType: FormAssigneeType,
        val assigneeName: String,
        val isCurrentUserAssigned: Boolean
)
