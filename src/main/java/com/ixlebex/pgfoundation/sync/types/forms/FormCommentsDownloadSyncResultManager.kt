/*
 * Turns form comment download sync pages into stored comments and the next sync state.
 * resultFromResponse wraps each page with a new state payload built from the server's next sync
 * token. saveResponse applies the page in three steps: an optional wipe of all form comments, then
 * upserts, then deletions by uid. isResponseEmpty keeps overwrite pages from counting as empty
 * even when they carry no records.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.extensions.toComment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.forms.FormCommentJson

internal class FormCommentsDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<FormCommentJson, CommentUid>, FormCommentsSyncStatePayload, ProjectObjectRepository>(
        repository
    ) {

    private val commentRepository: CommentRepository = repository.commentRepository

    override val responseSerializer =
        GGStandardDownloadSyncResponseJson.serializer(FormCommentJson.serializer(), CommentUid.serializer())

    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormCommentJson, CommentUid>): Boolean {
        // An overwrite page with no models or uids still counts as non-empty, because applying it
        // clears the stored form comments.
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormCommentJson, CommentUid>,
        state: FormCommentsSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormCommentJson, CommentUid>, FormCommentsSyncStatePayload> {

        // The previous state is not consulted: the new payload comes only from nextSyncToken, and
        // hasMoreData tells the caller whether to fetch another page.
        return DownloadSyncResult.WithNewSyncState(response.hasMoreData,
            FormCommentsSyncStatePayload(response.nextSyncToken),
            response)
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<FormCommentJson, CommentUid>): SavedCounts {

        // The wipe runs before the save, so it cannot remove the comments that arrive in this same
        // page.
        if (response.overwrite) {
            commentRepository.deleteByType(CommentType.FORMS)
        }

        val comments = response.current.models.map { it.toComment() }
        objectRepository.internalCommentRepository.saveFromServer(comments)

        val deletedUids = response.deleted.uids
        // Deletions run after the save, so a uid listed both as current and as deleted ends up
        // removed.
        if (deletedUids.isNotEmpty()) {
            commentRepository.deleteByUids(deletedUids)
        }

        // For example, an overwrite page with 3 comments and 1 deleted uid returns SavedCounts(3,
        // 1, true).
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }
}
