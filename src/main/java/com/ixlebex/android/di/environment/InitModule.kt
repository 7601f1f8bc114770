/*
 * Maps the bugsnag and logging initializer interfaces to their Impl classes within the environment
 * scope.
 */
package com.ixlebex.android.di.environment

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.init.BugsnagOnErrorInitializer
import com.ixlebex.android.init.LoggingInitializer
import com.squareup.anvil.annotations.ContributesTo

import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = EnvironmentScope::class)
interface InitModule {
    /**
     * Binds delegates the interface to the Impl without a factory method, and EnvironmentScope
     * makes the one Impl instance shared across the component.
     */
    @Binds
    @EnvironmentScope
    fun provideBugsnagInitializer(impl: BugsnagOnErrorInitializer.Impl): BugsnagOnErrorInitializer

    @Binds
    @EnvironmentScope
    fun provideLoggingInitializer(impl: LoggingInitializer.Impl): LoggingInitializer
}
