/*
 * Defines access to stored meeting items. Create, update and single delete each take an operation
 * description, while the list-based delete and deleteAll take none. Reads come back as ListQuery
 * or OneQuery wrappers keyed by meeting, topic or item uid.
 */
package com.ixlebex.pgfoundation.feature.meetings.repositories

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingItemUpdateModel

interface MeetingItemRepository {

    /**
     * Returns the new item's uid, whereas the update below returns an OperationUid.
     */
    fun createMeetingItem(operationDescription: String, createModel: CreateMeetingItemModel): MeetingItemUid

    fun updateMeetingsItem(operationDescription: String, updateModel: MeetingItemUpdateModel): OperationUid

    fun deleteMeetingItem(operationDescription: String, meetingItemUid: MeetingItemUid)

    fun getItemsForMeetingID(meetingId: MeetingUid): ListQuery<MeetingItemModel>

    fun getItemsForTopicId(topicId: MeetingTopicUid): ListQuery<MeetingItemModel>

    fun itemWithUid(uid: MeetingItemUid): OneQuery<MeetingItemModel>

    fun delete(itemUids: List<MeetingItemUid>)

    fun deleteAll()

    fun selectAll(): ListQuery<MeetingItemModel>

}
