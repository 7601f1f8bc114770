package com.ixlebex.android.core.di.android

import android.content.Context
import android.content.res.Resources

import dagger.Module
import dagger.Provides

@Module
object ContextModule {

    /**
     * The Resources of whichever Context the component binds.
     */
    @Provides
    fun provideResources(context: Context): Resources = context.resources
}
