/*
 * Applies an RFI comment sync response to the local comment store. It first clears the RFI V3
 * repository's maintenance state. It then removes all GG_RFI comments if the response is an
 * overwrite, and deletes the comments whose uids are listed as deleted. Finally it saves each
 * current comment as a Comment already marked SENT.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.RfiCommentsResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCommentJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

internal class RfiCommentBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>> {

    override val serializer: KSerializer<RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>> =
        RfiCommentsResponseSerializer()

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>) {
        // This runs unconditionally and before any comment writes, so it happens even for a
        // response with no current or deleted items.
        objectRepository.internalRfiV3Repository.updateInMaintenance(false)

        if (response.overwrite) {
            // Deletes by comment type, so only RFI comments are dropped, not comments of other
            // types.
            objectRepository.internalCommentRepository.delete(CommentType.GG_RFI)
        }
        // Deleted ids are rewrapped from their uid string into CommentUid. An empty deleted list
        // is still passed to `delete`.
        objectRepository.internalCommentRepository.delete(response.deleted.uids.map { CommentUid(it.id.uidString) })

        objectRepository.internalCommentRepository.saveFromServer(
            items = response.current.models.lazyMap {
                // Arguments are positional: new uid, GG_RFI type, the parent RFI uid string, body
                // and creator. `createdAt` fills both timestamp positions, and the sending status
                // is SENT, since these rows come from the server.
                Comment(
                    CommentUid(it.uid.uidString),
                    DbEnum.Value(CommentType.GG_RFI),
                    it.rfiUid.uidString,
                    it.body,
                    null,
                    it.createdBy,
                    it.createdAt,
                    it.createdAt,
                    null,
                    CommentSendingStatus.SENT,
                    null,
                    null
                )
            }
        )
    }

}
