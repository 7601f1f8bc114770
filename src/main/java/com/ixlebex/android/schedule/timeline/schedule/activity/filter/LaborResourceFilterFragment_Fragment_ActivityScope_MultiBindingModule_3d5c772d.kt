/*
 * Contributes to ActivityScope a binding that puts LaborResourceFilterFragment into Dagger's map
 * of Fragment, keyed by its class through FragmentKey, so code injecting that map can create the
 * fragment by class.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = LaborResourceFilterFragment::class)
public interface LaborResourceFilterFragment_Fragment_ActivityScope_MultiBindingModule_3d5c772d {
  @Binds
  @IntoMap
  @FragmentKey(LaborResourceFilterFragment::class)
  public fun bindFragment(real: LaborResourceFilterFragment): Fragment
}
