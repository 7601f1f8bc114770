package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.Tracer
import com.ixlebex.pgfoundation.domain.utility.cancel
import com.ixlebex.pgfoundation.domain.utility.error
import com.ixlebex.pgfoundation.domain.utility.setPagesSynced
import com.ixlebex.pgfoundation.domain.utility.setPayloadDeltaCount
import com.ixlebex.pgfoundation.domain.utility.startSpan
import com.ixlebex.pgfoundation.domain.utility.success
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Performs a sync via a series of requests to the Sync API.
 *
 * The following inputs are used in the sync operation:
 *
 * - [requestManager]
 *   The first level of composition is the [DownloadSyncRequestManager].
 *    - Its main role is to generate a successive request object ([DownloadSyncRequest]) based on the current state
 *      of sync.
 *    - This is also where the properties of each request are specified (e.g. the path of the request, the query
 *      params and the post body).
 *
 * - [resultManager]
 *   The second level of composition is the [DownloadSyncResultManagerBase].
 *    - Its main role is to turn a response into a [DownloadSyncResult] and to save the response data.
 *   There are two implementations of a [DownloadSyncResultManagerBase], based on how they save a response from the
 *   server:
 *
 * - [DownloadSyncResultManager] saves a response on its own.
 *
 * - [DownloadSyncBlobResultManager] saves a response together with the sync state it was requested for.
 *
 * - [condition], [serviceOwner]
 *   There are a set of common properties applied to any sync operation. [condition] specifies when this sync operation
 *   should be run, and [serviceOwner] is attached to the errors of this sync.
 *
 * - [dataCollector]
 *   This is used to collect metrics on the operation.
 *
 * Additionally, it needs to know how to make network requests and record spans via:
 *  - [network] to make requests
 *  - [Tracer] to record spans
 *
 */
