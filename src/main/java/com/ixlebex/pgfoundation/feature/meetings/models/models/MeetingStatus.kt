/*
 * Meeting status with its wire string; AGENDA serializes and stores as "open", MINUTES as
 * "minutes".
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeetingStatus(val value: String) {
    @SerialName("open")
    AGENDA("open"),
    @SerialName("minutes")
    MINUTES("minutes")
}
