/*
 * Registers ScheduleActivityDetailsContainerFragment in the ActivityScope map of Fragment bindings
 * keyed by class, contributed to that scope through Anvil.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  originClass = ScheduleActivityDetailsContainerFragment::class
  ,
  isMultibinding = true
)
public interface ScheduleActivityDetailsContainerFragment_Fragment_ActivityScope_MultiBindingModule_30ef41d8 {
  /**
   * Binds needs no body: Dagger maps the fragment's own binding to the Fragment type, and
   * FragmentKey makes its class the map key, so a lookup by
   * ScheduleActivityDetailsContainerFragment::class yields it.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleActivityDetailsContainerFragment::class)
  public fun bindFragment(real: ScheduleActivityDetailsContainerFragment): Fragment
}
