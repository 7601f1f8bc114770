/*
 * Turns a failed download sync response into analytics attributes. The error is sorted into a
 * type, an optional title and a status code, then added to its message, its request path and the
 * task's standard attributes.
 */
package com.ixlebex.pgfoundation.sync.global

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

internal class GlobalSyncTaskFailedAnalytics(
    task: GlobalDownloadTask,
    response: SyncOperationResponse.Error,
) : GlobalSyncTaskAnalytics() {
    override val attributes: List<EncodableAttribute>

    init {
        val error = response.error
        // Only an HTTP network error has a real title and status code. Every other branch reports
        // an empty title and 0, so a custom error gives ("custom", "", 0).
        val (errorType, errorTitle, statusCode) = when (error) {
            is DownloadSyncError.CustomSyncError -> Metrics("custom", "", 0)
            is DownloadSyncError.ExternalError -> Metrics("external", "", 0)
            is DownloadSyncError.OtherError -> Metrics("other", "", 0)
            is DownloadSyncError.NetworkError -> {
                val err = error.error
                when (err) {
                    is Request.NetworkError.HTTPError -> Metrics("network", err.errorTitle, err.statusCode.code)
                    else -> Metrics("network", "", 0)
                }
            }
        }
        val message = error.message
        val requestPath = error.networkRequestPath()
        // A null message or title becomes "" and a null path becomes "unknown", so each attribute
        // gets a value.
        attributes = listOf(
            attribute("error", message ?: ""),
            attribute("error_type", errorType),
            attribute("error_title", errorTitle ?: ""),
            attribute("status_code", statusCode),
            attribute("has_any_error", true),
            attribute("request_path", requestPath ?: "unknown")
        ) + standardAttributes(task)
    }

    private data class Metrics(
        val errorType: String,
        val errorTitle: String?,
        val statusCode: Int
    )
}
