/*
 * Contract for persisting a downloaded response: implementers supply the blocking saveResponse,
 * and saveResponseAndWait hands that same call to CoroutineWorker.withContext with Dispatchers.IO,
 * returning its SavedCounts.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.util_internal.CoroutineWorker

import kotlinx.coroutines.Dispatchers

internal interface ResponseSaver<Response> {
    fun saveResponse(response: Response): SavedCounts

    suspend fun saveResponseAndWait(response: Response): SavedCounts {
        return CoroutineWorker.withContext(Dispatchers.IO) {
            saveResponse(response)
        }
    }
}
