/*
 * Wraps a list of meeting item references unchanged in a SetMeetingItems action;
 * FetchMeetingItemsEffectMapper passes it straight to map for every emitted list.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel

internal object SetMeetingItemsMapper :
        (List<MeetingItemReferenceModel>) -> ReferencesMobius.Action.SetMeetingItems {

    override fun invoke(meetingItems: List<MeetingItemReferenceModel>)
        : ReferencesMobius.Action.SetMeetingItems {
            return ReferencesMobius.Action.SetMeetingItems(meetingItems)
    }
}
