/*
 * Adds ScheduleActivityLogFragment to the activity-scoped map of Fragment bindings, keyed by its
 * class, so any holder of that map can look it up by class.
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

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true,
    originClass = ScheduleActivityLogFragment::class)
public interface ScheduleActivityLogFragment_Fragment_ActivityScope_MultiBindingModule_db461833 {
  @Binds
  @IntoMap
  @FragmentKey(ScheduleActivityLogFragment::class)
  public fun bindFragment(real: ScheduleActivityLogFragment): Fragment
}
