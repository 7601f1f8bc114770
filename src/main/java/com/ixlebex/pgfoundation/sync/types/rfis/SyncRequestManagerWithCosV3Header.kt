/*
 * Base class for RFI sync request managers that may add COS v3 headers. A constructor Boolean
 * decides this. When it is true, the parent's headers pass through GGRfiHeaders.setCOSv3tHeaders;
 * otherwise they are returned unchanged.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.feature.rfis.models.GGRfiHeaders
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence

internal abstract class SyncRequestManagerWithCosV3Header<SyncStatePayload: DownloadSyncStatePayload>(
    syncStatePersistence: SyncStatePersistence,
    addCosv3Header: Boolean
): DownloadSyncStateSyncRequestManager<SyncStatePayload>(syncStatePersistence) {

    /**
     * Computed once while the object is being built, so super.requestHeaders is read at
     * construction time and later header changes are not picked up.
     */
    override val requestHeaders: RequestHeaders.Headers? =
        if (addCosv3Header) GGRfiHeaders.setCOSv3tHeaders(super.requestHeaders)
        else super.requestHeaders
}
