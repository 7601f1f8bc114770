/*
 * Carries one participant field, status or type, as a serializable sealed value holding a nullable
 * payload.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MeetingParticipantFieldValue {
  @Serializable
  @SerialName("status")
  class Status(val value: MeetingParticipantStatus?) : MeetingParticipantFieldValue()

  @Serializable
  @SerialName("type")
  class Type(val value: MeetingParticipantType?) : MeetingParticipantFieldValue()
}
