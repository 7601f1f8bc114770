/*
 * Adds ScheduleWorkplanTaskPriorityFilterFragment to the ActivityScope map of Fragment bindings,
 * keyed by its class through FragmentKey, so lookups by that class yield this fragment.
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
@InternalBindingMarker(
  originClass = ScheduleWorkplanTaskPriorityFilterFragment::class,
  isMultibinding = true
)
@ContributesTo(scope = ActivityScope::class)
public interface
    ScheduleWorkplanTaskPriorityFilterFragment_Fragment_ActivityScope_MultiBindingModule_297fab11 {
  // The method has no body because Binds only aliases the fragment's injected binding to Fragment,
  // and IntoMap places it in the map.
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleWorkplanTaskPriorityFilterFragment::class)
  public
  fun bindFragment(real: ScheduleWorkplanTaskPriorityFilterFragment): Fragment
}
