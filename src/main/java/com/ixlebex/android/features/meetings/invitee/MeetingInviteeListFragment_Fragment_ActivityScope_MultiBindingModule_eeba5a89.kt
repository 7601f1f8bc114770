package com.ixlebex.android.features.meetings.invitee

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Merges this binding into the ActivityScope graph so MeetingInviteeListFragment joins the
 * multibound Fragment map there.
 */
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    originClass = MeetingInviteeListFragment::class,
    isMultibinding = true
)
public interface MeetingInviteeListFragment_Fragment_ActivityScope_MultiBindingModule_eeba5a89 {
  /**
   * Keys the entry by MeetingInviteeListFragment's class, so lookups by that class return this
   * fragment.
   */
  @FragmentKey(MeetingInviteeListFragment::class)
  public fun bindFragment(real: MeetingInviteeListFragment): Fragment
}
