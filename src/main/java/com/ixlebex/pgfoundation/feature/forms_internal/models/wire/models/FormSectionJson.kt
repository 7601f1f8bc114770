/*
 * Defines the JSON shape of a form section for kotlinx.serialization, renaming the wire keys "id",
 * "projectId" and "formId" onto uid-typed properties and wrapping status and assignee type in
 * WireEnum.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties through createdBy have no default, so they must be present when decoding; the update,
 * completion and reopen pairs default to null and may be omitted. Timestamps stay as unparsed
 * strings.
 */
@Serializable
data class FormSectionJson(
    @SerialName("id") val uid: FormSectionUid,
    @SerialName("projectId") val projectUid: ProjectUid,
    @SerialName("formId") val formUid: FormUid,
    val status: WireEnum<FormSectionStatus>,
    val assigneeId: String,
    val assigneeType: WireEnum<FormAssigneeType>,
    val createdAt: String,
    val createdBy: OxygenUid,
    val updatedAt: String? = null,
    val updatedBy: OxygenUid? = null,
    val lastCompletedBy: OxygenUid? = null,
    val lastCompletedAt: String? = null,
    val lastReopenedBy: OxygenUid? = null,
    val lastReopenedAt: String? = null,
)
