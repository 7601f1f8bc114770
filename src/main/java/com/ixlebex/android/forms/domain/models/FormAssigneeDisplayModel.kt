/*
 * Holds an assignee id and type for display, and toFormAssignee builds a FormAssignee back from
 * the same two fields.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormAssignee
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

data class FormAssigneeDisplayModel(
    val assigneeId: OxygenUid,
    val assigneeType: FormAssigneeType
) {
    fun toFormAssignee(): FormAssignee {
        return FormAssignee(assigneeId, assigneeType)
    }
}
