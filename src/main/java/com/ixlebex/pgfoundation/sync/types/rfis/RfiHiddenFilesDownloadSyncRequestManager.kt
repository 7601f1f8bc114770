/*
 * Builds the POST body for the RFI hidden-files batch request, sending the hidden-files URN delta
 * one chunk at a time. The full delta is computed once per instance from HiddenFilesDelta and
 * cached. The chunk number carried in the sync state then picks which slice goes into each
 * request. No sync-state serialization is supplied.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class RfiHiddenFilesDownloadSyncRequestManager(
    projectUid: ProjectUid,
    val repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<RfiHiddenPayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization: DownloadSyncStateSerialization<RfiHiddenPayload>? = null
    override val path =
        "${"dm${environment.serviceSuffix}"}/v2/projects/$projectUid/versions:batchGet"
    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    /**
     * Filled on the first requestBody call and reused afterwards, so later chunks index the same
     * list.
     */
    private val fullRequestUrnData = mutableListOf<String>()

    override fun requestBody(state: RfiHiddenPayload?): String {
        // A null state selects chunk 0.
        val requestSetCounter = state?.chunkNumber ?: 0

        if (fullRequestUrnData.isEmpty()) {
            val hiddenFilesDelta = HiddenFilesDelta(repository)
            fullRequestUrnData.addAll(hiddenFilesDelta.delta())
        }

        // Each request sends one chunk of the URNs, selected by the chunk number from the sync state
        val pendingJson = fullRequestUrnData.chunked(CHUNK_SIZE)[requestSetCounter]
        val payload = RfiHiddenPayload(listOfUrns = pendingJson, chunkNumber = requestSetCounter)
        return PG_JSON.encodeToString(payload)
    }

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(
            DownloadTask.GG_RFI_HIDDEN_FILES_V3
        )
    }

    companion object {
        const val CHUNK_SIZE = 200
    }
}
