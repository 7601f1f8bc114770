/*
 * Defines the serialized form of one user's entry: a user id string and a list of permission
 * levels, each wrapped in WireEnum, under fixed JSON keys.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormUsersJson(
    @SerialName(PERMISSIONS_SERIAL_NAME)
    val permissions: List<WireEnum<FormTemplatePermissionLevel>>,

    @SerialName(USER_ID_SERIAL_NAME)
    val userUid: String,
) {
    /**
     * Editing these constants renames the JSON keys, which changes the wire format.
     */
    companion object {
        const val PERMISSIONS_SERIAL_NAME = "permissions"
        const val USER_ID_SERIAL_NAME = "userId"
    }
}
