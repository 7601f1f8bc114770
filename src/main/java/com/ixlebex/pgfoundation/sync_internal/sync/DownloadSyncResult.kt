/*
 * Holds one decoded sync response, whether more data remains, and, in one case, the next sync
 * state.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload

@ExperimentalPGFeature
sealed class DownloadSyncResult<
    Response,
    SyncStatePayload : DownloadSyncStatePayload
    >
/**
 * The private constructor keeps subclasses to these two.
 */
private constructor(val hasMoreData: Boolean) {
    class WithNewSyncState<
        Response,
        SyncStatePayload : DownloadSyncStatePayload
        >(
        hasMoreData: Boolean,
        val nextState: SyncStatePayload,
        val response: Response
    ) : DownloadSyncResult<Response, SyncStatePayload>(hasMoreData)

    // Payload type is Nothing, as no next state is carried.
    class NoSyncState<Response>(hasMoreData: Boolean, val response: Response) :
        DownloadSyncResult<Response, Nothing>(hasMoreData)
}
