/*
 * Models a form section field value as one of two serializable variants, an assignee reference or
 * a section status, told apart by their serial names when encoded through the sealed base.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class FormSectionFieldValue {

    @Serializable
    @SerialName("assignee")
    class Assignee(
        val assigneeId: String,
        val assigneeType: FormAssigneeType
    ) : FormSectionFieldValue()

    @Serializable
    @SerialName("status")
    class Status(
        val status: FormSectionStatus
    ) : FormSectionFieldValue()
}
