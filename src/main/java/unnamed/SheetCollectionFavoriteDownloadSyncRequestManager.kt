/*
 * Configures the download sync request for a project's sheet collection favorites. It sends a POST
 * to the FORGE host at a collection-favorites sync path specific to the project. Sync state is
 * stored through the repository's internal download sync state repository, which is passed to the
 * base class.
 */
package unnamed

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SheetCollectionFavoriteSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SheetCollectionFavoriteDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {

    override val syncStateSerialization = SheetCollectionFavoriteSyncStateSerialization

    /**
     * Both the environment's service suffix and projectUid are put into the path as strings, so
     * the same class serves any environment and project.
     */
    override val path: String = "/dm${environment.serviceSuffix}/v3/projects/$projectUid/collection-favorites:sync"

    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST

    // Falls back to an empty JSON object when there is no payload.
    override fun requestBody(payload: SyncTokenSyncStatePayload?): String {
        // A non-null payload is encoded with the shared PG_JSON configuration and the serializer
        // generated for SyncTokenSyncStatePayload.
        return payload?.let {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), payload)
        } ?: "{}"
    }

    /**
     * Marks the operation as the sheet collection favorite download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        DownloadTask.GG_SHEET_COLLECTION_FAVORITE
    )
}
