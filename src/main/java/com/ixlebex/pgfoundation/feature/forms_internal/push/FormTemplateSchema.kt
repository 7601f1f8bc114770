/*
 * Maps a form template's project and template identifiers, name, status and type to and from JSON
 * with kotlinx.serialization, taking each JSON key name from a nested constants object.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormTemplateSchema(
    @SerialName(JsonKeys.projectId)
    val projectUid: ProjectUid,
    @SerialName(JsonKeys.id)
    val uid: FormTemplateUid,
    @SerialName(JsonKeys.name)
    val name: String,
    @SerialName(JsonKeys.status)
    val status: FormTemplateStatus,
    @SerialName(JsonKeys.type)
    val templateType: FormTemplateType,
) {
    companion object {
        object JsonKeys {
            const val id = "id"
            const val name = "name"
            const val projectId = "projectId"
            const val status = "status"
            const val type = "type"
        }
    }
}
