/*
 * Builds the POST request for version-set download sync against the FORGE host. The path comes
 * from the environment's service suffix and the project uid, and the body carries the stored sync
 * token. The query parameters depend on a project feature flag. State is handled through
 * VersionSetSyncStateSerialization, the same key the result manager reads when it stores blobs.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.VersionSetSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class VersionSetDownloadSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        environment: ForgeAPIEnvironment,
        private val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    override val host: APIHost = APIHost.FORGE
    override val syncStateSerialization = VersionSetSyncStateSerialization
    /**
     * For project uid P, the path is /dm, then the service suffix, then
     * /v3/projects/P/version-sets:sync.
     */
    override val path: String = "/dm${environment.serviceSuffix}/v3/projects/$projectUid/version-sets:sync"
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * With no stored state the body is the empty JSON object, which is what a first sync sends.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) = state?.let { PG_JSON.encodeToString(state) } ?: "{}"

    /**
     * The map is rebuilt on every read, so a flag change takes effect on the next request. The
     * superclass parameters are added last and replace inAllCollections if they use that key.
     */
    override val defaultQueryParams: Map<String, String>? get() {
        return mutableMapOf<String, String>().also {
            if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_SHEETS_COLLECTION)) {
                it["inAllCollections"] = "true"
            }
        }.also {
            it.putAll(super.defaultQueryParams ?: mapOf())
        }
    }
    /**
     * The operation data is tagged with the version-set download task.
     */
    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.GG_VERSION_SET)
}
