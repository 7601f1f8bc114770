/*
 * Turns locally toggled flags into the build flags the PG Foundation libraries read.
 */
package com.ixlebex.android.di.environment.pgf

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.BuildFlag
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

/**
 * Provides AppBuildFlags, which are configuration options for the PG Foundation libraries
 */
@Module
@ContributesTo(EnvironmentScope::class)
object AppBuildFlagsModule {

    /**
     * This provider is unscoped, so Dagger reads LocalFlags again each time AppBuildFlags is
     * requested. GG_MEETINGS and MEETING_MINUTES_RELATIONSHIP_DOMAIN are always present. Every
     * other entry maps one LocalFlag to a BuildFlag, or yields null when that flag is off, and
     * setOfNotNull drops the nulls. For example, if only SPECS_LIST is enabled, the set holds
     * GG_MEETINGS, MEETING_MINUTES_RELATIONSHIP_DOMAIN and SPECS_LIST.
     */
    @Provides
    fun provideAppBuildFlags(localFlags: LocalFlags): AppBuildFlags =
        AppBuildFlags(
            enabledBuildFlags = setOfNotNull(
                if (localFlags.isEnabled(LocalFlag.ENABLE_DEV_DB)) BuildFlag.DEV_DB else null,
                BuildFlag.GG_MEETINGS,
                BuildFlag.MEETING_MINUTES_RELATIONSHIP_DOMAIN,
                if (localFlags.isEnabled(LocalFlag.SYNC_AGGREGATES)) BuildFlag.SYNC_AGGREGATES else null,
                if (localFlags.isEnabled(LocalFlag.SPECS_LIST)) BuildFlag.SPECS_LIST else null,
                if (localFlags.isEnabled(LocalFlag.ENABLE_CUSTOM_ATTRIBUTES_IN_FILES)) BuildFlag.CUSTOM_ATTRIBUTE_IN_FILES else null,
            )
        )
}
