/*
 * Adds the percent-complete filter fragment to the activity-scoped map of Fragment bindings, keyed
 * by its class through FragmentKey. The @Binds method exposes the injected fragment as a Fragment,
 * so code that looks up this map by class gets the fragment with its constructor dependency
 * supplied.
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
@InternalBindingMarker(
  isMultibinding = true,
  originClass = ScheduleWorkplanTaskPercentCompleteFilterFragment::class,
)
public interface ScheduleWorkplanTaskPercentCompleteFilterFragment_Fragment_ActivityScope_MultiBindingModule_b79b7521
    {
  @Binds
  @IntoMap
  @FragmentKey(ScheduleWorkplanTaskPercentCompleteFilterFragment::class)
  public fun bindFragment(real: ScheduleWorkplanTaskPercentCompleteFilterFragment): Fragment
}
