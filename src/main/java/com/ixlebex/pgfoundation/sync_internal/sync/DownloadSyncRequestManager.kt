package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.utility.OperationData

/**
 * Builds download requests from a sync state. Null is a valid state throughout: requestForState
 * must handle it, and requestSucceededForState may receive it when there is no state.
 */
@ExperimentalPGFeature
interface DownloadSyncRequestManager<RequestState> {
    /**
     * An object for tracking operation data.
     */
    fun operationData(): OperationData

    /**
     * The most recently saved sync state
     */
    fun savedSyncState(): RequestState?

    /**
     * Creates an individual request for the current sync state.
     *
     * @param state The current sync state, or null
     * @return A DownloadSyncRequest describing the endpoint and data needed for the current network
     * request.
     */
    fun requestForState(state: RequestState?): DownloadSyncRequest

    /**
     * Persist a sync state after a successful network request
     *
     * @param state A sync state returned by the API on the last request, or null
     */
    fun requestSucceededForState(state: RequestState?)
}
