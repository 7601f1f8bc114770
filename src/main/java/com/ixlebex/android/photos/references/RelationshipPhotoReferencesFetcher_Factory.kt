/*
 * Creates RelationshipPhotoReferencesFetcher instances for Dagger from two repository providers.
 * The providers are only resolved when get() is called, and get() then builds a new fetcher
 * through newInstance.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import dagger.internal.Factory
import javax.inject.Provider

class RelationshipPhotoReferencesFetcher_Factory(
    private val relationshipRepository: Provider<RelationshipRepository>,
    private val photoRepository: Provider<GGPhotoRepository>
) : Factory<RelationshipPhotoReferencesFetcher> {

    /**
     * Every call resolves both providers again and constructs a separate fetcher, so callers
     * should not expect one shared instance from this factory.
     */
    override fun get(): RelationshipPhotoReferencesFetcher {
        return newInstance(relationshipRepository.get(), photoRepository.get())
    }

    companion object {
        @JvmStatic
        fun create(
            relationshipRepository: Provider<RelationshipRepository>,
            photoRepository: Provider<GGPhotoRepository>
        ): RelationshipPhotoReferencesFetcher_Factory {
            // Stores the providers without resolving them; no repository is requested until get().
            return RelationshipPhotoReferencesFetcher_Factory(relationshipRepository, photoRepository)
        }

        @JvmStatic
        fun newInstance(
            relationshipRepository: RelationshipRepository,
            photoRepository: GGPhotoRepository
        ): RelationshipPhotoReferencesFetcher {
            return RelationshipPhotoReferencesFetcher(relationshipRepository, photoRepository)
        }
    }
}
