package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer

/**
 * Implement an instance of this interface for your sync primitive to handle the results of a sync operation
 * (for example, saving objects to your database as needed).
 */
@ExperimentalPGFeature
interface DownloadSyncResultManagerBase<
    Response,
    SyncStatePayload : DownloadSyncStatePayload,
    Repository
    > {
    /**
     * A serializer capable of serializing the responseType that the Primitive set up.
     */
    val responseSerializer: KSerializer<Response>

    /**
     * An objectRepository instance to be used to persist objects in your DB as needed.
     */
    val objectRepository: Repository

    /**
     * Called before any network requests are made for this sync. Useful for setup work.
     */
    fun onSyncStarted() {}

    /**
     * Converts a decoded response into a DownloadSyncResult.
     *
     * @param response the object returned by your custom sync logic
     */
    fun resultFromResponse(
        response: Response,
        state: SyncStatePayload?
    ): DownloadSyncResult<Response, SyncStatePayload>

    // Reports whether a decoded response holds no data. There is no default, so every
    // implementation must supply its own rule.
    fun isResponseEmpty(response: Response): Boolean

    /**
     * Internal convenience method for directly consuming an incoming raw HTTP response
     */
    fun resultFromResponse(
        response: HTTPResponseData,
        state: SyncStatePayload?
    ): DownloadSyncResult<Response, SyncStatePayload> = try {
        // Decodes the whole body with responseSerializer before the typed overload runs. Malformed
        // or mismatched JSON throws here, so the typed overload only ever sees decoded responses.
        resultFromResponse(
            PG_JSON.decodeFromString(
                responseSerializer, response.toKString()
            ), state
        )
    } catch (ex: Throwable) {
        // Logs and rethrows the same exception unchanged, so callers still see both decode errors
        // and errors thrown by the typed overload.
        Logging.debug("PGJSONPARSE", "error: $ex")
        throw ex
    }

    /**
     * Called after a sync has completed. Does nothing by default.
     */
    fun onSyncCompleted() {}

    /**
     * Called after a sync has completed successfully. Does nothing by default.
     */
    fun onSyncSuccess() {}

    /**
     * Called with a network error raised during sync. Does nothing by default.
     */
    fun handleNetworkError(networkError: DownloadSyncError.NetworkError) {}
}
