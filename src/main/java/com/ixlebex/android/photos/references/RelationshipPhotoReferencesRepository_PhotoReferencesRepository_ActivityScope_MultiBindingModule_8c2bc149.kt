/*
 * Declares a Dagger module that Anvil contributes to the ActivityScope component. It binds
 * RelationshipPhotoReferencesRepository as a PhotoReferencesRepository entry in a map.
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
    isMultibinding = true,
    originClass = RelationshipPhotoReferencesRepository::class
)
@ContributesTo(ActivityScope::class)
interface RelationshipPhotoReferencesRepository_PhotoReferencesRepository_ActivityScope_MultiBindingModule_8c2bc149 {
  /**
   * The map key is the class itself. If another binding used the same key in that map, Dagger
   * would report a duplicate key.
   */
  @Binds
  @IntoMap
  @PhotoReferencesRepositoryKey(clazz = RelationshipPhotoReferencesRepository::class)
  fun bindPhotoReferencesRepository(`real`: RelationshipPhotoReferencesRepository):
      PhotoReferencesRepository
}
