/*
 * Serializable wrapper for a JSON object whose results array holds meeting participants.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import kotlinx.serialization.Serializable

@Serializable
public class MeetingParticipantList(
    public val results: List<MeetingParticipantJson>,
)
