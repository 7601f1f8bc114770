/*
 * Represents an edit to one attribute of one meeting as a sealed hierarchy, where each variant
 * holds the meeting uid plus only the changed data. Two exhaustive whens turn a variant into its
 * MeetingFieldValue payload and its MeetingAttribute tag, so a new variant must be handled in
 * both.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models.updates

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus

sealed class MeetingUpdateModel(open val uid: MeetingUid) {
    /**
     * Title carries its seriesId into the payload, and Date carries duration, possibly null,
     * unchanged.
     */
    fun toMeetingFieldValue(): MeetingFieldValue = when (this) {
        is Title -> MeetingFieldValue.Title(this.title, this.seriesId)
        is Location -> MeetingFieldValue.Location(this.location)
        is Status -> MeetingFieldValue.Status(this.status)
        is Date -> MeetingFieldValue.Date(this.startDate, this.duration)
        is Description -> MeetingFieldValue.Description(this.description)
        is Summary -> MeetingFieldValue.Summary(this.summary)
    }

    /**
     * Each variant maps to exactly one attribute tag, matching the payload type chosen above.
     */
    fun toMeetingAttribute(): MeetingAttribute = when (this) {
        is Title -> MeetingAttribute.TITLE
        is Location -> MeetingAttribute.LOCATION
        is Status -> MeetingAttribute.STATUS
        is Date -> MeetingAttribute.DATE
        is Description -> MeetingAttribute.DESCRIPTION
        is Summary -> MeetingAttribute.SUMMARY
    }

    /**
     * seriesId may be null and is passed through as is.
     */
    data class Title(override val uid: MeetingUid, val seriesId: MeetingSeriesUid?, val title: String) : MeetingUpdateModel(uid)
    data class Location(override val uid: MeetingUid, val location: String) : MeetingUpdateModel(uid)
    data class Status(override val uid: MeetingUid, val status: MeetingStatus) : MeetingUpdateModel(uid)
    /**
     * duration is nullable, unlike startDate.
     */
    data class Date(override val uid: MeetingUid, val startDate: AbsoluteDateTime, val duration: Long?) : MeetingUpdateModel(uid)
    data class Description(override val uid: MeetingUid, val description: String) : MeetingUpdateModel(uid)
    data class Summary(override val uid: MeetingUid, val summary: String) : MeetingUpdateModel(uid)
}
