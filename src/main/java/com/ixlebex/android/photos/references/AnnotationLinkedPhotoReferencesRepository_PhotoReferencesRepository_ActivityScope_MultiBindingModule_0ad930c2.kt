/*
 * Dagger module in the activity scope that adds AnnotationLinkedPhotoReferencesRepository to the
 * map of PhotoReferencesRepository implementations, keyed by its own class through
 * PhotoReferencesRepositoryKey.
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
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
    originClass = AnnotationLinkedPhotoReferencesRepository::class,
    isMultibinding = true
)
public interface AnnotationLinkedPhotoReferencesRepository_PhotoReferencesRepository_ActivityScope_MultiBindingModule_0ad930c2 {
  /**
   * Because this is a Binds method, Dagger stores the injected repository itself as the map value
   * and generates no wrapping code.
   */
  @Binds
  @IntoMap
  @PhotoReferencesRepositoryKey(AnnotationLinkedPhotoReferencesRepository::class)
  public abstract fun bindPhotoReferencesRepository(`real`: AnnotationLinkedPhotoReferencesRepository): PhotoReferencesRepository
}
