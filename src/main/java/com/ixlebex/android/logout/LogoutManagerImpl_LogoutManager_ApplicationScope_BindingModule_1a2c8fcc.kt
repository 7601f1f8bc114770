/*
 * Dagger module contributed to ApplicationScope that binds LogoutManagerImpl as LogoutManager, so
 * code that injects LogoutManager in that scope gets LogoutManagerImpl. The marker records a
 * single, non-multibinding contribution with the lowest rank.
 */
package com.ixlebex.android.logout

import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

import dagger.Binds
import dagger.Module

@Module
@InternalBindingMarker(isMultibinding = false, originClass = LogoutManagerImpl::class, rank = Int.MIN_VALUE)
@ContributesTo(scope = ApplicationScope::class)
interface LogoutManagerImpl_LogoutManager_ApplicationScope_BindingModule_1a2c8fcc {
  @Binds
  public abstract fun bindLogoutManager(real: com.ixlebex.android.logout.LogoutManagerImpl): com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
}
