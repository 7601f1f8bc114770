/*
 * Adds MeetingMasterDetailFragment to the ActivityScope map of Fragment bindings keyed by its
 * class, and Anvil's ContributesTo merges the module into that component.
 */
package com.ixlebex.android.features.meetings.log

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
    originClass = MeetingMasterDetailFragment::class,
    isMultibinding = true
)
public interface MeetingMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_c5ef7b9b {
  /**
   * Dagger builds MeetingMasterDetailFragment through its own binding and stores it as a Fragment,
   * and any other entry with this key is rejected as a duplicate.
   */
  @Binds
  @IntoMap
  @FragmentKey(MeetingMasterDetailFragment::class)
  public fun bindFragment(real: MeetingMasterDetailFragment): Fragment
}
