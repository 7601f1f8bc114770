/*
 * Supplies the coroutine scope qualified as EnvironmentCoroutineScope for environment-level work.
 */
package com.ixlebex.android.di.environment

import com.ixlebex.android.domain.di.EnvironmentCoroutineScope
import com.ixlebex.android.domain.di.EnvironmentScope
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@ContributesTo(scope = EnvironmentScope::class)
interface EnvironmentCoroutineScopeModule {
    /**
     * Dagger requires Provides functions in an interface module to sit in its companion object.
     */
    companion object {
        /**
         * Main.immediate runs a coroutine at once when it is already on the main thread, and
         * SupervisorJob keeps a failing child from cancelling its siblings or the scope.
         */
        @Provides
        @EnvironmentCoroutineScope
        fun provideEnvironmentCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }
}
