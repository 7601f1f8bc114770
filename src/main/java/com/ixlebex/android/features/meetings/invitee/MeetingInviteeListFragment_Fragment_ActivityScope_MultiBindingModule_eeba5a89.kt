/*
 * Puts MeetingInviteeListFragment into the ActivityScope map of Fragment bindings under its own
 * class key, merged into that component by Anvil's ContributesTo.
 */
package com.ixlebex.android.features.meetings.invitee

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
    originClass = MeetingInviteeListFragment::class,
    isMultibinding = true
)
public interface MeetingInviteeListFragment_Fragment_ActivityScope_MultiBindingModule_eeba5a89 {
  /**
   * Dagger supplies the concrete fragment from its own binding and exposes it as Fragment, and a
   * second map entry with this key fails as a duplicate.
   */
  @Binds
  @IntoMap
  @FragmentKey(MeetingInviteeListFragment::class)
  public fun bindFragment(real: MeetingInviteeListFragment): Fragment
}
