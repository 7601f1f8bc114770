package com.ixlebex.android.features.meetings.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ixlebex.android.R
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.meetings.detail.MeetingDetailMobius
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingUpdateModel
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import java.util.Date
import javax.inject.Inject

/**
 * Each update goes through meetingRepository and returns its operation id.
 */
class MeetingDetailsEditViewModel @Inject constructor(
    private val meetingRepository: MeetingRepository,
    @AppContext private val context: Context
) : ViewModel() {

    /**
     * Update meeting title
     *
     * @param meeting meeting
     * @param title new title
     * @return id of the update operation, which contains [MeetingUpdateModel.Title]
     */
    fun updateTitle(meeting: MeetingDetailMobius.MeetingDetail, title: String): OperationUid {
        // A meeting in a series uses the series title text; the meeting uid fills the format
        // argument in every description.
        return meetingRepository.updateMeeting(
            operationDescription = context.getString(
                if (meeting.seriesId == null) R.string.meeting_operation_request_edit_title else R.string.meeting_operation_request_edit_series_title,
                meeting.uid
            ),
            MeetingUpdateModel.Title(meeting.uid, meeting.seriesId, title)
        )
    }

    /**
     * Update meeting status
     *
     * @param meeting meeting
     * @param status new status
     * @return id of the update operation, which contains [MeetingUpdateModel.Status]
     */
    fun updateStatus(meeting: MeetingDetailMobius.MeetingDetail, status: MeetingStatus): OperationUid {
        return meetingRepository.updateMeeting(
            operationDescription = context.getString(
                R.string.meeting_operation_request_edit_status,
                meeting.uid
            ),
            MeetingUpdateModel.Status(meeting.uid, status)
        )
    }

    /**
     * Update meeting location
     *
     * @param meeting meeting
     * @param location new location
     * @return id of the update operation, which contains [MeetingUpdateModel.Location]
     */
    fun updateLocation(meeting: MeetingDetailMobius.MeetingDetail, location: String): OperationUid {
        return meetingRepository.updateMeeting(
            operationDescription = context.getString(
                R.string.meeting_operation_request_edit_location,
                meeting.uid
            ),
            MeetingUpdateModel.Location(meeting.uid, location)
        )
    }

    /**
     * Update meeting start date
     *
     * @param meeting meeting
     * @param date new start date in epoch ms
     * @return id of the update operation, which contains [MeetingUpdateModel.Date]
     */
    fun updateStartDate(meeting: MeetingDetailMobius.MeetingDetail, date: Long): OperationUid {
        // Only the start changes and the existing duration is kept; the !! throws if updateDate
        // yields no start date.
        val updatedMeetingDate = meeting.date.updateDate(date)
        return meetingRepository.updateMeeting(
            operationDescription = context.getString(
                R.string.meeting_operation_request_edit_date,
                meeting.uid
            ),
            MeetingUpdateModel.Date(
                meeting.uid,
                updatedMeetingDate.startDate!!,
                meeting.date.durationMinutes
            )
        )
    }

    /**
     * Update meeting date with new start and end time
     *
     * @param meeting meeting
     * @param startDate start date
     * @param endDate end date
     * @return id of the update operation, which contains [MeetingUpdateModel.Date]
     */
    fun updateTime(meeting: MeetingDetailMobius.MeetingDetail, startDate: Date, endDate: Date): OperationUid {
        // Wraps the difference into one day, so an end before the start counts as the next day:
        // 23:30 to 00:15 gives (-83,700,000 + 86,400,000) % 86,400,000 / 60,000 = 45 minutes.
        // Whole days are dropped, so a 25-hour span becomes 60.
        val durationMinutes = ((endDate.time - startDate.time + DAY_IN_MS) % DAY_IN_MS) / MINUTES_IN_MS
        // Equal start and end times give 0, and an end more than a day before the start keeps a
        // negative remainder; both become 1.
        val adjustedDuration = if (durationMinutes <= 0) 1L else durationMinutes //min duration should be one minute
        return meetingRepository.updateMeeting(
            operationDescription = context.getString(
                R.string.meeting_operation_request_edit_time,
                meeting.uid
            ),
            MeetingUpdateModel.Date(meeting.uid, AbsoluteDateTime(startDate.time), adjustedDuration)
        )
    }

    /**
     * Clear the meeting date's times (so the times will be undetermined)
     *
     * @param meeting meeting
     * @return id of the update operation, which contains [MeetingUpdateModel.Date]
     */
    fun clearTime(meeting: MeetingDetailMobius.MeetingDetail): OperationUid {
        return meetingRepository.updateMeeting(
            operationDescription = context.getString(
                R.string.meeting_operation_request_edit_time,
                meeting.uid
            ),
            MeetingUpdateModel.Date(meeting.uid, meeting.date.startDate!!, null)
        )
    }

    companion object {
        /**
         * The modulus that wraps updateTime durations into a single day.
         */
        const val DAY_IN_MS = 24 * 60 * 60 * 1000L
        const val MINUTES_IN_MS = 60 * 1000L
    }
}
