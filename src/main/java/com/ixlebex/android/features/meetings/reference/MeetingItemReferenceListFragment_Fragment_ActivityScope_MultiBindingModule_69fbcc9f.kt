/*
 * Declares a Dagger module that Anvil contributes to ActivityScope. It binds
 * MeetingItemReferenceListFragment into the map of Fragment bindings, keyed by its class through
 * @FragmentKey, so a factory backed by that map can construct it with its injected flags.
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
@InternalBindingMarker(originClass = MeetingItemReferenceListFragment::class, isMultibinding = true)
public interface MeetingItemReferenceListFragment_Fragment_ActivityScope_MultiBindingModule_69fbcc9f {
    @Binds
    @IntoMap
    @FragmentKey(clazz = MeetingItemReferenceListFragment::class)
    public abstract fun bindFragment(real: MeetingItemReferenceListFragment): Fragment
}
