/*
 * Dagger module contributed to the ActivityScope component, deriving Resources from the Context
 * qualified as ActivityContext so that consumers can inject Resources directly.
 */
package com.ixlebex.android.core.di.android

import android.content.Context
import android.content.res.Resources

import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ActivityScope::class)
object ContextModule {

    /**
     * The Resources of whichever Context the component binds.
     */
    @Provides
    fun provideResources(@ActivityContext context: Context): Resources = context.resources
}
