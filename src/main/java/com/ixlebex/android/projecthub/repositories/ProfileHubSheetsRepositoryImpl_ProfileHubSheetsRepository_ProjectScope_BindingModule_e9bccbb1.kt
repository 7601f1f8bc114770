/*
 * Registers ProfileHubSheetsRepositoryImpl as the implementation Dagger supplies for
 * ProfileHubSheetsRepository in the graph contributed to ProjectScope.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
  isMultibinding = false, 
  originClass = ProfileHubSheetsRepositoryImpl::class, 
  rank = Integer.MIN_VALUE
)
public interface ProfileHubSheetsRepositoryImpl_ProfileHubSheetsRepository_ProjectScope_BindingModule_e9bccbb1 {
  @Binds
  public fun bindProfileHubSheetsRepository(real: ProfileHubSheetsRepositoryImpl): ProfileHubSheetsRepository
}
