/*
 * Names which participant field an update changes, with NONE matching neither field.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models.updates

public enum class MeetingParticipantAttribute {
    STATUS, TYPE, NONE
}
