/*
 * Binds PGFormPhotoReferenceRepository into the ActivityScope map of PhotoReferencesRepository
 * implementations. The map key is the repository's own class.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.photos.di.PhotoReferencesRepositoryKey
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * A generated module to bind
 * PGFormPhotoReferenceRepository to the
 * PhotoReferencesRepository multibinding map. Do not modify!
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = PGFormPhotoReferenceRepository::class
)
public interface PGFormPhotoReferenceRepository_PhotoReferencesRepository_ActivityScope_MultiBindingModule_94022095 {
  @Binds
  @IntoMap
  @PhotoReferencesRepositoryKey(PGFormPhotoReferenceRepository::class)
  public
      fun bindPhotoReferencesRepository(real: PGFormPhotoReferenceRepository):
      PhotoReferencesRepository
}
