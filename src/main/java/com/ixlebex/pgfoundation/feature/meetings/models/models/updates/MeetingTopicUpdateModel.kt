/*
 * Describes a change to a meeting topic, keyed by the topic's uid. Name is the only subclass.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models.updates

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicFieldValue

public sealed class MeetingTopicUpdateModel(public open val uid: MeetingTopicUid) {
    /**
     * The uid is not carried into the field value, and a new subclass needs its own branch here.
     */
    public fun toMeetingTopicFieldValue(): MeetingTopicFieldValue = when (this) {
        is Name -> MeetingTopicFieldValue.Name(this.name)
    }

    public data class Name(
        override val uid: MeetingTopicUid,
        val name: String,
    ) : MeetingTopicUpdateModel(uid = uid)
}
