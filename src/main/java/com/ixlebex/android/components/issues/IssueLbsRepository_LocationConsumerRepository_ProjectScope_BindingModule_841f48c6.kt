/*
 * Tells Dagger that, within ProjectScope, requests for LocationConsumerRepository are satisfied by
 * IssueLbsRepository, as a single binding rather than a multibinding.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@InternalBindingMarker(
    originClass = IssueLbsRepository::class,
    isMultibinding = false,
    rank = -2147483648,
)
@ContributesTo(
    scope = ProjectScope::class,
)
interface IssueLbsRepository_LocationConsumerRepository_ProjectScope_BindingModule_841f48c6 {
  @Binds
  fun bindLocationConsumerRepository(real: IssueLbsRepository): LocationConsumerRepository
}
