/*
 * Registers ScheduleActivityDetailsToolbarlessFragment in the ActivityScope map of Fragment
 * bindings under its own class key, next to the ScheduleActivityDetailsFragment entry from the
 * sibling module.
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
@InternalBindingMarker(isMultibinding = true, originClass =
    ScheduleActivityDetailsToolbarlessFragment::class)
public interface ScheduleActivityDetailsToolbarlessFragment_Fragment_ActivityScope_MultiBindingModule_b1fa019e
{
  // Binds adds no wrapper: the map value is the fragment instance obtained for the real parameter,
  // typed as Fragment.
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleActivityDetailsToolbarlessFragment::class)
  public fun bindFragment(real: ScheduleActivityDetailsToolbarlessFragment): Fragment
}
