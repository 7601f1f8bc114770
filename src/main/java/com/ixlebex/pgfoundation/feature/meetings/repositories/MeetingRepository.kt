/*
 * Defines access to stored meetings. Creation returns the new MeetingUid, updates return an
 * OperationUid, and reads are wrapped as ListQuery or OneQuery, with counts as OneQuery<Long>.
 * Listing takes an optional search string plus filter and sort models, each with a default so
 * callers may pass none of them.
 */
package com.ixlebex.pgfoundation.feature.meetings.repositories

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFilterModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingUpdateModel

interface MeetingRepository {
    fun createMeeting(
        operationDescription: String,
        createModel: CreateMeetingModel
    ): MeetingUid

    fun updateMeeting(
        operationDescription: String,
        updatedModel: MeetingUpdateModel
    ): OperationUid

    /**
     * Takes the series id as a plain String, while meetingsWithSeriesId takes a MeetingSeriesUid.
     */
    fun countMeetingSeries(
        seriesId: String
    ): OneQuery<Long>

    fun meetingsWithSeriesId(
        seriesId: MeetingSeriesUid
    ): ListQuery<MeetingModel>

    fun countMeetings(): OneQuery<Long>

    // Make filters and sort optional with sensible defaults
    fun selectMeetings(
        searchQuery: String? = null,
        filters: MeetingFilterModel = MeetingFilterModel(),
        sort: MeetingSortModel = MeetingSortModel()
    ): ListQuery<MeetingModel>

    /**
     * Has the same parameters and defaults as selectMeetings and the same MeetingModel element
     * type. Kotlin forbids overrides from restating default values, so these defaults apply to
     * every implementation.
     */
    fun selectMeetingsSmallModelForList(
        searchQuery: String? = null,
        filters: MeetingFilterModel = MeetingFilterModel(),
        sort: MeetingSortModel = MeetingSortModel()
    ): ListQuery<MeetingModel>

    fun meetingForItemUid(uid: MeetingItemUid): OneQuery<MeetingModel>
    fun meetingWithUid(uid: MeetingUid): OneQuery<MeetingModel>
    fun deleteMeeting(operationDescription: String, meetingUid: MeetingUid)
    fun delete(meetingUids: List<MeetingUid>)
    fun deleteAll()
    fun selectAll(): ListQuery<MeetingModel>
}
