/*
 * Adds a Dagger map entry to the ActivityScope component that binds
 * ScheduleWorkplanTaskLogFragment as a Fragment, keyed by its own class.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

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
@InternalBindingMarker(isMultibinding = true, originClass =
    ScheduleWorkplanTaskLogFragment::class)
public interface ScheduleWorkplanTaskLogFragment_Fragment_ActivityScope_MultiBindingModule_1469168e {
  @Binds
  @IntoMap
  @FragmentKey(ScheduleWorkplanTaskLogFragment::class)
  public
  /**
   * The map key is the fragment class, and Binds creates no instance itself; Dagger takes the
   * fragment from its existing binding.
   */
  fun bindFragment(real: ScheduleWorkplanTaskLogFragment): Fragment
}
