/*
 * Holds one meeting participant, linked to its meeting by meetingUid. Status, type and personal
 * details are nullable, creation audit fields are required, and update audit fields may be null.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class MeetingParticipantModel(
  val uid: MeetingParticipantUid,
  val meetingUid: MeetingUid,
  val status: MeetingParticipantStatus?,
  val firstName: String?,
  val lastName: String?,
  val company: String?,
  val emailAddress: String?,
  val autodeskId: String?,
  val type: MeetingParticipantType?,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
)
