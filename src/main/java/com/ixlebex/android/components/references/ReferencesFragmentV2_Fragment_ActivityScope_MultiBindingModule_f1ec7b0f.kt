/*
 * Adds ReferencesFragmentV2 to the activity-scoped map of Fragment bindings, keyed by its class,
 * so a fragment factory reading that map can construct it through injection.
 */
package com.ixlebex.android.components.references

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
@InternalBindingMarker(isMultibinding = true, originClass = ReferencesFragmentV2::class)
interface ReferencesFragmentV2_Fragment_ActivityScope_MultiBindingModule_f1ec7b0f {
    /**
     * Binds declares the subtype as the map value without a body, and FragmentKey supplies the map
     * key.
     */
    @Binds
    @IntoMap
    @FragmentKey(clazz = ReferencesFragmentV2::class)
    fun bindFragment(real: ReferencesFragmentV2): Fragment
}
