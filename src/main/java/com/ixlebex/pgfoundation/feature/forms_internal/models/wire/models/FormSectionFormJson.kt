/*
 * Describes one form instance as kotlinx.serialization reads it from the wire: its id, its status
 * and an optional assignee.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlinx.serialization.Serializable

/**
 * Both assignee fields are nullable separately, so either one can be missing without the other.
 */
@Serializable
data class FormSectionFormJson(
    val assigneeId: String?,
    val assigneeType: WireEnum<FormAssigneeType>?,
    val id: FormInstanceUid,
    val status: WireEnum<FormInstanceStatus>
)
