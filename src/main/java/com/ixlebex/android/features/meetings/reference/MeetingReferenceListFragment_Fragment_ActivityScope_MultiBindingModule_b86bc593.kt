/*
 * Declares a Dagger module that Anvil contributes to ActivityScope. It binds
 * MeetingReferenceListFragment into the Fragment map under its own class key, so a fragment
 * factory backed by that map can build it with its injected ProjectFlags.
 */
package com.ixlebex.android.features.meetings.reference

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(originClass = MeetingReferenceListFragment::class, isMultibinding = true)
public interface MeetingReferenceListFragment_Fragment_ActivityScope_MultiBindingModule_b86bc593 {
    @Binds
    @IntoMap
    @FragmentKey(clazz = MeetingReferenceListFragment::class)
    public abstract fun bindFragment(real: MeetingReferenceListFragment): Fragment
}
