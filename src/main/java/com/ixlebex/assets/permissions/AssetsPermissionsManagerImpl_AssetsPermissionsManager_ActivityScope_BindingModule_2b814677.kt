/*
 * Declares a Dagger module contributed to ActivityScope that binds AssetsPermissionsManagerImpl as
 * the AssetsPermissionsManager, so activity-scoped code that asks for the interface gets this
 * implementation.
 */
package com.ixlebex.assets.permissions

import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  originClass = AssetsPermissionsManagerImpl::class,
  isMultibinding = false,
  rank = Int.MIN_VALUE,
)
public interface AssetsPermissionsManagerImpl_AssetsPermissionsManager_ActivityScope_BindingModule_2b814677 {
  @Binds
  public fun
      bindAssetsPermissionsManager(real: AssetsPermissionsManagerImpl): AssetsPermissionsManager
}
