/*
 * Puts MeetingFilterFragment into the activity-scope Fragment map under its own class key. It is
 * contributed to ActivityScope in the same way as the date screen's module.
 */
package com.ixlebex.android.features.meetings.filter

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
    isMultibinding = true,
    originClass = MeetingFilterFragment::class
)
@ContributesTo(scope = ActivityScope::class)
interface MeetingFilterFragment_Fragment_ActivityScope_MultiBindingModule_173ecbb7 {
  /**
   * The key must match the class, because fragment lookups in this map are made by class.
   */
  @Binds
  @IntoMap
  @FragmentKey(MeetingFilterFragment::class)
  fun bindFragment(real: MeetingFilterFragment): Fragment
}
