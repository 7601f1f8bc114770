/*
 * Writes a task sync response to the content provider as one batch: removal ops for each deleted
 * issue uid, then ops mapped from current issues. The sync token advances only after applyBatch
 * returns, so a throwing batch leaves the old token in place. The response is handed back
 * unchanged.
 */
package com.ixlebex.android.dmodel.mapper

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.OperationApplicationException
import android.os.RemoteException
import com.ixlebex.android.features.issues.json.IssueJsonMapper
import com.ixlebex.android.features.issues.json.TasksSyncResponse
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.helpers.SyncTokenPreferences

class TasksSyncResponsePersister(
        private val resolver: ContentResolver,
        private val tokenRepo: SyncTokenPreferences) {

    /**
     * Created on the first persist call and reused afterwards.
     */
    private val issueRepository: IssueRepository by lazy { IssueRepository() }

    @Throws(OperationApplicationException::class, RemoteException::class)
    fun persist(response: TasksSyncResponse): TasksSyncResponse {
        val builder = mutableListOf<ContentProviderOperation>()
        for (uid in response.deleted.issues) {
            builder.addAll(issueRepository.removeWithoutPushOps(uid))
        }  // store issues
        builder.addAll(IssueJsonMapper.mapIssueJsons(response.current.issues))
        resolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", ArrayList(builder))
        tokenRepo.updateSyncToken(response.nextSyncToken)

        return response
    }
}
