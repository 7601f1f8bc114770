/*
 * Binds AcsRfiRepository as the implementation of AcsRfiRepositoryContract in the Dagger module
 * contributed to ProjectScope, so anything in that scope that asks for the contract gets that
 * repository.
 */
package com.ixlebex.android.components.acsRfis

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.repository.AcsRfiRepositoryContract
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(
  scope = ProjectScope::class
)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = AcsRfiRepository::class,
  rank = -2147483648
)
public abstract interface AcsRfiRepository_AcsRfiRepositoryContract_ProjectScope_BindingModule_2ddb0718 {
  @Binds
  public abstract fun bindAcsRfiRepositoryContract(real: AcsRfiRepository):
      AcsRfiRepositoryContract
}
