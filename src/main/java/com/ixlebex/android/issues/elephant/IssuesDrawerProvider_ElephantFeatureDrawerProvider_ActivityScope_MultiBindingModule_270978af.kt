/*
 * Dagger module contributed to ActivityScope that puts IssuesDrawerProvider into the map of
 * ElephantFeatureDrawerProvider instances, keyed by its class.
 */
package com.ixlebex.android.issues.elephant

import com.ixlebex.android.components.elephant.DrawerProviderKey
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerProvider
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = IssuesDrawerProvider::class)
interface IssuesDrawerProvider_ElephantFeatureDrawerProvider_ActivityScope_MultiBindingModule_270978af {
  @Binds
  @IntoMap
  @DrawerProviderKey(clazz = IssuesDrawerProvider::class)
  fun bindElephantFeatureDrawerProvider(real: IssuesDrawerProvider): ElephantFeatureDrawerProvider
}
