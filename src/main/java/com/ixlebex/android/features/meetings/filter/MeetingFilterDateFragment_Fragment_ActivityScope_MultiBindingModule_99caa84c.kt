/*
 * Puts MeetingFilterDateFragment into the activity-scope Fragment map, keyed by its class, so the
 * fragment can be created with its injected constructor.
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
    originClass = MeetingFilterDateFragment::class
)
@ContributesTo(scope = ActivityScope::class)
interface MeetingFilterDateFragment_Fragment_ActivityScope_MultiBindingModule_99caa84c {
  @Binds
  @IntoMap
  @FragmentKey(MeetingFilterDateFragment::class)
  fun bindFragment(real: MeetingFilterDateFragment): Fragment
}
