/*
 * Copies a FormAssignee's id and type into a display model, the reverse of
 * FormAssigneeDisplayModel.toFormAssignee.
 */
@file:JvmName("FormAssigneeDisplayModelKt")

package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.FormAssignee

internal fun FormAssignee.toFormAssigneeDisplayModel(): FormAssigneeDisplayModel {
    return FormAssigneeDisplayModel(
        assigneeId = this.assigneeId,
        assigneeType = this.assigneeType
    )
}
