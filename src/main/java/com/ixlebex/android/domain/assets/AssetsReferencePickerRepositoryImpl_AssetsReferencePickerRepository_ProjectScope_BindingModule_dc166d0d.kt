/*
 * Dagger module added to ProjectScope that binds AssetsReferencePickerRepositoryImpl as the
 * AssetsReferencePickerRepository, so injecting the interface gives the Impl built through its
 * injected constructor.
 */
package com.ixlebex.android.domain.assets

import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
  originClass = AssetsReferencePickerRepositoryImpl::class,
  isMultibinding = false,
  rank = Int.MIN_VALUE
)
public interface AssetsReferencePickerRepositoryImpl_AssetsReferencePickerRepository_ProjectScope_BindingModule_dc166d0d {
  @Binds
  public
      fun bindAssetsReferencePickerRepository(real: AssetsReferencePickerRepositoryImpl):
      AssetsReferencePickerRepository
}
