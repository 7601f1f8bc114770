/*
 * Adds, to the activity-scope graph, a Fragment map entry keyed by MeetingDetailsFragment's class.
 * A lookup by that class then yields the injected MeetingDetailsFragment.
 */
package com.ixlebex.android.features.meetings.detail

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
@InternalBindingMarker(isMultibinding = true, originClass = MeetingDetailsFragment::class)
interface MeetingDetailsFragment_Fragment_ActivityScope_MultiBindingModule_eaadba43 {
  @Binds
  @IntoMap
  @FragmentKey(
    clazz = MeetingDetailsFragment::class
  )
  /**
   * The parameter is the injectable fragment, which is exposed only as its Fragment supertype.
   */
  public fun bindFragment(real: MeetingDetailsFragment): Fragment
}
