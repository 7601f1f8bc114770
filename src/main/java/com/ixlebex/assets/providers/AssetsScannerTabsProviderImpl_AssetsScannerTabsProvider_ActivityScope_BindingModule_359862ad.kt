/*
 * This Dagger module is contributed to the activity scope and binds AssetsScannerTabsProviderImpl
 * as AssetsScannerTabsProvider, so injecting the interface supplies the implementation. The marker
 * names the origin class and flags the binding as single, not a multibinding.
 */
package com.ixlebex.assets.providers

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = false,
    originClass = AssetsScannerTabsProviderImpl::class,
    rank = -2147483648,
)
public interface AssetsScannerTabsProviderImpl_AssetsScannerTabsProvider_ActivityScope_BindingModule_359862ad {
    @Binds
    public fun bindAssetsScannerTabsProvider(real: AssetsScannerTabsProviderImpl):
            AssetsScannerTabsProvider
}
