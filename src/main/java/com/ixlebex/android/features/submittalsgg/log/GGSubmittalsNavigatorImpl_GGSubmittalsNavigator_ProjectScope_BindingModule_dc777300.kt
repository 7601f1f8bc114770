/*
 * Dagger module contributed to the project scope. Whenever GGSubmittalsNavigator is requested,
 * GGSubmittalsNavigatorImpl is supplied. The marker records the origin class and that this is a
 * single binding, not a multibinding.
 */
package com.ixlebex.android.features.submittalsgg.log

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@InternalBindingMarker(
  isMultibinding = false,
  originClass = GGSubmittalsNavigatorImpl::class,
  rank = Int.MIN_VALUE,
)
@ContributesTo(ProjectScope::class)
public interface GGSubmittalsNavigatorImpl_GGSubmittalsNavigator_ProjectScope_BindingModule_dc777300 {
  @Binds
  public fun bindGGSubmittalsNavigator(real: GGSubmittalsNavigatorImpl): GGSubmittalsNavigator
}
