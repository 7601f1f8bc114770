/*
 * This Dagger module is contributed to the activity scope and binds AssetTabsProviderImpl as
 * AssetTabsProvider, so injecting the interface supplies the implementation. The marker records
 * the origin class and that this is not a multibinding.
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
    originClass = AssetTabsProviderImpl::class,
    rank = -2147483648,
)
public interface AssetTabsProviderImpl_AssetTabsProvider_ActivityScope_BindingModule_c02b8d9b {
    @Binds
    public fun bindAssetTabsProvider(real: AssetTabsProviderImpl): AssetTabsProvider
}
