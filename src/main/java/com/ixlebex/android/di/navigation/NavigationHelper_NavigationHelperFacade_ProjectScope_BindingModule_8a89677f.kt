/*
 * Binds NavigationHelper as the implementation of NavigationHelperFacade in the ProjectScope
 * graph, so code that asks for the facade receives a NavigationHelper.
 */
package com.ixlebex.android.di.navigation

import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = NavigationHelper::class, rank = Int.MIN_VALUE)
public interface NavigationHelper_NavigationHelperFacade_ProjectScope_BindingModule_8a89677f {
  @Binds
  public fun bindNavigationHelperFacade(real: NavigationHelper): NavigationHelperFacade
}
