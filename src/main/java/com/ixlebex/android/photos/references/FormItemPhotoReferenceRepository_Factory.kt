/*
 * Builds FormItemPhotoReferenceRepository for Dagger from one Provider per constructor dependency.
 * create() wraps the four providers in a factory. get() pulls a value from each provider and hands
 * them to newInstance(), which calls the constructor directly. Tests or other code can call
 * newInstance() without any providers.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public class FormItemPhotoReferenceRepository_Factory(
  private val relationshipRepository: Provider<RelationshipRepository>,
  private val photoRepository: Provider<GGPhotoRepository>,
  private val adder: Provider<RelationshipPhotoReferencesAdder>,
  private val remover: Provider<RelationshipPhotoReferencesRemover>
) : Factory<FormItemPhotoReferenceRepository> {
  /**
   * Each call asks every provider again and builds a new repository, because this factory keeps no
   * instance of its own.
   */
  public override fun get(): FormItemPhotoReferenceRepository =
      newInstance(relationshipRepository.get(), photoRepository.get(), adder.get(), remover.get())

  public companion object {
    @JvmStatic
    public fun create(
      relationshipRepository: Provider<RelationshipRepository>,
      photoRepository: Provider<GGPhotoRepository>,
      adder: Provider<RelationshipPhotoReferencesAdder>,
      remover: Provider<RelationshipPhotoReferencesRemover>
    ): FormItemPhotoReferenceRepository_Factory =
        FormItemPhotoReferenceRepository_Factory(relationshipRepository, photoRepository, adder,
            remover)

    // JvmStatic lets Java callers use this as a static method on the factory class.
    @JvmStatic
    public fun newInstance(
      relationshipRepository: RelationshipRepository,
      photoRepository: GGPhotoRepository,
      adder: RelationshipPhotoReferencesAdder,
      remover: RelationshipPhotoReferencesRemover
    ): FormItemPhotoReferenceRepository = FormItemPhotoReferenceRepository(relationshipRepository,
        photoRepository, adder, remover)
  }
}
