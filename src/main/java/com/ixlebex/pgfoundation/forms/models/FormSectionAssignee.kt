/*
 * Links a form section uid to an assignee id and type, which are serialized under the keys
 * assignee_id and assignee_type.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormSectionUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormSectionAssignee(
    val uid: FormSectionUid,
    @SerialName("assignee_id")
    val assigneeId: String,
    @SerialName("assignee_type")
    val assigneeType: FormAssigneeType,
)
