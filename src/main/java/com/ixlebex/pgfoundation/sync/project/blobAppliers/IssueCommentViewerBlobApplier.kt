/*
 * Stores the comment-viewer permissions received for a project. saveResponse converts the decoded
 * GGIssueCommentViewersJson with toGGIssueCommentViewers and passes the result to the viewer
 * repository's saveFromServer.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.models.extensions.toGGIssueCommentViewers
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.issues.permissions.GGIssueCommentViewersJson

internal class IssueCommentViewerBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGIssueCommentViewersJson> {
	override val serializer = GGIssueCommentViewersJson.serializer()

    override fun saveResponse(response: GGIssueCommentViewersJson) {
        // The project uid is rebuilt as an OxygenUid from its string form before conversion. This
        // applier handles no deletions.
        val viewers = response.toGGIssueCommentViewers(
            OxygenUid(objectRepository.projectUid.uidString)
        )
        objectRepository.internalGGIssueCommentViewerRepository.saveFromServer(viewers)
    }
}
