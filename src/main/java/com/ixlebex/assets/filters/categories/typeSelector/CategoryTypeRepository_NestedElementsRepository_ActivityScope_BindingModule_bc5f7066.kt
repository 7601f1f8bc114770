/*
 * Declares the Dagger module that exposes CategoryTypeRepository as the qualified
 * NestedElementsRepository within ActivityScope.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  originClass = CategoryTypeRepository::class,
  isMultibinding = false,
  rank = Int.MIN_VALUE,
  qualifierKey = "CategoryTypeFilterRepository"
)
public interface CategoryTypeRepository_NestedElementsRepository_ActivityScope_BindingModule_bc5f7066 {
  @Binds
  @CategoryTypeFilterRepository
  public fun bindNestedElementsRepository(real: CategoryTypeRepository):
      NestedElementsRepository
}
