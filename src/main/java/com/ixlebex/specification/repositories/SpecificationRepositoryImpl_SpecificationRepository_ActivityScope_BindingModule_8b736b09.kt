/*
 * Registers a Dagger module in ActivityScope that binds SpecificationRepository to
 * SpecificationRepositoryImpl, so injection points that ask for the interface receive the
 * implementation.
 */
package com.ixlebex.specification.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@InternalBindingMarker(isMultibinding = false, originClass = SpecificationRepositoryImpl::class,
    rank = Int.MIN_VALUE)
@ContributesTo(scope = ActivityScope::class)
public interface SpecificationRepositoryImpl_SpecificationRepository_ActivityScope_BindingModule_8b736b09 {
  @Binds
  public fun bindSpecificationRepository(real: SpecificationRepositoryImpl): SpecificationRepository
}
