/*
 * Defines access to stored meeting topics: create, update and delete that take an operation
 * description, a commitTopic path that takes a whole model, bulk deletes, and ListQuery or
 * OneQuery reads.
 */
package com.ixlebex.pgfoundation.feature.meetings.repositories

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingTopicUpdateModel

interface MeetingTopicRepository {

    /**
     * The caller supplies topicId as well as the meeting and name, and receives a MeetingTopicUid
     * back.
     */
    fun createTopic(operationDescription: String, topicId: MeetingTopicUid, meetingId: MeetingUid, name: String): MeetingTopicUid
    fun updateMeetingTopic(
        operationDescription: String,
        updateModel: MeetingTopicUpdateModel
    ): OperationUid
    /**
     * Unlike the single-item deletes in the other meeting repositories, which return nothing, this
     * one returns an OperationUid.
     */
    fun deleteTopic(operationDescription: String, topicId: MeetingTopicUid): OperationUid
    fun commitTopic(topicModel: MeetingTopicModel)
    fun topicWithUid(uid: MeetingTopicUid): OneQuery<MeetingTopicModel>
    fun getTopicsForMeetingID(meetingId: MeetingUid): ListQuery<MeetingTopicModel>
    fun delete(topicUids: List<MeetingTopicUid>)
    fun deleteAll()
    fun selectAll(): ListQuery<MeetingTopicModel>

}
