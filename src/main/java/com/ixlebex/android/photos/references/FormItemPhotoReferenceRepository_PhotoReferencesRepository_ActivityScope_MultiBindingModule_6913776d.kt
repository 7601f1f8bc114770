/*
 * Dagger module contributed to ActivityScope that puts FormItemPhotoReferenceRepository into the
 * map of PhotoReferencesRepository, under the same class key the repository declares.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.photos.di.PhotoReferencesRepositoryKey
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
    originClass = FormItemPhotoReferenceRepository::class,
    isMultibinding = true,
)
@ContributesTo(ActivityScope::class)
interface FormItemPhotoReferenceRepository_PhotoReferencesRepository_ActivityScope_MultiBindingModule_6913776d
{
  @Binds
  @IntoMap
  @PhotoReferencesRepositoryKey(FormItemPhotoReferenceRepository::class)
  public
      // With Binds, Dagger supplies the injected repository itself as the map value, so this
      // method needs no body.
      fun bindPhotoReferencesRepository(real: FormItemPhotoReferenceRepository):
      PhotoReferencesRepository
}
