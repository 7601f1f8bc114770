/*
 * Makes the anonymous feature flags store available to environment-scoped consumers, with Anvil
 * merging this module into that scope. The first provider builds a single
 * PGFoundationAnonymousContext from the application, database context, build flags and network.
 * The second provider only reads the store off that context, so both share one context instance
 * for the scope's lifetime.
 */
package com.ixlebex.android.di.environment.pgf

import android.app.Application

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.PGFoundationAnonymousContext
import com.ixlebex.pgfoundation.anonymousFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import com.ixlebex.pgfoundation.sqldelight.DBContext
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

@Module
@ContributesTo(EnvironmentScope::class)
object AnonymousFeatureFlagsModule {

    @EnvironmentScope
    @Provides
    fun providePGFoundationAnonymousContext(
        app: Application,
        dbContext: DBContext,
        appBuildFlags: AppBuildFlags,
        network: PGFoundationNetwork
    ): PGFoundationAnonymousContext = PGFoundationAnonymousContext(
        application = app,
        androidDBContext = dbContext,
        appBuildFlags = appBuildFlags,
        network = network
    )

    /**
     * The store is scoped too and is obtained from the shared context rather than built here, so
     * every consumer in the scope gets the same store.
     */
    @EnvironmentScope
    @Provides
    fun provideAnonymousFeatureFlagsStore(context: PGFoundationAnonymousContext): AnonymousFeatureFlagsStore =
        context.anonymousFeatureFlagsStore
}
