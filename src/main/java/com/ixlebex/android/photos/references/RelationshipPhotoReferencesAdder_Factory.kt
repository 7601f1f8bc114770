/*
 * Dagger factory that builds RelationshipPhotoReferencesAdder from six javax.inject providers, one
 * per constructor dependency. get() reads every provider and passes the values to newInstance,
 * which calls the constructor. create only wraps a set of providers in a new factory.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The providers are untyped, so the dependency types are checked only by the casts in get().
 */
class RelationshipPhotoReferencesAdder_Factory(
        private val photoRepository: Provider<*>,
        private val referenceRepository: Provider<*>,
        private val forgeAPIEnvironment: Provider<*>,
        private val analytics: Provider<*>,
        private val acsRfiAnalytics: Provider<*>,
        private val formRepository: Provider<*>) : Factory<RelationshipPhotoReferencesAdder> {
    /**
     * Builds a new adder on every call and reads each provider once per call, so any sharing of
     * instances depends on the providers.
     */
    override fun `get`(): RelationshipPhotoReferencesAdder {
        // A provider that yields the wrong type makes its cast throw ClassCastException, and no
        // adder is built.
        return Companion.newInstance(photoRepository.get() as GGPhotoRepository,
                referenceRepository.get() as ReferenceRepository,
                forgeAPIEnvironment.get() as ForgeAPIEnvironment,
                analytics.get() as ProjectScopedAnalyticsDatasource,
                acsRfiAnalytics.get() as AcsRfiAnalytics,
                formRepository.get() as FormRepository)
    }

    companion object {
        /**
         * JvmStatic lets Java callers call newInstance and create directly on the factory class.
         */
        @JvmStatic
        fun newInstance(
          photoRepository: GGPhotoRepository,
          referenceRepository: ReferenceRepository,
          forgeAPIEnvironment: ForgeAPIEnvironment,
          analytics: ProjectScopedAnalyticsDatasource,
          acsRfiAnalytics: AcsRfiAnalytics,
          formRepository: FormRepository
        ): RelationshipPhotoReferencesAdder {
            return RelationshipPhotoReferencesAdder(photoRepository, referenceRepository,
                forgeAPIEnvironment, analytics, acsRfiAnalytics, formRepository)
        }

        /**
         * Only stores the providers; none is read until get() is called.
         */
        @JvmStatic
        fun create(photoRepository: Provider<*>, referenceRepository: Provider<*>,
            forgeAPIEnvironment: Provider<*>, analytics: Provider<*>,
            acsRfiAnalytics: Provider<*>, formRepository: Provider<*>):
                RelationshipPhotoReferencesAdder_Factory {
            return RelationshipPhotoReferencesAdder_Factory(photoRepository, referenceRepository,
                forgeAPIEnvironment, analytics, acsRfiAnalytics, formRepository)
        }
    }
}
