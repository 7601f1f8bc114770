/*
 * Turns a synced schedule activity comments payload into Comment objects, hands them to the local
 * comment repository, and then deletes the comments listed as removed. Unlike the other appliers,
 * it reads no overwrite flag and never clears the repository first, and it calls delete even when
 * the deleted list is empty.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCommentsResponseJson

internal class ScheduleActivitiesCommentsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<ScheduleActivityCommentsResponseJson> {
    override val serializer = ScheduleActivityCommentsResponseJson.serializer()

    override fun saveResponse(response: ScheduleActivityCommentsResponseJson) {
        val comments = response.current.lazyMap {
            // Missing creator or creation time falls back to empty values
            Comment(
                CommentUid(it.uid.uidString),
                DbEnum.Value(CommentType.SCHEDULE),
                it.activityId,
                it.body,
                null,
                it.createdBy ?: "",
                it.createdAt ?: AbsoluteDateTime(""),
                it.createdAt,
                null,
                CommentSendingStatus.SENT,
                it.scheduleId,
                null
            )
        }
        // Deleted entries are reduced to their uid strings and wrapped as CommentUid, the same way
        // the saved comments build their uid.
        val deletedUids = response.deleted.map { CommentUid(it.uid.uidString) }

        objectRepository.internalCommentRepository.saveFromServer(comments)

        objectRepository.internalCommentRepository.delete(deletedUids)
    }
}
