/*
 * Uses Anvil to contribute a Dagger module to ProjectScope. The module binds
 * ProfileHubCurrentUserRepositoryImpl as the ProfileHubCurrentUserRepository interface.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(
    isMultibinding = false,
    originClass = ProfileHubCurrentUserRepositoryImpl::class,
    rank = -2147483648
)
public interface ProfileHubCurrentUserRepositoryImpl_ProfileHubCurrentUserRepository_ProjectScope_BindingModule_fd289455 {
  @Binds
  public fun bindProfileHubCurrentUserRepository(real: ProfileHubCurrentUserRepositoryImpl):
      ProfileHubCurrentUserRepository
}
