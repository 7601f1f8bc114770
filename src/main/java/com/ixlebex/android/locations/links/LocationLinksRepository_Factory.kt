/*
 * Builds LocationLinksRepository instances for Dagger by holding one Provider for each dependency.
 * Each get() call reads a value from both providers and passes them to newInstance, which calls
 * the constructor. create only wraps the providers, and no repository is cached here.
 */
package com.ixlebex.android.locations.links

import com.ixlebex.android.domain.repository.FormRepository
import dagger.internal.Factory
import javax.inject.Provider
import com.ixlebex.pgfoundation.repositories.LocationLinksRepository as PgfLocationLinksRepository

class LocationLinksRepository_Factory(
    private val pgfLinksRepository: Provider<PgfLocationLinksRepository>,
    private val formRepository: Provider<FormRepository>,
) : Factory<LocationLinksRepository> {
    /**
     * The providers are queried on every call, so whether two repositories share dependencies
     * depends on what those providers return.
     */
    override fun get(): LocationLinksRepository =
        newInstance(pgfLinksRepository.get(), formRepository.get())

    companion object {
        @JvmStatic
        fun create(
            pgfLinksRepository: Provider<PgfLocationLinksRepository>,
            formRepository: Provider<FormRepository>,
        ): LocationLinksRepository_Factory =
            LocationLinksRepository_Factory(pgfLinksRepository, formRepository)

        @JvmStatic
        fun newInstance(`pgfLinksRepository`: PgfLocationLinksRepository,
                        formRepository: FormRepository): LocationLinksRepository =
            LocationLinksRepository(`pgfLinksRepository`, formRepository)
    }
}
