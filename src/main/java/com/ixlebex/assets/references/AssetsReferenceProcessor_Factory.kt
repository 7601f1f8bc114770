/*
 * Builds AssetsReferenceProcessor instances for Dagger from three providers. create only stores
 * the providers. get asks each provider for a value and passes the three values to newInstance,
 * which calls the constructor directly.
 */
package com.ixlebex.assets.references

import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.interfaces.PagedListObservableBuilder
import com.ixlebex.assets.models.FetchReferencedAnswer
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository

import dagger.internal.Factory

import javax.inject.Provider

class AssetsReferenceProcessor_Factory(
        private val foundationRepository: Provider<AssetRepository>,
        private val assetsRepository: Provider<AssetsRepository>,
        private val pagedListObservableBuilder: Provider<PagedListObservableBuilder<FetchReferencedAnswer>>
) : Factory<AssetsReferenceProcessor> {

    /**
     * Each call asks every provider again. The result is a new processor built from whatever the
     * providers return at that moment.
     */
    override fun get(): AssetsReferenceProcessor = newInstance(
            foundationRepository.get(), assetsRepository.get(), pagedListObservableBuilder.get())

    companion object {

        // Nothing is resolved here; the providers are read only when get is called.
        @JvmStatic
        fun create(
                foundationRepository: Provider<AssetRepository>,
                assetsRepository: Provider<AssetsRepository>,
                pagedListObservableBuilder: Provider<PagedListObservableBuilder<FetchReferencedAnswer>>
        ): AssetsReferenceProcessor_Factory = AssetsReferenceProcessor_Factory(foundationRepository,
                assetsRepository, pagedListObservableBuilder)

        // Arguments are passed in the constructor's own order: foundation repository, assets
        // repository, then the paged-list builder.
        @JvmStatic
        fun newInstance(
                foundationRepository: AssetRepository,
                assetsRepository: AssetsRepository,
                pagedListObservableBuilder: PagedListObservableBuilder<FetchReferencedAnswer>
        ): AssetsReferenceProcessor = AssetsReferenceProcessor(foundationRepository,
                assetsRepository, pagedListObservableBuilder)
    }
}
