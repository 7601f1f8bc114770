/*
 * Adds MeetingDetailsEditFragment to a Dagger map of Fragment bindings keyed by fragment class,
 * and Anvil merges this module into ActivityScope components.
 */
package com.ixlebex.android.features.meetings.edit

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
    scope = ActivityScope::class,
)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = MeetingDetailsEditFragment::class,
)
interface MeetingDetailsEditFragment_Fragment_ActivityScope_MultiBindingModule_3f6cca4b {
    /**
     * Another binding with the same FragmentKey in this map would make Dagger fail with a
     * duplicate key error.
     */
    @Binds
    @IntoMap
    @FragmentKey(MeetingDetailsEditFragment::class)
    public fun bindFragment(real: MeetingDetailsEditFragment): Fragment
}
