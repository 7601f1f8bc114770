/*
 * Builds RelationshipPhotoReferencesRemover objects for Dagger from providers of the reference
 * repository and the API environment. Each get call reads both providers and passes the values to
 * newInstance, which calls the constructor. create only wraps the two providers in a new factory.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import dagger.internal.Factory
import javax.inject.Provider

public class RelationshipPhotoReferencesRemover_Factory(
  private val referenceRepository: Provider<ReferenceRepository>,
  private val forgeAPIEnvironment: Provider<ForgeAPIEnvironment>
) : Factory<RelationshipPhotoReferencesRemover> {

  override fun `get`(): RelationshipPhotoReferencesRemover {
    // A new remover is built on every call. Whether the repository and environment it receives are
    // shared depends on how their providers are bound.
    return newInstance(referenceRepository.get(), forgeAPIEnvironment.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      referenceRepository: Provider<ReferenceRepository>,
      forgeAPIEnvironment: Provider<ForgeAPIEnvironment>
    ): RelationshipPhotoReferencesRemover_Factory {
      return RelationshipPhotoReferencesRemover_Factory(referenceRepository, forgeAPIEnvironment)
    }

    @JvmStatic
    public fun newInstance(
      referenceRepository: ReferenceRepository,
      forgeAPIEnvironment: ForgeAPIEnvironment
    ): RelationshipPhotoReferencesRemover {
      return RelationshipPhotoReferencesRemover(referenceRepository, forgeAPIEnvironment)
    }
  }
}
