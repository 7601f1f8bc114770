/*
 * Calls the given notifyQueries callback with "MeetingParticipant" rather than "Meeting", so only
 * the participant table is named.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

private object UpsertParticipantNotifier : ((kotlin.String) -> kotlin.Unit) -> kotlin.Unit {
  override operator fun invoke(notifyQueries: (kotlin.String) -> kotlin.Unit): kotlin.Unit {
    notifyQueries("MeetingParticipant")
  }
}
