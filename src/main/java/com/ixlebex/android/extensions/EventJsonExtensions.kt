/*
 * Flattens an EventJson into a single EventEntity, copying projectUid, uid, eventType, createdById
 * and createdAt, and lifting each eventData field into its own constructor argument.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.parsers.json.EventJson
import com.ixlebex.android.room.entities.EventEntity

fun EventJson.toEventEntity(): EventEntity {
    // Arguments are passed by position, so their order must match the EventEntity constructor
    // exactly. Neighbouring arguments of the same type could be swapped without a compile error.
    return EventEntity(
            projectUid,
            uid,
            eventType,
            eventData.sheetUids,
            createdById,
            createdAt,
            eventData.assigneeUsersAdded,
            eventData.assigneeGroupsAdded,
            eventData.assigneeUsersRemoved,
            eventData.assigneeGroupsRemoved,
            eventData.followerUsersAdded,
            eventData.followerGroupsAdded,
            eventData.followerUsersRemoved,
            eventData.followerGroupsRemoved,
            eventData.issueUid,
            eventData.newStatus,
            eventData.annotationUid,
            eventData.attachmentUid,
            eventData.collaboratorId,
            eventData.issueUids,
            eventData.issueListUid,
            eventData.fieldReportTypeUid,
            eventData.fieldReportTypeName
    )
}
