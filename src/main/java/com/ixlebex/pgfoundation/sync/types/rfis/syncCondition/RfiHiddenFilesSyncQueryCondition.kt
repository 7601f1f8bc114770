package com.ixlebex.pgfoundation.sync.types.rfis.syncCondition

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.getRelationshipDocumentsDelta
import com.ixlebex.pgfoundation.sync.types.rfis.getSavedHiddenFiles
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationCondition

/**
 * Checks if the RFI hidden files download query should run. The query runs if there are saved RFIs
 * and the saved hidden files differ from the RFI relationship documents delta.
 */
class RfiHiddenFilesSyncQueryCondition(
    private val repository: ProjectObjectRepository
) :  DownloadSyncOperationCondition {

    /**
     * Computed once when the condition is built, so later changes to saved data don't change this
     * instance's answer.
     */
    override val shouldRun: Boolean = compareSavedData()

    private fun compareSavedData(): Boolean {
        // With zero saved RFIs, the query is skipped before either file set is loaded.
        if(repository.projectSyncBlobsRepository.rfiCount().single().toLong() == 0L) return false
        val savedHiddenFiles = getSavedHiddenFiles(repository)
        val relationshipDocumentsDelta = getRelationshipDocumentsDelta(repository)

        return savedHiddenFiles != relationshipDocumentsDelta
    }
}
