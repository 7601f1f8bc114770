/*
 * Epoxy model that shows the fixed empty-state layout in the invitee list; its holder binds no
 * views, so there is no data to set.
 */
package com.ixlebex.android.meetings

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class MeetingInviteeItemEmptyState: EpoxyModelWithHolder<MeetingInviteeItemEmptyState.Holder>() {

    override fun getDefaultLayout() = R.layout.item_meeting_invitee_empty_state

    class Holder: KotlinEpoxyHolder()

}
