/*
 * Binds NestedSystemCategoriesRepository as the NestedElementsRepository marked with
 * @SystemCategoriesFilterRepository, and Anvil merges the module into the ActivityScope component.
 */
package com.ixlebex.assets.filters.categories.systems

import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = NestedSystemCategoriesRepository::class,
    qualifierKey = "SystemCategoriesFilterRepository", rank = Int.MIN_VALUE)
public interface NestedSystemCategoriesRepository_NestedElementsRepository_ActivityScope_BindingModule_467c3130 {
  /**
   * The qualifier here must match the one on injection sites. An unqualified
   * NestedElementsRepository request will not reach this binding.
   */
  @Binds
  @SystemCategoriesFilterRepository
  public fun bindNestedElementsRepository(real: NestedSystemCategoriesRepository):
      NestedElementsRepository
}
