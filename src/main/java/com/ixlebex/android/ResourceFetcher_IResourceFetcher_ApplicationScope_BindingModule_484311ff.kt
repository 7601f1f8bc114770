/*
 * Registers ResourceFetcher as the IResourceFetcher implementation in ApplicationScope, so any
 * request for the interface receives the fetcher.
 */
package com.ixlebex.android

import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.core.interfaces.IResourceFetcher
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ApplicationScope::class)
@InternalBindingMarker(originClass = ResourceFetcher::class, isMultibinding = false, rank = Int.MIN_VALUE)
public interface ResourceFetcher_IResourceFetcher_ApplicationScope_BindingModule_484311ff {
    @Binds
    public fun bindIResourceFetcher(real: ResourceFetcher): IResourceFetcher
}
