/*
 * Implements ViewableSyncAnalytics by turning viewable-sync reports into AnalyticsEvents on
 * RemoteAnalyticsDatasource. The datasource is wrapped in Dagger's Lazy, so it is first obtained
 * when the first event is reported. Later events reuse that same instance.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.ViewableDownloadStatus
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.pgfoundation.viewables.ViewableSyncAnalytics
import dagger.Lazy
import javax.inject.Inject

class ViewableSyncAnalyticsImpl @Inject constructor(private val analytics: Lazy<RemoteAnalyticsDatasource>) :
    ViewableSyncAnalytics {

    override fun gotEmptyHashData(hashlistPath: String, numberEmpty: Int, hashes: String) {
        analytics.get().logAnalyticsEvent(
            AnalyticsEvents.ViewablesSyncEmptyHashData(
                hashlistPath,
                numberEmpty,
                hashes
            )
        )
    }

    /**
     * The success flag maps to SUCCESS or FAILED. The last two event fields are always sent as
     * null.
     */
    override fun viewableSyncStatus(uid: String, isSuccess: Boolean, message: String?) {
        analytics.get().logAnalyticsEvent(
            AnalyticsEvents.ViewablesSyncStatus(
                uid,
                if (isSuccess) ViewableDownloadStatus.SUCCESS else ViewableDownloadStatus.FAILED,
                message,
                null,
                null
            )
        )
    }
}
