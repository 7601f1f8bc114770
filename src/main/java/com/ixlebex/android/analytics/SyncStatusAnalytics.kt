/*
 * Turns sync-status screen actions into typed AnalyticsEvents and hands each one to the injected
 * RemoteAnalyticsDatasource. These actions include retrying and discarding uploads and downloads,
 * opening help or feedback, and tapping errors. Each method logs exactly one event and keeps no
 * state besides the datasource, so the methods can be called in any order.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.ActiveTab
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.FeedbackSource
import com.evrinex.analyticslib.InteractionType
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.push.tasks.UploadItem
import javax.inject.Inject

class SyncStatusAnalytics @Inject constructor(private val analytics: RemoteAnalyticsDatasource) {

    /**
     * Logs how many projects have failed uploads. retryAllProjectUploads differs: it logs a single
     * project's name for a per-project retry.
     */
    fun retryAllProjectsUploads(failedProjectsUploadCount: Int) {
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileSyncStatusUploadsRetryAllClick(failedProjectsUploadCount))
    }

    fun feedbackFormView(source: FeedbackSource) {
        analytics.logAnalyticsEvent(AnalyticsEvents.FeedbackFormView(source))
    }

    /**
     * The downloads flag picks the tab that is reported: true gives DOWNLOADS, and false gives
     * UPLOADS. projectName may be null and is passed on unchanged.
     */
    fun helpClicked(isDownloads: Boolean, projectName: String?) {
        val tab: ActiveTab
        if(isDownloads){
            tab = ActiveTab.DOWNLOADS
        }
        else {
            tab = ActiveTab.UPLOADS
        }
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileSyncStatusHelpClick(tab, projectName))
    }

    fun retryItemUpload(interationType: InteractionType) {
        analytics.logAnalyticsEvent(AnalyticsEvents.UploadSyncDrawerRetry(interationType))
    }

    fun discardItemUpload(intercation: InteractionType) {
        analytics.logAnalyticsEvent(AnalyticsEvents.UploadSyncDrawerDiscard(intercation))
    }

    fun retryAllProjectUploads(projectName: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileSyncStatusUploadsProjectRetryAllClick(projectName))
    }

    fun discardAllProjectUploads(projectName: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileSyncStatusUploadsProjectDiscardAllClick(projectName))
    }

    /**
     * The count is passed to the retry-all downloads event without any change.
     */
    fun retryAllDownloads(pgDownloadingProjectsCount: Int) {
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileSyncStatusDownloadsRetryAllClick(pgDownloadingProjectsCount))
    }

    fun retryAllProjectDownloads(projectName: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileSyncStatusDownloadsProjectRetryAllClick(projectName))
    }

    /**
     * Copies the item's project uid, analytics category and analytics service owner into the
     * error-tap event, along with whether the error row could be tapped.
     */
    fun reportUploadErrorTapped(item: UploadItem, isClickable: Boolean){
        analytics.logAnalyticsEvent(
            AnalyticsEvents.SyncDrawerProjectUploadsErrorTap(
                projectId = item.projectUid,
                operationType = item.analyticsCategory,
                operationOrigin = item.analyticsServiceOwner,
                isClickable = isClickable
            )
        )
    }
}
