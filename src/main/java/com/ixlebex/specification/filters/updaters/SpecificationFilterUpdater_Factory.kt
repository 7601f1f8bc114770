/*
 * Supplies SpecificationFilterUpdater objects to Dagger. The factory keeps a Provider for the
 * repository, and each get() call asks that provider for a repository and passes it to
 * newInstance, which calls the updater's constructor.
 */
package com.ixlebex.specification.filters.updaters

import com.ixlebex.specification.interfaces.SpecificationRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "mapToLong",
    "RemoveExplicitTypeArguments",
    "PrivatePropertyName"
)
public class SpecificationFilterUpdater_Factory(
    private val specificationRepository: Provider<SpecificationRepository>
) : Factory<SpecificationFilterUpdater> {
    /**
     * Nothing is cached here: every call asks the provider again and returns a new updater.
     */
    override fun get(): SpecificationFilterUpdater = newInstance(specificationRepository.get())

    public companion object {
        @JvmStatic
        public fun create(specificationRepository: Provider<SpecificationRepository>):
                SpecificationFilterUpdater_Factory =
            SpecificationFilterUpdater_Factory(specificationRepository)

        @JvmStatic
        public fun newInstance(specificationRepository: SpecificationRepository):
                SpecificationFilterUpdater = SpecificationFilterUpdater(specificationRepository)
    }
}
