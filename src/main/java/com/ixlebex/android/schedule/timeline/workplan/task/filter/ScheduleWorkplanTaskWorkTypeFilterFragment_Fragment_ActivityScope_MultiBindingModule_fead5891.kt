/*
 * Adds ScheduleWorkplanTaskWorkTypeFilterFragment to the ActivityScope map of Fragment bindings,
 * keyed by its own class through FragmentKey. A lookup by that key then yields an instance built
 * with the injectable constructor. ContributesTo merges this module into the ActivityScope
 * component without listing it by hand.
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

/**
 * This module binds
 * [ScheduleWorkplanTaskWorkTypeFilterFragment] into the multibinding map using
 * [com.ixlebex.android.core.di.android.FragmentKey].
 */
@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass =
    ScheduleWorkplanTaskWorkTypeFilterFragment::class)
public interface ScheduleWorkplanTaskWorkTypeFilterFragment_Fragment_ActivityScope_MultiBindingModule_fead5891 {
  /**
   * With Binds the method has no body. Dagger treats the parameter type as the implementation
   * returned for the Fragment map entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(ScheduleWorkplanTaskWorkTypeFilterFragment::class)
  public fun bindFragment(real: ScheduleWorkplanTaskWorkTypeFilterFragment): Fragment
}
