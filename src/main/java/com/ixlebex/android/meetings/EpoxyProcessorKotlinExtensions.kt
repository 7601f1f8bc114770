/*
 * Adds meeting invitee list rows to an Epoxy ModelCollector in DSL style, covering invitee items,
 * type headers and an empty state. Each helper builds the model from its required values, runs the
 * caller's initializer on it and only then adds it.
 */
package com.ixlebex.android.meetings

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.meetings.MeetingInviteeListMobius.MeetingInvitee
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType

fun ModelCollector.meetingInviteeItem(
    invitee: MeetingInvitee,
    canEdit: Boolean,
    showSeparator: Boolean,
    clickHandler: (invitee: MeetingInvitee, attended: Boolean) -> Unit,
    modelInitializer: MeetingInviteeItem_.() -> Unit
) {
    // The initializer runs before add, so its settings are already in place when the collector
    // receives the model.
    this.add(MeetingInviteeItem_(invitee, canEdit, showSeparator, clickHandler).apply {
        modelInitializer()
    })
}

fun ModelCollector.meetingInviteeItemHeader(
    inviteeType: MeetingParticipantType,
    modelInitializer: MeetingInviteeItemHeader_.() -> Unit
) {
    this.add(MeetingInviteeItemHeader_(inviteeType).apply {
        modelInitializer()
    })
}

fun ModelCollector.meetingInviteeItemEmptyState(
    modelInitializer: MeetingInviteeItemEmptyState_.() -> Unit) {
    this.add(MeetingInviteeItemEmptyState_().apply {
        modelInitializer()
    })
}
