/*
 * Logs the onboarding marketing form's view and submit events to the remote analytics datasource,
 * each by event name alone; the injected datasource is its only state.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import javax.inject.Inject

class MarketingFormAnalytics @Inject constructor(
    private val remoteAnalyticsDatasource: RemoteAnalyticsDatasource
) {

    fun formViewed() {
        remoteAnalyticsDatasource.logEvent(FORM_VIEWED)
    }

    fun formCompleted() {
        remoteAnalyticsDatasource.logEvent(FORM_COMPLETED)
    }

    companion object {
        private const val FORM_VIEWED = "onboarding.marketing_form.view"
        private const val FORM_COMPLETED = "onboarding.marketing_form.submit"
    }
}
