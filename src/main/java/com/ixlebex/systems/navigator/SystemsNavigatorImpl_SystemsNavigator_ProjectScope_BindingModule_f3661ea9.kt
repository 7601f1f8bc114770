/*
 * Dagger module contributed to ProjectScope that binds SystemsNavigatorImpl wherever
 * SystemsNavigator is injected within that scope.
 */
package com.ixlebex.systems.navigator

import com.ixlebex.android.components.assets.references.SystemsNavigator
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(
  scope = ProjectScope::class,
)
/**
 * isMultibinding false makes this a single binding rather than a set or map entry. The rank equals
 * Int.MIN_VALUE.
 */
@InternalBindingMarker(
  isMultibinding = false,
  rank = -2147483648,
  originClass = SystemsNavigatorImpl::class,
)
public interface SystemsNavigatorImpl_SystemsNavigator_ProjectScope_BindingModule_f3661ea9 {
  @Binds
  public fun bindSystemsNavigator(real: SystemsNavigatorImpl): SystemsNavigator
}
