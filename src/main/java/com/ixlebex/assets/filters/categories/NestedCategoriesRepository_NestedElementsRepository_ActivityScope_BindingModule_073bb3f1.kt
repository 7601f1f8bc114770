/*
 * Binds NestedCategoriesRepository as the NestedElementsRepository carrying the
 * CategoriesFilterRepository qualifier in the ActivityScope component, which is what the
 * fragment's qualified constructor parameter receives.
 */
package com.ixlebex.assets.filters.categories

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = NestedCategoriesRepository::class,
  qualifierKey = "CategoriesFilterRepository",
  rank = Int.MIN_VALUE
)
public interface NestedCategoriesRepository_NestedElementsRepository_ActivityScope_BindingModule_073bb3f1 {
  @Binds
  @CategoriesFilterRepository
  public fun bindNestedElementsRepository(real: NestedCategoriesRepository): NestedElementsRepository
}
