/*
 * Lists the roles a member can hold in a workplan group, serialized under names identical to the
 * constants.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleWorkplanGroupMemberRole {
    /**
     * NONE is an explicit role value, so a member with no role is still a decodable, non-null
     * entry.
     */
    @SerialName("NONE")
    NONE,
    @SerialName("MANAGER")
    MANAGER,
    @SerialName("CREATOR")
    CREATOR,
    @SerialName("EDITOR")
    EDITOR,
    @SerialName("VIEWER")
    VIEWER;
}
