/*
 * Dagger module contributed to ProjectScope that binds OperationDescriptionRepository to its
 * nested OperationDescriptionRepositoryImpl, so injecting the interface in that scope yields the
 * implementation.
 */
package com.ixlebex.android.domain.utils

import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = OperationDescriptionRepository.OperationDescriptionRepositoryImpl::class,
  rank = Int.MIN_VALUE,
)
public interface OperationDescriptionRepositoryImpl_OperationDescriptionRepository_ProjectScope_BindingModule_23885bc3
{
  // @Binds needs no body: the parameter type is the source and the return type the bound key, so
  // the Impl must itself be constructible, here through its factory.
  @Binds
  public fun bindOperationDescriptionRepository(`real`: OperationDescriptionRepository.OperationDescriptionRepositoryImpl): OperationDescriptionRepository
}
