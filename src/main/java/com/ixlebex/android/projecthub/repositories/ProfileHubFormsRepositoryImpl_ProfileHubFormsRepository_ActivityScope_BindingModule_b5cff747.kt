/*
 * Uses Anvil to contribute a Dagger module to ActivityScope. The module binds
 * ProfileHubFormsRepositoryImpl as ProfileHubFormsRepository wherever that interface is injected.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = false,
    originClass = ProfileHubFormsRepositoryImpl::class,
    rank = -2147483648
)
public interface ProfileHubFormsRepositoryImpl_ProfileHubFormsRepository_ActivityScope_BindingModule_b5cff747 {
  @Binds
  public fun bindProfileHubFormsRepository(real: ProfileHubFormsRepositoryImpl):
      ProfileHubFormsRepository
}
