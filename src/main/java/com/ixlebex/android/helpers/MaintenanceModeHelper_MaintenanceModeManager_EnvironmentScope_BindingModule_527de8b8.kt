/*
 * Dagger module contributed to EnvironmentScope that makes MaintenanceModeHelper the
 * implementation injected wherever a MaintenanceModeManager is requested within that scope.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(EnvironmentScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = MaintenanceModeHelper::class, rank = Int.MIN_VALUE)
public interface MaintenanceModeHelper_MaintenanceModeManager_EnvironmentScope_BindingModule_527de8b8 {
  @Binds
  public fun bindMaintenanceModeManager(real: MaintenanceModeHelper): MaintenanceModeManager
}
