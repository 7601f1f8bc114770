package com.ixlebex.pgfoundation.repositories.recentactivity

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedDocumentModel

/**
 * Record and query for local recent document activity in a project.
 *
 * It is up to a caller to decide what constitutes an "activity"
 */
interface RecentlyUsedDocumentModelRepository {
    /**
     * Gets most recent documents
     */
    fun mostRecent(): ListQuery<RecentlyUsedDocumentModel>

    /**
     * Marks a document recently used for a document uid
     */
    fun markUsed(uid: DocumentUid): RecentlyUsedDocumentModel

    /**
     * Lists all recent documents
     */
    fun listModels(): ListQuery<RecentlyUsedDocumentModel>

    /**
     * Counts current recent documents
     */
    fun countRecentDocuments(): OneQuery<Long>

    /**
     * Removes document from recents
     */
    fun removeDocument(uid: DocumentUid)
}
