/*
 * Stores and reads meeting assignee rows for one project by delegating to the SQLDelight-generated
 * MeetingAssigneeQueries. Upserts and full deletes go straight through, and multi-id deletes go
 * through the base class's chunkedTransaction. Both reads convert each row into a
 * MeetingAssigneeModel with one private mapper and wrap the query in ListQuery.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingAssigneeModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssigneeQueries
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingAssigneeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class MeetingAssigneeRepositoryImpl(
    projectUid: ProjectUid,
    private val meetingAssigneeQueries: MeetingAssigneeQueries,
) : ProjectScopedRepository<MeetingAssignee>(projectUid),
    MeetingAssigneeRepository {

    override fun upsert(item: MeetingAssignee) {
        meetingAssigneeQueries.upsert(item)
    }

    override fun selectAll(): ListQuery<MeetingAssigneeModel> {
        return ListQuery(
            meetingAssigneeQueries.selectAll(
                mapper = ::meetingAssigneeModelMapper,
            )
        )
    }

    override fun deleteAll() {
        meetingAssigneeQueries.deleteAll()
    }

    /**
     * The generated queries object implements Transacter, so the base class can open transactions
     * on the same database these statements use.
     */
    override val transacter: Transacter = meetingAssigneeQueries

    override fun delete(meetingAssigneeUids: List<MeetingAssigneeUid>) {
        chunkedTransaction(meetingAssigneeUids, meetingAssigneeQueries::delete)
    }

    /**
     * Returns only the assignees whose row matches meetingId, mapped the same way as selectAll.
     */
    override fun assigneesForMeetingID(meetingId: MeetingUid): ListQuery<MeetingAssigneeModel> = ListQuery(
        meetingAssigneeQueries.byMeetingId(meetingId = meetingId, mapper = ::meetingAssigneeModelMapper)
    )

    /**
     * SQLDelight calls this with the columns in the query's select order, so the parameters must
     * stay in that order; a null updatedAt is passed through unchanged.
     */
    private fun meetingAssigneeModelMapper(
        uid: MeetingAssigneeUid,
        itemId: MeetingItemUid,
        participantId: MeetingParticipantUid,
        createdAt: AbsoluteDateTime,
        updatedAt: AbsoluteDateTime?,
    ) = MeetingAssigneeModel(uid, itemId, participantId, createdAt, updatedAt)

}
