/*
 * Describes a change to one field of a meeting item, keyed by the item's uid, and converts it into
 * the matching MeetingItemFieldValue. Each subclass carries exactly one new value.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models.updates

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus

public sealed class MeetingItemUpdateModel(public open val uid: MeetingItemUid) {
    /**
     * The uid is dropped in the result, so a caller that needs to know which item changed must
     * keep the update itself. Because the when covers a sealed class, adding a subclass forces a
     * new branch here.
     */
    public fun toMeetingItemFieldValue(): MeetingItemFieldValue = when (this) {
        is Status -> MeetingItemFieldValue.Status(this.status)
        is DueDate -> MeetingItemFieldValue.DueDate(this.dueDate)
        is Flagged -> MeetingItemFieldValue.Flagged(this.flagged)
        is Message -> MeetingItemFieldValue.Message(this.message)
    }

    public data class DueDate(
        override val uid: MeetingItemUid,
        val dueDate: AbsoluteDateTime?,
    ) : MeetingItemUpdateModel(uid = uid)

    public data class Flagged(
        override val uid: MeetingItemUid,
        val flagged: Boolean,
    ) : MeetingItemUpdateModel(uid = uid)

    public data class Message(
        override val uid: MeetingItemUid,
        val message: String
    ) : MeetingItemUpdateModel(uid = uid)

    public data class Status(
        override val uid: MeetingItemUid,
        val status: MeetingItemStatus,
    ) : MeetingItemUpdateModel(uid = uid)
}
