/*
 * Builds the analytics chain for the EnvironmentScope component. The path runs from a Segment
 * Analytics client, to a SegmentAnalyticsDatasource that adds app state (flags, preferences,
 * license, network, Bugsnag), to one AnalyticsFacade. Feature-specific analytics objects are then
 * read off that facade. The client, datasource and facade are EnvironmentScope, so each exists
 * once per component. The feature providers are unscoped and read a facade property on each
 * injection, so they all share one facade.
 */
package com.ixlebex.android.di.environment

import android.content.Context

import com.bugsnag.android.Client
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.analytics.AuthAnalytics
import com.ixlebex.android.analytics.NotificationAnalytics
import com.ixlebex.android.analytics.SyncStatusAnalytics
import com.ixlebex.android.domain.analytics.LicenseAnalytics
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.features.accountexpiration.AccountAnalytics
import com.ixlebex.android.features.accountexpiration.TrialAnalytics
import com.ixlebex.android.features.whatsnew.WhatsNewAnalytics
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.network.analytics.SegmentAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.Keys
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

import java.util.UUID

@Module
@ContributesTo(EnvironmentScope::class)
@Suppress("TooManyFunctions")
object EnvironmentAnalyticsModule {

    @Provides
    @EnvironmentScope
    fun provideSegmentAnalytics(
        @AppContext context: Context,
        @IsReleaseBuild isReleaseBuild: Boolean
    ): Analytics {
        // Release builds send to the production Segment key and every other build to the test key.
        val segmentToken = if (isReleaseBuild) Keys.segmentProd else Keys.segmentTest
        val builder = Analytics.Builder(context, segmentToken).apply {
            // Segment refuses to build a second Analytics instance with the same tag. A random
            // UUID per build lets a recreated EnvironmentScope component create a new client
            // without a clash.
            tag(UUID.randomUUID().toString())
            // Registers the Amplitude integration factory with the Segment client.
            use(AmplitudeIntegration.FACTORY)
            if (!isReleaseBuild) {
                // Verbose Segment logging is switched on only for non-release builds. Release
                // builds keep the library default.
                logLevel(Analytics.LogLevel.VERBOSE)
            }

            // This explicitly keeps the new lifecycle methods switched off instead of relying on
            // the library default.
            experimentalUseNewLifecycleMethods(false)
        }
        return builder.build()
    }

    /**
     * NetworkState is passed as the connectionTypeProvider. The Analytics built above is reused
     * here because both share EnvironmentScope.
     */
    @Provides
    @EnvironmentScope
    fun provideRemoteAnalyticsDatasource(
        @AppContext context: Context,
        analytics: Analytics,
        appMode: AppMode,
        userFlags: UserFlags,
        localFlags: LocalFlags,
        preferences: Preferences,
        licenseStore: LicenseStore,
        networkState: NetworkState,
        bugsnagClient: Client
    ): RemoteAnalyticsDatasource = SegmentAnalyticsDatasource(
        context = context,
        connectionTypeProvider = networkState,
        bugsnagClient = bugsnagClient,
        analytics = analytics,
        appMode = appMode,
        preferences = preferences,
        licenseStore = licenseStore,
        userFlags = userFlags,
        localFlags = localFlags
    )

    /**
     * Scoped, so every feature analytics provider below reads from this single facade instance.
     */
    @Provides
    @EnvironmentScope
    fun provideAnalyticsFacade(
        @AppContext context: Context,
        remoteAnalyticsDatasource: RemoteAnalyticsDatasource,
        preferences: Preferences
    ): AnalyticsFacade = AnalyticsFacade(context, remoteAnalyticsDatasource, preferences)

    /**
     * Each of these providers returns a property of the shared facade instead of building a new
     * analytics object.
     */
    @Provides
    fun provideTrialAnalytics(analyticsFacade: AnalyticsFacade): TrialAnalytics {
        return analyticsFacade.trial
    }

    @Provides
    fun provideAuthAnalytics(analyticsFacade: AnalyticsFacade): AuthAnalytics {
        return analyticsFacade.auth
    }

    @Provides
    fun provideSyncStatusAnalytics(analyticsFacade: AnalyticsFacade): SyncStatusAnalytics {
        return analyticsFacade.syncStatus
    }

    @Provides
    fun provideWhatsNewAnalytics(analyticsFacade: AnalyticsFacade): WhatsNewAnalytics {
        return analyticsFacade.whatsNewAnalytics
    }

    @Provides
    fun provideNotificationAnalytics(analyticsFacade: AnalyticsFacade): NotificationAnalytics {
        return analyticsFacade.notification
    }

    @Provides
    fun provideAccountAnalytics(analyticsFacade: AnalyticsFacade): AccountAnalytics {
        return analyticsFacade.accountAnalytics
    }

    /**
     * Consumers request GGSubmittalsAnalytics, and this provider serves the facade's ggSubmittals
     * property.
     */
    @Provides
    fun provideGGSubmittalsAnalytics(analyticsFacade: AnalyticsFacade): GGSubmittalsAnalytics {
        return analyticsFacade.ggSubmittals
    }

    /**
     * LicenseAnalytics is a domain-layer type but is still served from the app-level facade.
     */
    @Provides
    fun provideLicenseAnalytics(analyticsFacade: AnalyticsFacade): LicenseAnalytics {
        return analyticsFacade.licenseAnalytics
    }

}
