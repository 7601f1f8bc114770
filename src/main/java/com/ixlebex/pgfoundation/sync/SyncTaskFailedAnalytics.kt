/*
 * Analytics event for a download task that ended with a task error. The init block maps the error
 * variant to a type label plus a title, request id and status code. It then puts these ahead of
 * the standard attributes.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.DownloadTaskWithRunState
import com.ixlebex.pgfoundation.sync.project.SyncOption

class SyncTaskFailedAnalytics(
    failedTask: DownloadTaskWithRunState<DownloadTaskRunState.Complete.Error.TaskError>,
    syncOption: SyncOption,
    isFirstSync: Boolean,
    projectId: ProjectUid,
    analyticsId: String?,
    isAdmin: Boolean,
    isBackgroundSync: Boolean
) : SyncTaskAnalytics() {

    companion object {
        private const val errorKey = "error"
        private const val errorTypeKey = "error_type"
        private const val errorTitleKey = "error_title"
        private const val requestIdKey = "request_id"
        private const val statusCodeKey = "status_code"

        private const val requestPathKey = "request_path"

        private const val hasAnyErrorKey = "has_any_error"
    }

    override val attributes: List<EncodableAttribute>

    init {
        val errorType: String
        val errorTitle: String?
        val requestId: String?
        val statusCode: Int
        // Every branch must assign all four vals. Only HTTP network errors carry a real title,
        // request id and status code. For example, a NetworkError wrapping a non-HTTP failure
        // reports type network, an empty title and id, and status 0.
        when (val downloadSyncError = failedTask.downloadTaskRunState.error) {
            is DownloadSyncError.CustomSyncError -> {
                errorType = "custom"
                errorTitle = ""
                requestId = ""
                statusCode = 0
            }
            is DownloadSyncError.NetworkError -> {
                errorType = "network"
                when (val requestError = downloadSyncError.error) {
                    is Request.NetworkError.HTTPError -> {
                        errorTitle = requestError.errorTitle
                        requestId = requestError.requestId
                        statusCode = requestError.statusCode.code
                    }
                    else -> {
                        errorTitle = ""
                        requestId = ""
                        statusCode = 0
                    }
                }
            }
            is DownloadSyncError.ExternalError -> {
                errorType = "external"
                errorTitle = ""
                requestId = ""
                statusCode = 0
            }
            is DownloadSyncError.OtherError -> {
                errorType = "other"
                // OtherError reuses the title slot to carry the name of the stage where it failed.
                errorTitle = downloadSyncError.stage.name
                requestId = ""
                statusCode = 0
            }
        }

        // A null error message or null HTTP error fields become empty strings, and a missing
        // request path becomes unknown. As a result, every key here is always present with a
        // non-null value.
        val failedTaskAttr = listOf(
            attribute(errorKey, failedTask.downloadTaskRunState.error.message ?: ""),
            attribute(errorTypeKey, errorType),
            attribute(errorTitleKey, errorTitle ?: ""),
            attribute(requestIdKey, requestId ?: ""),
            attribute(statusCodeKey, statusCode),
            attribute(hasAnyErrorKey, true),
            attribute(requestPathKey, failedTask.downloadTaskRunState.error.networkRequestPath() ?: "unknown"),
        )

        // attributes is a val declared without an initializer, so it is assigned exactly once
        // here, with failure-specific keys placed before the standard ones.
        attributes = failedTaskAttr + standardAttributes(failedTask, syncOption, isFirstSync, projectId, analyticsId, isAdmin, isBackgroundSync)
    }

}
