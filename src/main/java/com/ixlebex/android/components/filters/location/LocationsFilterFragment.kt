/*
 * Ties the generic nested-elements filter screen to the locations repository and registers it in
 * the activity-scoped Fragment multibinding map under its own class key. Callers build it through
 * injection and then attach a LocationsFilterConfig as arguments.
 */
package com.ixlebex.android.components.filters.location

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.filters.NestedElementsFilterFragment
import com.ixlebex.android.components.filters.di.LocationsFilterRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(LocationsFilterFragment::class)
open class LocationsFilterFragment @Inject constructor(
    events: NestedElementsPickerEvents,
    @LocationsFilterRepository repository: NestedElementsRepository
) : NestedElementsFilterFragment(events, repository) {
    companion object {
        /**
         * Stores the config as this fragment's arguments through the parent companion's
         * attachArguments and casts the result back, so the call can be chained after
         * construction; the cast relies on attachArguments returning this same fragment.
         */
        fun LocationsFilterFragment.setConfiguration(config: LocationsFilterConfig): LocationsFilterFragment =
            with(NestedElementsFilterFragment) {
                this@setConfiguration.attachArguments(config)
            } as LocationsFilterFragment
    }
}
