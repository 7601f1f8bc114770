/*
 * Binds the assets reference paged-list builder as the PagedListObservableBuilder for
 * FetchReferencedAnswer in the activity-scoped graph. Anvil contributes the module, so no
 * component needs to list it.
 */
package com.ixlebex.assets.di

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.interfaces.PagedListObservableBuilder
import com.ixlebex.assets.models.FetchReferencedAnswer
import com.ixlebex.assets.utils.pagedListBuilders.AssetsReferencePagedListBuilder
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module

/**
 * Provides [PagedListObservableBuilder] dependencies.
 */
@ContributesTo(ActivityScope::class)
@Module
abstract class AssetHelpersModule {

    /**
     * Dagger must be able to supply AssetsReferencePagedListBuilder itself. This abstract method
     * is never called and only maps the interface type to that implementation.
     */
    @Binds
    abstract fun bindAssetsReferencesPagedListBuilder(assetsReferencesPagedListBuilder: AssetsReferencePagedListBuilder): PagedListObservableBuilder<FetchReferencedAnswer>
}
