/*
 * Logs signup and onboarding steps by passing prebuilt AnalyticsEvents objects to
 * logAnalyticsEvent. The class keeps no state besides the injected datasource, and it is marked
 * with EnvironmentScope. Each method logs exactly one event.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.OnBoardingCarouselPage
import com.evrinex.analyticslib.SignupNavigationSource
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.di.EnvironmentScope
import javax.inject.Inject

@EnvironmentScope
class SignUpAnalytics @Inject constructor(
    private val analytics: RemoteAnalyticsDatasource
) {

    fun landingView() {
        analytics.logAnalyticsEvent(AnalyticsEvents.LandingView())
    }

    /**
     * The carousel page may be null and is passed on unchanged, together with the navigation
     * source, into the SignupView event.
     */
    fun signUpView(
        onBoardingCarouselPage: OnBoardingCarouselPage?,
        navigationSource: SignupNavigationSource
    ) {
        analytics
            .logAnalyticsEvent(AnalyticsEvents.SignupView(onBoardingCarouselPage, navigationSource))
    }

    fun continueSignUp() {
        analytics.logAnalyticsEvent(AnalyticsEvents.SignupContinue())
    }

    fun fail() {
        analytics.logAnalyticsEvent(AnalyticsEvents.SignupFailure())
    }

    /**
     * Success is the only method that calls flush. The flush runs after the event has been logged,
     * so the completion event has already been handed over when it happens.
     */
    fun success() {
        analytics.logAnalyticsEvent(AnalyticsEvents.SignupComplete())
        analytics.flush()
    }

    fun emailAddressSubmit() {
        analytics.logAnalyticsEvent(AnalyticsEvents.SignupEmailAddressSubmit())
    }

    fun emailDeepLinkComplete() {
        analytics.logAnalyticsEvent(AnalyticsEvents.SignupEmailDeepLinkComplete())
    }

    fun selfInviteInitiated() {
        analytics.logAnalyticsEvent(AnalyticsEvents.OnboardingBuildSelfInvite())
    }
}
