/*
 * Serializable sealed hierarchy of topic field values; Name wraps a string and uses the "name"
 * type tag.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MeetingTopicFieldValue {
    @Serializable
    @SerialName("name")
    class Name(val value: String): MeetingTopicFieldValue()
}
