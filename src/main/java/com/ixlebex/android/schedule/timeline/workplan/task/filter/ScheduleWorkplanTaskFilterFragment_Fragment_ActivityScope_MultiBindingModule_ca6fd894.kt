/*
 * Registers ScheduleWorkplanTaskFilterFragment with the activity-scoped graph as an entry in a map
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
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = ScheduleWorkplanTaskFilterFragment::class)
public interface ScheduleWorkplanTaskFilterFragment_Fragment_ActivityScope_MultiBindingModule_ca6fd894 {
  /**
   * Binds creates no new object: the fragment the graph already builds goes into the map under its
   * class key, and a second binding under the same key stops the map from building.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleWorkplanTaskFilterFragment::class)
  public fun bindFragment(real: ScheduleWorkplanTaskFilterFragment): Fragment
}
