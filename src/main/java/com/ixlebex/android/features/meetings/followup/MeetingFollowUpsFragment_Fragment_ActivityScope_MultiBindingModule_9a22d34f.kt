/*
 * Adds MeetingFollowUpsFragment to a Dagger map of Fragment bindings keyed by its class, and Anvil
 * contributes this module to the ActivityScope component.
 */
package com.ixlebex.android.features.meetings.followup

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
@InternalBindingMarker(
    originClass = MeetingFollowUpsFragment::class,
    isMultibinding = true
)
public interface MeetingFollowUpsFragment_Fragment_ActivityScope_MultiBindingModule_9a22d34f {
  /**
   * This only aliases the concrete type, so Dagger must be able to build the fragment itself, and
   * another entry under this FragmentKey is a duplicate-key error.
   */
  @Binds
  @IntoMap
  @FragmentKey(MeetingFollowUpsFragment::class)
  public fun bindFragment(real: MeetingFollowUpsFragment): Fragment
}
