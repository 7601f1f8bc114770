/*
 * Uses Anvil to contribute a Dagger module to ProjectScope. The module binds
 * ProfileHubPhotosRepositoryImpl as ProfileHubPhotosRepository wherever that interface is
 * requested.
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
    originClass = ProfileHubPhotosRepositoryImpl::class,
    rank = -2147483648
)
public interface ProfileHubPhotosRepositoryImpl_ProfileHubPhotosRepository_ProjectScope_BindingModule_4884cc3e {
  @Binds
  public fun bindProfileHubPhotosRepository(real: ProfileHubPhotosRepositoryImpl):
      ProfileHubPhotosRepository
}
