/*
 * Contributes a Dagger module to ActivityScope that puts ProjectPhotoReferencesRepository into the
 * map of PhotoReferencesRepository bindings.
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
 * Binds [ProjectPhotoReferencesRepository] into the [PhotoReferencesRepository] multibinding
 * of the [ActivityScope].
 */
@Module
@InternalBindingMarker(
  originClass = ProjectPhotoReferencesRepository::class,
  isMultibinding = true,
)
@ContributesTo(ActivityScope::class)
public interface ProjectPhotoReferencesRepository_PhotoReferencesRepository_ActivityScope_MultiBindingModule_26a65518
    {
  // @Binds with @IntoMap adds one map entry, keyed through PhotoReferencesRepositoryKey by the
  // ProjectPhotoReferencesRepository class. Dagger rejects duplicate map keys, so this key must be
  // unique within the map.
  @Binds
  @IntoMap
  @PhotoReferencesRepositoryKey(ProjectPhotoReferencesRepository::class)
  public fun bindPhotoReferencesRepository(real: ProjectPhotoReferencesRepository):
      PhotoReferencesRepository
}
