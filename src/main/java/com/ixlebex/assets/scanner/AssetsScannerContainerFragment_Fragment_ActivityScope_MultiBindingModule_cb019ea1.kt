/*
 * Contributes a Dagger module to the ActivityScope graph that adds AssetsScannerContainerFragment
 * to a map of Fragment bindings keyed by its class, so code that looks up fragments by class in
 * this map can obtain it through injection.
 */
package com.ixlebex.assets.scanner

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetsScannerContainerFragment::class)
interface AssetsScannerContainerFragment_Fragment_ActivityScope_MultiBindingModule_cb019ea1 {
    @Binds
    @IntoMap
    @FragmentKey(AssetsScannerContainerFragment::class)
    fun bindFragment(real: AssetsScannerContainerFragment): Fragment
}
