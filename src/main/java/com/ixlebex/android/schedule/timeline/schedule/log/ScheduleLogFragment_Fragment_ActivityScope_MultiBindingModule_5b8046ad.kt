/*
 * Dagger module contributed to ActivityScope that adds ScheduleLogFragment to the multibound Map
 * of Fragment, under the FragmentKey of its class.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(isMultibinding = true, originClass = ScheduleLogFragment::class)
@ContributesTo(ActivityScope::class)
public interface ScheduleLogFragment_Fragment_ActivityScope_MultiBindingModule_5b8046ad {
  /**
   * Binds has no body, and Dagger uses the injected ScheduleLogFragment as the map value for that
   * key.
   */
  @IntoMap
  @FragmentKey(ScheduleLogFragment::class)
  @Binds
  public fun bindFragment(real: ScheduleLogFragment): Fragment
}
