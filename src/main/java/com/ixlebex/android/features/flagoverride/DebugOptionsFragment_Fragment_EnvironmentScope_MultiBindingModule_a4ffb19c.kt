/*
 * Anvil module that adds DebugOptionsFragment to the EnvironmentScope graph's fragment map, so
 * code that looks fragments up by class key can obtain it.
 */
package com.ixlebex.android.features.flagoverride

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.EnvironmentScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Contributes [com.ixlebex.android.features.flagoverride.DebugOptionsFragment] to the fragment multi-binding.
 */
@Module
@ContributesTo(scope = EnvironmentScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = DebugOptionsFragment::class,
)
interface DebugOptionsFragment_Fragment_EnvironmentScope_MultiBindingModule_a4ffb19c {
    /**
     * Binds the injected DebugOptionsFragment as a Fragment in a map entry keyed by its class;
     * Dagger implements this abstract method, so no body is needed.
     */
    @Binds
    @IntoMap
    @FragmentKey(clazz = DebugOptionsFragment::class)
    fun bindFragment(real: DebugOptionsFragment): Fragment
}
