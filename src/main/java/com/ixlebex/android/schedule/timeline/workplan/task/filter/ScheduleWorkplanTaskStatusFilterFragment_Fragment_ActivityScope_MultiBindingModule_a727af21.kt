/*
 * A Dagger module contributed to ActivityScope. It puts ScheduleWorkplanTaskStatusFilterFragment
 * into the map of Fragment bindings, under the key of its own class.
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
@InternalBindingMarker(originClass = ScheduleWorkplanTaskStatusFilterFragment::class,
    isMultibinding = true)
public interface
    ScheduleWorkplanTaskStatusFilterFragment_Fragment_ActivityScope_MultiBindingModule_a727af21 {
  // With @Binds there is no body: Dagger supplies the fragment through its @Inject constructor and
  // exposes it as a Fragment.
  @Binds
  @IntoMap
  @FragmentKey(ScheduleWorkplanTaskStatusFilterFragment::class)
  public fun bindFragment(real: ScheduleWorkplanTaskStatusFilterFragment): Fragment
}
