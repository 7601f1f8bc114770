/*
 * Registers MeetingFilterStatusFragment in the activity-scoped Dagger map of Fragment bindings,
 * keyed by its class, so code that looks fragments up by class in that map can obtain it.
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
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    originClass = MeetingFilterStatusFragment::class,
    isMultibinding = true
)
public interface MeetingFilterStatusFragment_Fragment_ActivityScope_MultiBindingModule_38b14cda {
    /**
     * Creates no new instance; the map entry returns whatever Dagger provides for the fragment's
     * injected constructor.
     */
    @Binds
    @IntoMap
    @FragmentKey(MeetingFilterStatusFragment::class)
    public fun bindFragment(real: MeetingFilterStatusFragment): Fragment
}
