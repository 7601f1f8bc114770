package com.ixlebex.android.components.picker.locations.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds

/**
 * Adds LocationsListFragment to the ActivityScope Fragment multibinding under its class key. A
 * second binding with the same key would make the Dagger graph fail.
 */
@InternalBindingMarker(isMultibinding = true, originClass = LocationsListFragment::class)
@ContributesTo(ActivityScope::class)
interface LocationsListFragment_Fragment_ActivityScope_MultiBindingModule_cede819f {
  @FragmentKey(LocationsListFragment::class)
  @Binds
  fun bindFragment(real: LocationsListFragment): Fragment
}
