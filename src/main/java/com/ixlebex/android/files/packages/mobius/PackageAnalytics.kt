/*
 * Wraps the remote analytics datasource so package screens log events through short calls, each
 * tagging its event with this project's uid string. The package list, the package detail and the
 * detail info dialogs each map to one event type. An action type or page type picks which case is
 * logged. Each method returns whatever logAnalyticsEvent returns.
 */
package com.ixlebex.android.files.packages.mobius

import com.evrinex.analyticslib.ActionType
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.DownloadStatus
import com.evrinex.analyticslib.PageType
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

/**
 * projectId is fixed at construction, so one instance logs for a single project.
 */
class PackageAnalytics @Inject constructor(val analytics: RemoteAnalyticsDatasource, val projectId: ProjectUid) {
    fun packageListView() =
        analytics.logAnalyticsEvent(AnalyticsEvents.DocumentPackageList(ActionType.VIEW, projectId.uidString))

    fun packageListSearch() =
        analytics.logAnalyticsEvent(AnalyticsEvents.DocumentPackageList(ActionType.SEARCH, projectId.uidString))

    fun packageInfoDialogView() = analytics.logAnalyticsEvent(
        AnalyticsEvents.DocumentPackageMobileDetailInfo(PageType.GENERAL_INFO, projectId.uidString)
    )

    fun packageUnviewableDialogView() = analytics.logAnalyticsEvent(
        AnalyticsEvents.DocumentPackageMobileDetailInfo(PageType.UN_VIEWABLE_FILES, projectId.uidString)
    )

    /**
     * Unlike the other methods, this one takes its details as arguments. It passes the status,
     * isTip, extension and path through unchanged, nulls included.
     */
    fun packageDetailFileClick(downloadStatus: DownloadStatus, isTip: Boolean?, extension: String?, path: String?) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.DocumentPackageMobileFileClick(
                downloadStatus,
                isTip,
                extension,
                path,
                projectId.uidString
            )
        )
    }

    fun packageDetailView() =
        analytics.logAnalyticsEvent(AnalyticsEvents.DocumentPackageDetail(ActionType.VIEW, projectId.uidString))

    fun packageDetailSearch() =
        analytics.logAnalyticsEvent(AnalyticsEvents.DocumentPackageDetail(ActionType.SEARCH, projectId.uidString))

    fun packageDetailSort() =
        analytics.logAnalyticsEvent(AnalyticsEvents.DocumentPackageDetail(ActionType.SORT, projectId.uidString))
}
