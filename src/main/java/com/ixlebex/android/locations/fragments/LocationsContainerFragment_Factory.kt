/*
 * Builds LocationsContainerFragment for Dagger from two providers. The instance form resolves both
 * providers on each get. The static create and newInstance let callers build the factory or the
 * fragment directly.
 */
package com.ixlebex.android.locations.fragments

import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import dagger.internal.Factory
import javax.inject.Provider

class LocationsContainerFragment_Factory(
    private val eventsListener: Provider<LocationsLbsEvents>,
    private val inProjectSyncMenuIconPresenterFactory: Provider<InProjectSyncMenuIconPresenter.Factory>,
) : Factory<LocationsContainerFragment> {
    /**
     * Each call reads both providers again and returns a new fragment, because nothing is cached
     * here.
     */
    override fun get(): LocationsContainerFragment =
        newInstance(eventsListener.get(), inProjectSyncMenuIconPresenterFactory.get())

    companion object {
        @JvmStatic
        fun create(
            eventsListener: Provider<LocationsLbsEvents>,
            inProjectSyncMenuIconPresenterFactory: Provider<InProjectSyncMenuIconPresenter.Factory>,
        ): LocationsContainerFragment_Factory =
            LocationsContainerFragment_Factory(eventsListener, inProjectSyncMenuIconPresenterFactory)

        // The arguments go to the constructor in this order, so it must match the fragment's
        // constructor.
        @JvmStatic
        fun newInstance(
            eventsListener: LocationsLbsEvents,
            inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory,
        ): LocationsContainerFragment =
            LocationsContainerFragment(eventsListener, inProjectSyncMenuIconPresenterFactory)
    }
}
