/*
 * Defines access to stored meeting assignees: bulk deletion by uid list or all at once, and reads
 * returned as ListQuery results, either for every assignee or for one meeting's.
 */
package com.ixlebex.pgfoundation.feature.meetings.repositories

import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingAssigneeModel

interface MeetingAssigneeRepository {

    fun delete(meetingAssigneeUids: List<MeetingAssigneeUid>)

    fun deleteAll()

    fun selectAll(): ListQuery<MeetingAssigneeModel>

    fun assigneesForMeetingID(meetingId: MeetingUid): ListQuery<MeetingAssigneeModel>

}
