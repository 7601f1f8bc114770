/*
 * Serializable wire model that pairs a role identifier with a list of form template permission
 * levels, each wrapped in WireEnum, read from JSON fields named by the companion constants.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormRolesJson(
    @SerialName(PERMISSIONS_SERIAL_NAME)
    val permissions: List<WireEnum<FormTemplatePermissionLevel>>,
    @SerialName(ROLE_ID_SERIAL_NAME)
    val roleUid: String
) {
    companion object {
        const val PERMISSIONS_SERIAL_NAME = "permissions"
        const val ROLE_ID_SERIAL_NAME = "roleId"
    }
}
