package com.ixlebex.pgfoundation.sync.types.relationship

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.RelationshipSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

/**
 * A DownloadSyncRequestManager for the relationship sync APIs. There are two types of
 * post body the relationship sync api expects: First, a list of domains to query for,
 * and second, a sync token to continue paging from. DownloadSyncStateSyncRequestManager
 * relieves us from the burden of managing that paging ourselves.
 */
internal class RelationshipDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    domains: List<RelationshipDomain>
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {

    /**
     * Sync state is stored and read back through this serializer, so it must match the payload
     * that requestBody encodes when paging.
     */
    override val syncStateSerialization = RelationshipSyncStateSerialization

    /**
     * Built once at construction from the project and the environment's service suffix; a manager
     * is tied to one project and environment.
     */
    override val path: String =
        "/bim360/relationship${environment.serviceSuffixDevOnly}/v2/containers/$projectUid/relationships:sync"

    override val host: APIHost
        get() = APIHost.FORGE

    override val requestMethod: Request.Method
        get() = Request.Method.POST

    /**
     * Mapped once, keeping the order of the domains passed in, which is the order they appear in
     * the first request body.
     */
    private val serverDomains = domains.map { it.serverDomain }

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // A present token means the request continues paging through current results. A null state
        // or null token starts a new sync with the full domain list.
        return if (state?.syncToken != null) {
            // a sync token means we're continuing to page through current results, so the
            // sync state itself is sent as the post body
            state?.let { PG_JSON.encodeToString(it) } ?: "{}"
        } else {
            // a null sync token means we're starting a new sync, so we need to provide all the domains.
            val postBody = RelationshipPostBody(
                mapOf("domains" to serverDomains)
            )
            // Encodes as {"filters":{"domains":[...]}}, because RelationshipPostBody wraps the map
            // under "filters".
            PG_JSON.encodeToString(postBody)
        }
    }

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.RELATIONSHIP)
    }
}
