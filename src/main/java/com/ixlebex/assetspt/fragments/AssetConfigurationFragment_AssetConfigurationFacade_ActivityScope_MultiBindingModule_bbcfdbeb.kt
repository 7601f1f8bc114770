/*
 * Adds AssetConfigurationFragment to the activity-scoped map of AssetConfigurationFacade values,
 * keyed by its class, matching the facade contribution on the fragment. A facade lookup by that
 * class then returns the fragment Dagger builds with its injected repositories.
 */
package com.ixlebex.assetspt.fragments

import com.ixlebex.android.components.navigation.facades.AssetConfigurationFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@ContributesTo(scope = ActivityScope::class)
@Module
@InternalBindingMarker(isMultibinding = true, originClass = AssetConfigurationFragment::class)
public interface AssetConfigurationFragment_AssetConfigurationFacade_ActivityScope_MultiBindingModule_bbcfdbeb {
    /**
     * Because Binds aliases, the facade resolves to whatever provides AssetConfigurationFragment,
     * here its Inject constructor.
     */
    @FragmentKey(clazz = AssetConfigurationFragment::class)
    @Binds
    @IntoMap
    public fun bindAssetConfigurationFacade(real: AssetConfigurationFragment):
            AssetConfigurationFacade
}
