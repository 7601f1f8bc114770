/*
 * Logs photo-report export events (view, share, cancel) by passing a new typed event object from
 * the analytics library to the project-scoped datasource; no property map is built here.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

class PhotoGalleryAnalytics(val analytics: ProjectScopedAnalyticsDatasource) {

    fun viewPhotoReportSelectionMode() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.PhotoGalleryExportView()
        )
    }

    fun exportPhotoReportSuccess() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.PhotoGalleryExportShare()
        )
    }

    fun exportPhotoReportCancel() {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.PhotoGalleryExportCancel()
        )
    }
}
