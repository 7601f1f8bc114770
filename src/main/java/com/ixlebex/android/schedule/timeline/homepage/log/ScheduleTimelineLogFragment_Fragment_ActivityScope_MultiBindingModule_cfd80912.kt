/*
 * Adds ScheduleTimelineLogFragment to the activity-scoped multibound map of Fragment classes,
 * keyed by its own class, so a lookup by that class in ActivityScope can supply it.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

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
  isMultibinding = true,
  originClass = ScheduleTimelineLogFragment::class,
)
@ContributesTo(
  scope = ActivityScope::class,
)
public interface ScheduleTimelineLogFragment_Fragment_ActivityScope_MultiBindingModule_cfd80912 {
  /**
   * Binds with no body maps the injected fragment to its Fragment supertype; IntoMap makes it one
   * map entry instead of the only Fragment binding.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleTimelineLogFragment::class)
  public fun bindFragment(`real`: ScheduleTimelineLogFragment): Fragment
}
