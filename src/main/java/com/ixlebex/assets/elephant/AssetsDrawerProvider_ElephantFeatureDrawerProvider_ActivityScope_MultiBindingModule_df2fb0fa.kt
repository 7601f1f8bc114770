/*
 * Registers AssetsDrawerProvider in a class-keyed map of drawer providers, which Anvil adds to
 * components that merge the activity scope.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.android.components.elephant.DrawerProviderKey
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerProvider
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Multibinding contribution of [com.ixlebex.assets.elephant.AssetsDrawerProvider]
 * as an [ElephantFeatureDrawerProvider] in the activity scope.
 */
@InternalBindingMarker(
    isMultibinding = true,
    originClass = AssetsDrawerProvider::class,
)
@Module
@ContributesTo(
    scope = ActivityScope::class,
)
public interface AssetsDrawerProvider_ElephantFeatureDrawerProvider_ActivityScope_MultiBindingModule_df2fb0fa {
    /**
     * The map key is the AssetsDrawerProvider class, so any other contribution with that same key
     * makes Dagger fail on a duplicate key. Binds has no body and reuses the concrete provider's
     * own binding, so AssetsDrawerProvider must be injectable in this scope.
     */
    @Binds
    @IntoMap
    @DrawerProviderKey(clazz = AssetsDrawerProvider::class)
    public abstract fun bindElephantFeatureDrawerProvider(real: AssetsDrawerProvider): ElephantFeatureDrawerProvider
}
