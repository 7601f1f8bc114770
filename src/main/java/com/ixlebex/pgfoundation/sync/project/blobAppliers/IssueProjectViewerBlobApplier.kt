/*
 * Syncs the project-level issue viewers, where each entry is built from a subjectId and a
 * subjectType. An overwrite response clears the table before saving, and deletions are applied
 * last.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueProjectViewer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueProjectViewersResponseJson

internal class IssueProjectViewerBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGIssueProjectViewersResponseJson> {

	override val serializer = GGIssueProjectViewersResponseJson.serializer()

	override fun saveResponse(response: GGIssueProjectViewersResponseJson) {
		with(objectRepository.internalIssueProjectViewersRepository) {
			// With overwrite set, the table is cleared first, so the saved current entries become
			// the whole set. Without it, existing rows stay unless delete removes them.
			if (response.overwrite) deleteAll()
			saveFromServer(response.current.data.map { GGIssueProjectViewer(it.subjectId, it.subjectType) })
			// This guard skips the delete call when nothing is to be removed. The other appliers
			// pass an empty list to delete instead.
			if (response.deleted.data.isNotEmpty()){
				delete(response.deleted.data.map { GGIssueProjectViewer(it.subjectId, it.subjectType) })
			}
		}
	}
}
