/*
 * A Dagger module that adds ScheduleWorkplanTaskDateRangeFilterFragment to the activity-scope map
 * of Fragment bindings, keyed by its class.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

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
@InternalBindingMarker(
    isMultibinding = true,
    originClass = ScheduleWorkplanTaskDateRangeFilterFragment::class
)
public interface ScheduleWorkplanTaskDateRangeFilterFragment_Fragment_ActivityScope_MultiBindingModule_6f38ecca {
  /**
   * Binds is abstract, so Dagger supplies the constructor-injected instance as the map value.
   */
  @Binds
  @IntoMap
  @FragmentKey(ScheduleWorkplanTaskDateRangeFilterFragment::class)
  public fun bindFragment(real: ScheduleWorkplanTaskDateRangeFilterFragment): Fragment
}
