/*
 * Dagger module, contributed to EnvironmentScope, that makes ApiStatusGateway the ApiStatus
 * implementation.
 */
package com.ixlebex.android.gateway

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.io.network.ApiStatus
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(EnvironmentScope::class)
@InternalBindingMarker(
    originClass = ApiStatusGateway::class,
    isMultibinding = false,
    rank = -2147483648
)
public interface ApiStatusGateway_ApiStatus_EnvironmentScope_BindingModule_87e1bdf2 {
    @Binds
    public fun bindApiStatus(real: ApiStatusGateway): ApiStatus
}
