/*
 * Declares a Dagger module that Anvil merges into the ActivityScope component through
 * @ContributesTo. The module binds ProfileHubWorkStatusRepositoryImpl as the implementation of
 * ProfileHubWorkStatusRepository.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

/**
 * This `@BindingModule` was contributed by [ProfileHubWorkStatusRepositoryImpl]
 */
@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = ProfileHubWorkStatusRepositoryImpl::class, rank = -2147483648)
public interface
    ProfileHubWorkStatusRepositoryImpl_ProfileHubWorkStatusRepository_ActivityScope_BindingModule_96e67a7b
    {
  @Binds
  public fun
      // This @Binds method has no body. Dagger answers requests for the interface with the
      // implementation's own binding.
      bindProfileHubWorkStatusRepository(real:
      ProfileHubWorkStatusRepositoryImpl): ProfileHubWorkStatusRepository
}
