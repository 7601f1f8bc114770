/*
 * Contributes a Dagger module to ActivityScope that adds ScheduleActivityMasterDetailFragment to a
 * map of Fragment bindings keyed by its class. Code holding that map can then create the fragment
 * by class lookup.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = ScheduleActivityMasterDetailFragment::class
)
@Module
interface ScheduleActivityMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_37590133 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleActivityMasterDetailFragment::class)
  fun bindFragment(real: ScheduleActivityMasterDetailFragment): Fragment
}
