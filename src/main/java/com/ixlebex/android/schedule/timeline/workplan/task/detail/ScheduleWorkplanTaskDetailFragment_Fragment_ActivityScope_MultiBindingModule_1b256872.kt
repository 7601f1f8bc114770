/*
 * Adds the detail fragment to the activity-scoped multibound map of fragments keyed by class, so a
 * lookup by ScheduleWorkplanTaskDetailFragment::class returns an injected instance.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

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
@InternalBindingMarker(originClass = ScheduleWorkplanTaskDetailFragment::class, isMultibinding =
    true)
public interface ScheduleWorkplanTaskDetailFragment_Fragment_ActivityScope_MultiBindingModule_1b256872 {
  /**
   * Binds creates no object of its own; the map entry is whatever Dagger builds for the fragment's
   * injected constructor.
   */
  @FragmentKey(ScheduleWorkplanTaskDetailFragment::class)
  @Binds
  @IntoMap
  public fun bindFragment(real: ScheduleWorkplanTaskDetailFragment): Fragment
}
