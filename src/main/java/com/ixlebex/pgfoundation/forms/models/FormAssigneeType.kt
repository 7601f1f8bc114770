/*
 * Lists the kinds of form assignee and maps each one to and from the string name it is serialized
 * under.
 */
package com.ixlebex.pgfoundation.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized by explicit string names rather than by ordinal value.
@Serializable
enum class FormAssigneeType {
    @SerialName(UNDEFINED_SERIAL_NAME)
    UNDEFINED,

    @SerialName(USER_SERIAL_NAME)
    USER,

    @SerialName(COMPANY_SERIAL_NAME)
    COMPANY,

    @SerialName(ROLE_SERIAL_NAME)
    ROLE;

    companion object {
        const val UNDEFINED_SERIAL_NAME = "undefined"
        const val USER_SERIAL_NAME = "user"
        const val COMPANY_SERIAL_NAME = "company"
        const val ROLE_SERIAL_NAME = "role"

        /**
         * The when has no else branch, so a new entry will not compile until it is mapped here.
         */
        fun getSerialName(assigneeType: FormAssigneeType): String {
            return when (assigneeType) {
                UNDEFINED -> UNDEFINED_SERIAL_NAME
                USER -> USER_SERIAL_NAME
                COMPANY -> COMPANY_SERIAL_NAME
                ROLE -> ROLE_SERIAL_NAME
            }
        }

        // Matches the enum name case-insensitively, falling back to UNDEFINED.
        fun getAssigneeType(assigneeType: String): FormAssigneeType {
            // This matches against the Kotlin entry name, not the serial name. For example,
            // "Company" gives COMPANY, while "team" gives UNDEFINED.
            return entries.firstOrNull { it.name.equals(assigneeType, ignoreCase = true) }
                ?: UNDEFINED
        }
    }
}
