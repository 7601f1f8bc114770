/*
 * Dagger module contributed to the ProjectScope component, so any request for PhotoModelRepository
 * in that scope is met by the injected PhotoRepository instance.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(
  scope = ProjectScope::class,
)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = PhotoRepository::class,
  rank = -2147483648,
)
public interface PhotoRepository_PhotoModelRepository_ProjectScope_BindingModule_0f709124 {
  @Binds
  public fun bindPhotoModelRepository(real: PhotoRepository): PhotoModelRepository
}