internal open class DownloadSyncOperation<SyncStatePayload : DownloadSyncStatePayload, Response, Repository>(
    val network: Network,
    private val requestManager: DownloadSyncRequestManager<SyncStatePayload>,
    private val resultManager: DownloadSyncResultManagerBase<Response, SyncStatePayload, Repository>,
    private val dataCollector: SyncDataCollector? = null,
    private val serviceOwner: BuildBESyncService? = null,
    private val condition: DownloadSyncOperationCondition = DownloadSyncOperationAlwaysRunCondition,
    @Suppress("unused")
    private val mockResponse: HTTPResponseData? = null,
) : SyncOperation {
    override suspend fun sync(parentSpan: Span?): SyncOperationResponse {
        // Check condition prior to going to coroutineScope
        if (!condition.shouldRun) {
            // No spans, metrics or result-manager callbacks run when the condition says not to
            // run.
            return SyncOperationResponse.Success(0, 0, 0, overwrite = false)
        }
        return try {
            // Prefetched page requests are children of this scope. If one fails, its
            // DownloadSyncError comes out here. If syncInScope throws, any request still in flight
            // is cancelled.
            coroutineScope {
                syncInScope(coroutineScope = this, parentSpan = parentSpan)
            }
        } catch (error: DownloadSyncError) {
            SyncOperationResponse.Error(error = error)
        }
    }

    internal suspend fun syncInScope(
        coroutineScope: CoroutineScope,
        parentSpan: Span?,
    ): SyncOperationResponse {
        // A failure here is thrown before onSyncStarted, so onSyncCompleted is not called for it.
        // requestState is null because no state was read.
        val initialState: SyncStatePayload? = try {
            requestManager.savedSyncState()
        } catch (error: Throwable) {
            throw DownloadSyncError.OtherError(
                requestPath = getRequestPathForError(),
                error = error,
                stage = DownloadSyncError.OtherError.SyncStep.PREPARE_REQUEST,
                requestState = null,
                serviceOwner = serviceOwner,
            )
        }

        var span: Span? = null
        var savedCounts = SavedCounts() // keeping track of all savedCounts accumulated
        var bytesReceived = 0L
        var numPages = 0

        try {
            resultManager.onSyncStarted()
            // A child span of parentSpan is used if one is given, otherwise a span from the
            // network tracer. Without either, span stays null and span calls are skipped.
            span = parentSpan?.let { it.startSpan(operationData = requestManager.operationData()) }
                ?: network.tracer?.let { it.startSpan(operationData = requestManager.operationData()) }

            var currentRequestState = initialState
            var currentRequest = startRequestAsync(coroutineScope, initialState, span)
            do {
                numPages++

                // Get the response & save
                val response = currentRequest.await()
                // This adds the length of the response's string form to the payload size reported
                // in Success.
                bytesReceived += response.toKString().length

                // The next page is requested before this one is saved, so both run at the same time.
                var createRequest = false

                try {
                    val syncResult = resultManager.resultFromResponse(response, currentRequestState)

                    // Given the generics, only these result manager types are expected
                    when (syncResult) {
                        is DownloadSyncResult.WithNewSyncState -> {
                            val newSyncState = syncResult.nextState
                            if (syncResult.hasMoreData) {
                                // Starting this before the save lets the next page download during
                                // the save. Each page costs one loop pass: two pages with
                                // hasMoreData then one without gives numPages = 3.
                                currentRequest = startRequestAsync(coroutineScope, newSyncState, span)
                                createRequest = true
                            }
                            if (!resultManager.isResponseEmpty(syncResult.response)) {
                                savedCounts = savedCounts.add(
                                    when (resultManager) {
                                        is DownloadSyncResultManager<Response, SyncStatePayload, Repository> -> resultManager.saveResponseAndWait(response = syncResult.response)
                                        is DownloadSyncBlobResultManager<Response, SyncStatePayload, Repository, *> -> resultManager.saveResponseAndWait(response = syncResult.response, state = currentRequestState)
                                        else -> throw UnknownSyncResultManagerException(syncResultManager = resultManager)
                                    }
                                )
                            }
                            // The new state is recorded only after this page's save returns, so a
                            // failed save leaves the previous state in place.
                            requestManager.requestSucceededForState(newSyncState)

                            // This must follow the save: the blob save and any SAVE_RESPONSE error
                            // report use the state this page was requested for, not the state it
                            // returned.
                            currentRequestState = newSyncState
                        }
                        is DownloadSyncResult.NoSyncState -> {
                            savedCounts = savedCounts.add(
                                when (resultManager) {
                                    is DownloadSyncResultManager<Response, SyncStatePayload, Repository> -> resultManager.saveResponseAndWait(response = syncResult.response)
                                    is DownloadSyncBlobResultManager<Response, SyncStatePayload, Repository, *> -> resultManager.saveResponseAndWait(response = syncResult.response, state = null)
                                    else -> throw UnknownSyncResultManagerException(syncResultManager = resultManager)
                                }
                            )
                        }
                    }
                } catch (error: CancellationException) {
                    syncStopping(span = span, itemsSynced = savedCounts.newOrUpdatedCount, pages = numPages)
                    if (span != null) { span.cancel()}
                    throw error
                } catch (error: Throwable) {
                    syncStopping(span = span, itemsSynced = savedCounts.newOrUpdatedCount, pages = numPages)
                    if (span != null) { span.error(error) }
                    // requestState describes the page whose save failed.
                    throw DownloadSyncError.OtherError(
                        requestPath = getRequestPathForError(),
                        error = error,
                        stage = DownloadSyncError.OtherError.SyncStep.SAVE_RESPONSE,
                        requestState = requestStateStringForError(state = currentRequestState),
                        serviceOwner = serviceOwner,
                    )
                }

                // The loop ends when no next request was started, either because hasMoreData was
                // false or because the result had no sync state.
                if (!createRequest) {
                    break
                }
            } while (true)

            syncStopping(span = span, itemsSynced = savedCounts.newOrUpdatedCount, pages = numPages)
            if (span != null) {
                span.success()
            }
            resultManager.onSyncSuccess()

            return SyncOperationResponse.Success(
                pages = numPages,
                newOrUpdatedCount = savedCounts.newOrUpdatedCount,
                deletedCount = savedCounts.deletedCount,
                overwrite = savedCounts.overwrite,
                responseLengthTotal = bytesReceived
            )
        } finally {
            // This runs after success, failure or cancellation once onSyncStarted has been
            // reached.
            resultManager.onSyncCompleted()
        }
    }

    private fun syncStopping(span: Span?, itemsSynced: Int, pages: Int) {
        dataCollector?.addSyncedItems(itemsSynced = itemsSynced)
        if (span != null) {
            span.setPayloadDeltaCount(itemsSynced = itemsSynced)
        }
        if (span != null) {
            span.setPagesSynced(pages)
        }
    }

    /**
     * This uses the request for a null state. If building that request throws, the operation name
     * is used instead.
     */
    private fun getRequestPathForError(): String =
        try {
            requestManager.requestForState(null).path
        } catch (e: Exception) {
            "Unknown-path for operation: ${requestManager.operationData().operationName}"
        }

    /**
     * A null state gives a null requestState in the error.
     */
    private fun requestStateStringForError(state: SyncStatePayload?): String? {
        if (state == null) {
            return null
        }

        val request = requestManager.requestForState(state)
        return mapOf("queryParams" to request.queryParams, "postBody" to request.requestBody).toString()
    }

    /**
     * @return A [Deferred] containing the [HTTPResponseData] of the network request.
     */
    private suspend fun startRequestAsync(
        coroutineScope: CoroutineScope,
        requestState: SyncStatePayload?,
        span: Span?,
    ): Deferred<HTTPResponseData> {
        val request: DownloadSyncRequest = try {
            requestManager.requestForState(requestState)
        } catch (error:CancellationException) {
            if (span != null) { span.cancel()}
            throw error
        } catch (error: Throwable) {
            if (span != null) { span.error(error) }
            throw DownloadSyncError.OtherError(
                requestPath = getRequestPathForError(),
                error = error,
                stage = DownloadSyncError.OtherError.SyncStep.PREPARE_REQUEST,
                requestState = requestStateStringForError(requestState),
                serviceOwner = serviceOwner,
            )
        }
        // The request starts at once in the caller's scope. Its failure reaches the caller through
        // await or through the scope.
        return coroutineScope.async {
            try {
                return@async network.makeSyncRequest(request, span = span)
            } catch (neterror: Request.NetworkError) {
                val requestError: DownloadSyncError.NetworkError = DownloadSyncError.NetworkError(
                    requestPath = getRequestPathForError(),
                    error = neterror,
                    requestState = requestStateStringForError(requestState),
                    serviceOwner = serviceOwner,
                )
                // The result manager learns of the network error before it is thrown.
                resultManager.handleNetworkError(requestError)
                throw requestError
            } catch (error: CancellationException) {
                // This catch must stay ahead of the Throwable catch so cancellation is not
                // reported as a REQUEST error.
                throw error
            } catch (error: Throwable) {
                throw DownloadSyncError.OtherError(
                    requestPath = getRequestPathForError(),
                    error = error,
                    stage = DownloadSyncError.OtherError.SyncStep.REQUEST,
                    requestState = requestStateStringForError(requestState),
                    serviceOwner = serviceOwner,
                )
            }
        }
    }
}
