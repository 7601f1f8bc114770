/*
 * Turns steps of the login flow into typed events from the analytics library and hands each one to
 * the remote analytics datasource, one call per step, with no state kept between calls. Failures
 * are split by protocol, with PASSWORD for the password flow and CUSTOM for SSO. Each failure
 * carries either a NO_INTERNET reason or a null reason.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents.LoginComplete
import com.evrinex.analyticslib.AnalyticsEvents.LoginEmailSubmit
import com.evrinex.analyticslib.AnalyticsEvents.LoginFailure
import com.evrinex.analyticslib.AnalyticsEvents.LoginPasswordCancel
import com.evrinex.analyticslib.AnalyticsEvents.LoginStart
import com.evrinex.analyticslib.AnalyticsEvents.LoginView
import com.evrinex.analyticslib.LoginFailureReason
import com.evrinex.analyticslib.LoginNavigationSource
import com.evrinex.analyticslib.LoginProtocol
import com.evrinex.analyticslib.OnBoardingCarouselPage
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import javax.inject.Inject

class AuthAnalytics @Inject constructor(
    private val analytics: RemoteAnalyticsDatasource
) {
    /**
     * The carousel page may be null, but the navigation source is always given.
     */
    fun loginView(
        onBoardingCarouselPage: OnBoardingCarouselPage?,
        navigationSource: LoginNavigationSource
    ) {
        analytics.logAnalyticsEvent(LoginView(onBoardingCarouselPage, navigationSource))
    }

    fun loginStart() {
        analytics.logAnalyticsEvent(LoginStart())
    }

    fun loginComplete() {
        analytics.logAnalyticsEvent(LoginComplete())
    }

    /**
     * A null reason marks a password failure not attributed to lost connectivity, unlike the
     * NoInternet variant below.
     */
    fun loginFailurePassword() {
        analytics.logAnalyticsEvent(LoginFailure(LoginProtocol.PASSWORD, null))
    }

    fun loginFailurePasswordNoInternet() {
        analytics.logAnalyticsEvent(
            LoginFailure(LoginProtocol.PASSWORD, LoginFailureReason.NO_INTERNET)
        )
    }

    /**
     * SSO failures are recorded under the CUSTOM protocol rather than PASSWORD.
     */
    fun loginFailureSSO() {
        analytics.logAnalyticsEvent(LoginFailure(LoginProtocol.CUSTOM, null))
    }

    fun loginFailureSSONoInternet() {
        analytics.logAnalyticsEvent(
            LoginFailure(LoginProtocol.CUSTOM, LoginFailureReason.NO_INTERNET)
        )
    }

    fun loginEmailSubmit() {
        analytics.logAnalyticsEvent(LoginEmailSubmit())
    }

    fun loginPasswordCancel() {
        analytics.logAnalyticsEvent(LoginPasswordCancel())
    }
}
