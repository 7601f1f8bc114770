/*
 * A Dagger module that Anvil contributes to the ProjectScope component. Injecting
 * ProfileHubBannerRepository there yields ProfileHubBannerRepositoryImpl.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(isMultibinding = false, originClass =
    ProfileHubBannerRepositoryImpl::class, rank = -2147483648)
public interface ProfileHubBannerRepositoryImpl_ProfileHubBannerRepository_ProjectScope_BindingModule_288282d8
    {
  // There is no body, so Dagger delegates the interface straight to the injected implementation.
  @Binds
  public fun bindProfileHubBannerRepository(real: ProfileHubBannerRepositoryImpl):
      ProfileHubBannerRepository
}
