/*
 * Adds LocationsListFragment to the activity-scoped Dagger map of Fragment bindings, keyed by its
 * class through FragmentKey.
 */
package com.ixlebex.android.components.picker.locations.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(isMultibinding = true, originClass = LocationsListFragment::class)
@ContributesTo(ActivityScope::class)
interface LocationsListFragment_Fragment_ActivityScope_MultiBindingModule_cede819f {
  @IntoMap
  @FragmentKey(LocationsListFragment::class)
  @Binds
  fun bindFragment(real: LocationsListFragment): Fragment
}
