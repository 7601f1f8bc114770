/*
 * Sends a download sync request's prepared request to its host and returns the response data,
 * turning a failed result into a thrown exception.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.makeRequest

/**
 * Callers see failures as the thrown error, not a result value.
 */
@OptIn(ExperimentalPGFeature::class)
internal suspend fun Network.makeSyncRequest(
    request: DownloadSyncRequest,
    span: Span?
): HTTPResponseData =
    when (val networkResult = makeRequest(request.host, request.request, span)) {
        is Request.DataResponse.Success -> networkResult.data
        is Request.DataResponse.Failure -> throw networkResult.error
    }
