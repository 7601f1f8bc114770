/*
 * Forces TestMode to NETWORK for every consumer in the environment graph.
 */
package com.ixlebex.android.di.environment

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.io.offlinetests.TestMode
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

@Module
@ContributesTo(scope = EnvironmentScope::class)
object TestModeAlwaysNetworkModule {

    /**
     * The binding is unscoped, yet it returns the same enum constant on every call.
     */
    @Provides
    fun provideTestMode(): TestMode = TestMode.NETWORK
}
