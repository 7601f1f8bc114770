/*
 * Registers MeetingLogFragment in the ActivityScope Fragment map under its class key, and Anvil
 * merges the module into the matching component.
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
    originClass = MeetingLogFragment::class,
    isMultibinding = true
)
public interface MeetingLogFragment_Fragment_ActivityScope_MultiBindingModule_02b69b2c {
  /**
   * The parameter must itself be injectable; the map value is that same instance seen as Fragment,
   * and this key may appear only once.
   */
  @Binds
  @IntoMap
  @FragmentKey(MeetingLogFragment::class)
  public fun bindFragment(real: MeetingLogFragment): Fragment
}
