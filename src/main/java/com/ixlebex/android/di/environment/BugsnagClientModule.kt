/*
 * Starts the global Bugsnag error reporter and exposes its Client to the EnvironmentScope
 * component. The configuration tracks sessions and detects errors automatically. The release stage
 * depends on the release-build flag.
 */
package com.ixlebex.android.di.environment

import android.content.Context

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Client
import com.bugsnag.android.Configuration
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.pgfoundation.Keys
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Suppress("unused")
@Module
@ContributesTo(EnvironmentScope::class)
object BugsnagClientModule {

    /**
     * The provider is unscoped, so the body, including Bugsnag.start, runs every time a Client is
     * resolved rather than once per component.
     */
    @Provides
    fun provideBugsnagClient(
        @AppContext context: Context,
        @IsReleaseBuild isReleaseBuild: Boolean
    ): Client {
        val config = Configuration(Keys.bugsnag).apply {
            setAutoTrackSessions(true)
            setAutoDetectErrors(true)
            // Release builds report as "production" and all other builds as "development".
            releaseStage = if (isReleaseBuild) "production" else "development"
        }
        // start must run before getClient, because getClient returns the client that start set up
        // globally.
        Bugsnag.start(context, config)
        return Bugsnag.getClient()
    }
}
