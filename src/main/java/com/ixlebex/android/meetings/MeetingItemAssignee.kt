/*
 * Pairs a participant uid with a first name, last name and photo URL, each of which may be null.
 */
package com.ixlebex.android.meetings

import com.ixlebex.pgfoundation.MeetingParticipantUid

data class MeetingItemAssignee(
    val uid: MeetingParticipantUid,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?
)
