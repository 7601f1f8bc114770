/*
 * Dagger module, contributed to ActivityScope through Anvil, that supplies one LocationsLbsEvents
 * per activity-scoped component, built with its no-argument constructor.
 */
package com.ixlebex.android.locations.di

import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
@ContributesTo(ActivityScope::class)
object LocationsModule {

    @Provides
    @JvmStatic
    @ActivityScope
    public fun provideLocationsLbsEvents() = LocationsLbsEvents()

}
