/*
 * Supplies the activity-scoped pieces for the locations LBS screen: a SelectedLocationsViewModel,
 * LocationLbsConsumerRepository under its qualifier, and LocationsLbsFragment in the fragment map.
 */
package com.ixlebex.android.di.locations

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.di.LocationsLbsConsumerRepository
import com.ixlebex.android.components.locations.lbs.location.LocationLbsConsumerRepository
import com.ixlebex.android.components.locations.lbs.location.LocationsLbsFragment
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [LocationsFragmentsModule.FragmentFactoryBindings::class])
@ContributesTo(ActivityScope::class)
class LocationsFragmentsModule {

    /**
     * This binding is unscoped, so every injection point gets a newly constructed instance.
     */
    @Provides
    fun provideSelectedLocationsViewModel(): SelectedLocationsViewModel =
        SelectedLocationsViewModel()

    @Module
    interface FragmentFactoryBindings {

        @LocationsLbsConsumerRepository
        @Binds
        fun bindLocationsRepository(repository: LocationLbsConsumerRepository): LocationConsumerRepository

        @Binds
        @IntoMap
        @FragmentKey(clazz = LocationsLbsFragment::class)
        fun bindLbsFragment(fragment: LocationsLbsFragment): Fragment
    }
}
