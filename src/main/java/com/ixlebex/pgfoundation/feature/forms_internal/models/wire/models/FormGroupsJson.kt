/*
 * Serializable wire model pairing a list of form template permission levels with a group role
 * identifier, which travels under the JSON key roleKey.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormGroupsJson(
    val permissions: List<WireEnum<FormTemplatePermissionLevel>>,
    @SerialName(GROUP_ROLE_UID_SERIAL_NAME)
    val groupRoleUid: String,
) {

    companion object {
        /**
         * Matches the key kotlinx.serialization derives from the permissions property name.
         */
        const val PERMISSIONS_SERIAL_NAME = "permissions"
        const val GROUP_ROLE_UID_SERIAL_NAME = "roleKey"
    }

}
