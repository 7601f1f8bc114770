/*
 * Registers ScheduleWorkplanTaskUserFilterFragment in the activity-scoped map of Fragment
 * bindings, keyed by its class, and Anvil merges the module into the ActivityScope component.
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
  isMultibinding = true,
  originClass = ScheduleWorkplanTaskUserFilterFragment::class,
)
@ContributesTo(ActivityScope::class)
public interface ScheduleWorkplanTaskUserFilterFragment_Fragment_ActivityScope_MultiBindingModule_9466c27c
{
  @Binds
  @IntoMap
  @FragmentKey(ScheduleWorkplanTaskUserFilterFragment::class)
  public
      // The method has no body; Dagger reads only its signature, which binds the concrete fragment
      // as a Fragment.
      fun bindFragment(
      real: ScheduleWorkplanTaskUserFilterFragment): Fragment
}
