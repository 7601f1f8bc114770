/*
 * Sends document-upload analytics events through RemoteAnalyticsDatasource and stamps each one
 * with the injected project's uidString. One method reports actions on the upload list, and the
 * other reports upload-file states, converting the folder permission to the analytics library's
 * enum first.
 */
package com.ixlebex.android.files.upload.mobius

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.UploadFileListAction
import com.evrinex.analyticslib.UploadFileSource
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel
import javax.inject.Inject

/**
 * Both fields are public vals. Every event reads projectUid, so it carries the project this
 * instance was injected with.
 */
class UploadAnalytics @Inject constructor(
    val analytics: RemoteAnalyticsDatasource,
    val projectUid: ProjectUid
) {

    fun triggerUploadListEvent(action: UploadFileListAction, internetConnection: Boolean) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentUploadMobileUploadList(
                action,
                internetConnection,
                projectUid.uidString
            )
        )
    }

    /**
     * Every parameter except action is nullable and passed through unchanged; a null
     * folderPermission skips conversion and is sent as null.
     */
    fun triggerUploadFileEvent(
        action: UploadFileState,
        from: UploadFileSource?,
        folderPermission: FolderPermissionLevel?,
        filesCount: Int?,
        internetConnection: Boolean?
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentUploadMobile(
                action,
                from,
                folderPermission?.convertToAnalyticsPermissionLevel(),
                filesCount,
                internetConnection,
                projectUid.uidString
            )
        )
    }
}
