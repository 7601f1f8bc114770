/*
 * Pairs an assignee id with its type, and turns that pair into a section-scoped assignee.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.OxygenUid

data class FormAssignee(val assigneeId: OxygenUid, val assigneeType: FormAssigneeType)

/**
 * Passes the id in its uidString form, together with the given section uid.
 */
fun FormAssignee.toFormSectionAssignee(uid: FormSectionUid): FormSectionAssignee {
    return FormSectionAssignee(uid, assigneeId.uidString, assigneeType)
}
