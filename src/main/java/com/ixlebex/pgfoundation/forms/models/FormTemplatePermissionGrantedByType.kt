/*
 * Lists the kinds of grantee a template permission can come from, with the lowercase names
 * kotlinx.serialization reads and writes for them. UNDEFINED has no SerialName, so it goes over
 * the wire as its own constant name.
 */
package com.ixlebex.pgfoundation.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormTemplatePermissionGrantedByType {
    UNDEFINED,
    @SerialName(USER_PERMISSION_TYPE_SERIAL_NAME)
    USER,
    @SerialName(GROUP_PERMISSION_TYPE_SERIAL_NAME)
    GROUP,
    @SerialName(COMPANY_PERMISSION_TYPE_SERIAL_NAME)
    COMPANY,
    @SerialName(ROLE_PERMISSION_TYPE_SERIAL_NAME)
    ROLE;

    companion object {
        /**
         * These constants are what the SerialName annotations above use, so other code can match
         * the same wire strings.
         */
        const val USER_PERMISSION_TYPE_SERIAL_NAME = "user"
        const val GROUP_PERMISSION_TYPE_SERIAL_NAME = "group"
        const val COMPANY_PERMISSION_TYPE_SERIAL_NAME = "company"
        const val ROLE_PERMISSION_TYPE_SERIAL_NAME = "role"

        /**
         * Fixed grantedByUid strings; nothing in this enum links them to a particular constant.
         */
        const val GRANTED_BY_PROJECT_ADMIN_UID = "hq_access_level:admin"
        const val GRANTED_BY_PROJECT_USER_UID = "hq_access_level:project-user"
    }
}
