/*
 * Binds NestedSystemsFilterRepository as the NestedElementsRepository qualified with
 * @SystemsFilterRepository and contributes it to the ActivityScope component.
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
@InternalBindingMarker(isMultibinding = false, originClass = NestedSystemsFilterRepository::class,
    qualifierKey = "SystemsFilterRepository", rank = Int.MIN_VALUE)
public interface NestedSystemsFilterRepository_NestedElementsRepository_ActivityScope_BindingModule_c076263d {
  /**
   * SystemsFilterFragment requests exactly this qualified type, so renaming the qualifier breaks
   * that injection.
   */
  @Binds
  @SystemsFilterRepository
  public fun bindNestedElementsRepository(real: NestedSystemsFilterRepository):
      NestedElementsRepository
}
