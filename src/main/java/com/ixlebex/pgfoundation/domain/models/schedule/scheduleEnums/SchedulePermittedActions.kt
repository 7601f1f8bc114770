/*
 * Lists the actions a schedule may permit, mapped by kotlinx.serialization to lowercase,
 * snake_case wire names rather than the constant names. A payload holding a name not listed here
 * fails to decode into this enum.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchedulePermittedActions {
    @SerialName("import")
    IMPORT,
    @SerialName("read")
    READ,
    @SerialName("write")
    WRITE,
    @SerialName("delete")
    DELETE,
    @SerialName("edit")
    EDIT,
    @SerialName("permissions")
    PERMISSIONS,
    @SerialName("read_create_update_requests")
    READ_CREATE_UPDATE_REQUESTS,
    @SerialName("manage_update_requests")
    MANAGE_UPDATE_REQUESTS;

    companion object {
        /**
         * Builds a new List from entries on each call, so callers get a List rather than an array.
         */
        fun values(): List<SchedulePermittedActions> = entries.toList()
    }
}
