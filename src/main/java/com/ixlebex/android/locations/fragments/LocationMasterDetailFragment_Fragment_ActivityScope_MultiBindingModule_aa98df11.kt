/*
 * Adds LocationMasterDetailFragment to the activity-scoped multibound map of Fragment instances,
 * under its own class as key.
 */
package com.ixlebex.android.locations.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
    originClass = LocationMasterDetailFragment::class,
    isMultibinding = true
)
@ContributesTo(ActivityScope::class)
interface LocationMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_aa98df11 {
  @Binds
  @IntoMap
  @FragmentKey(LocationMasterDetailFragment::class)
  public fun bindFragment(real: LocationMasterDetailFragment): Fragment
}
