/*
 * Specialises NestedElementsPicker for locations by supplying a navigation graph id and a title
 * string id. It takes its repository through the LocationsFilterRepository qualifier, and both
 * constructor values go straight to the base class.
 */
package com.ixlebex.android.components.picker.locations.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.R
import com.ixlebex.android.components.filters.di.LocationsFilterRepository
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Puts this class into the ActivityScope Fragment map under the LocationsPickerDialog key given by
 * FragmentKey.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(LocationsPickerDialog::class)
class LocationsPickerDialog @Inject constructor(
    events: NestedElementsPickerEvents,
    @LocationsFilterRepository repository: NestedElementsRepository
) : NestedElementsPicker(events, repository) {

    /**
     * Navigation graph resource id handed to the base picker through this override.
     */
    override fun getNavigationId() = R.navigation.navigation_locations

    /**
     * String resource id, not text, so the base class must resolve it.
     */
    override val dialogTitle = R.string.locations_picker_title

    companion object {
        /**
         * The tag is derived from the class name, so renaming the class changes any tag lookups
         * that use it.
         */
        val TAG: String = LocationsPickerDialog::class.java.simpleName
    }
}
