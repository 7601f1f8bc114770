/*
 * Dagger module contributed to ActivityScope that binds NestedLocationsRepository as the
 * NestedElementsRepository carrying the LocationsFilterRepository qualifier, which
 * LocationsFilterFragment's constructor requests.
 */
package com.ixlebex.android.components.filters.location

import com.ixlebex.android.components.filters.di.LocationsFilterRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(originClass = NestedLocationsRepository::class, isMultibinding = false, qualifierKey = "LocationsFilterRepository", rank = -2147483648)
internal interface NestedLocationsRepository_NestedElementsRepository_ActivityScope_BindingModule_439da11b {

    /**
     * The qualifier here must match the one on the fragment's parameter, or Dagger finds no
     * binding for it.
     */
    @Binds
    @LocationsFilterRepository
    fun bindNestedElementsRepository(real: NestedLocationsRepository): NestedElementsRepository
}
