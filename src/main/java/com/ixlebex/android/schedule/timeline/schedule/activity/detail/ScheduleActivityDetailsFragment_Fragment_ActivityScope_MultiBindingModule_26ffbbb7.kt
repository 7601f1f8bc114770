/*
 * Places ScheduleActivityDetailsFragment into a Dagger map of Fragment bindings keyed by its
 * class. The module is contributed to ActivityScope components, so the map entry exists there.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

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
@InternalBindingMarker(isMultibinding = true, originClass = ScheduleActivityDetailsFragment::class)
public interface ScheduleActivityDetailsFragment_Fragment_ActivityScope_MultiBindingModule_26ffbbb7
{
  // A second binding with the same FragmentKey class in one map makes the Dagger build fail.
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleActivityDetailsFragment::class)
  public fun bindFragment(real: ScheduleActivityDetailsFragment): Fragment
}
