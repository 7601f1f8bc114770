/*
 * Epoxy model that draws a section header over a group of meeting participants, titled by their
 * participant type; bind reads the matching string resource through the holder's view.
 */
package com.ixlebex.android.meetings

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloySectionHeader
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType

@EpoxyModelClass
abstract class MeetingInviteeItemHeader(
    var inviteeType: MeetingParticipantType
) : EpoxyModelWithHolder<MeetingInviteeItemHeader.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.item_meeting_invitee_header

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Because this when is used as an expression, it must cover every participant type, so a
        // new type needs its own title string here.
        holder.titleTextView.text = holder.view.resources.getString(
            when(inviteeType){
                MeetingParticipantType.ORGANIZER -> R.string.meeting_invitees_organizers
                MeetingParticipantType.INVITEE -> R.string.meeting_invitees_invitees
            }
        )
    }

    class Holder : KotlinEpoxyHolder() {
        /**
         * Looked up by id in the layout from getDefaultLayout.
         */
        val titleTextView: AlloySectionHeader by bind(R.id.titleTextView)
    }
}
