/*
 * Adds AssetBulkFragment to the activity-scoped map of AssetAnnotationsBulkFacade values, keyed by
 * its class, so a lookup for that facade by this key yields the fragment from its own Dagger
 * binding.
 */
package com.ixlebex.assetspt.fragments

import com.ixlebex.android.components.navigation.facades.AssetAnnotationsBulkFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@ContributesTo(scope = ActivityScope::class)
@Module
@InternalBindingMarker(isMultibinding = true, originClass = AssetBulkFragment::class)
public interface AssetBulkFragment_AssetAnnotationsBulkFacade_ActivityScope_MultiBindingModule_e151cb94 {
    /**
     * A second entry with this same class key in the same map makes Dagger reject the graph as a
     * duplicate key.
     */
    @FragmentKey(clazz = AssetBulkFragment::class)
    @Binds
    @IntoMap
    public fun bindAssetAnnotationsBulkFacade(real: AssetBulkFragment): AssetAnnotationsBulkFacade
}
