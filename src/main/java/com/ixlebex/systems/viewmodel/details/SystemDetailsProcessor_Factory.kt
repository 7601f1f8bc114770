/*
 * Builds SystemDetailsProcessor instances for dependency injection from two repository providers.
 * get resolves both providers and hands the values to newInstance, so each get call constructs a
 * new processor. create only wraps the providers and resolves nothing until get runs.
 */
package com.ixlebex.systems.viewmodel.details

import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SystemDetailsProcessor_Factory(
        private val systemRepo: Provider<AssetSystemRepository>,
        private val assetReferencesRepository: Provider<AssetReferencesRepository>,
) : Factory<SystemDetailsProcessor> {
    override fun get(): SystemDetailsProcessor {
        // The providers are resolved on every call, so whether the repositories are shared depends
        // on how the providers themselves are scoped.
        return newInstance(systemRepo.get(), assetReferencesRepository.get())
    }

    companion object {
        @JvmStatic
        fun create(
                systemRepo: Provider<AssetSystemRepository>,
                assetReferencesRepository: Provider<AssetReferencesRepository>
        ) = SystemDetailsProcessor_Factory(systemRepo, assetReferencesRepository)

        @JvmStatic
        fun newInstance(
                systemRepo: AssetSystemRepository,
                assetReferencesRepository: AssetReferencesRepository
        ) = SystemDetailsProcessor(systemRepo, assetReferencesRepository)
    }

}
