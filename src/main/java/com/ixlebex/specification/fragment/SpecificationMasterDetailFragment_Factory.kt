/*
 * Supplies SpecificationMasterDetailFragment objects to Dagger from two Providers, one for project
 * flags and one for the home view-model factory. get() resolves both and forwards them to
 * newInstance, which calls the fragment's constructor. create builds the factory from the
 * providers.
 */
package com.ixlebex.specification.fragment

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory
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
public class SpecificationMasterDetailFragment_Factory(
    private val projectFlags: Provider<ProjectFlags>,
    private val specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>
) : Factory<SpecificationMasterDetailFragment> {
    /**
     * Each call resolves both providers again and returns a new fragment, so no instance is reused
     * at this level.
     */
    override fun get(): SpecificationMasterDetailFragment = newInstance(projectFlags.get(),
        specificationMobiusFactory.get())

    public companion object {
        @JvmStatic
        public fun create(
            projectFlags: Provider<ProjectFlags>,
            specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>
        ): SpecificationMasterDetailFragment_Factory =
            SpecificationMasterDetailFragment_Factory(projectFlags,
            specificationMobiusFactory)

        // Parameter order mirrors the constructor: the flags first, then the view-model factory.
        @JvmStatic
        public fun newInstance(
            projectFlags: ProjectFlags,
            specificationMobiusFactory: SpecificationHomeViewModelFactory
        ): SpecificationMasterDetailFragment = SpecificationMasterDetailFragment(projectFlags,
            specificationMobiusFactory)
    }
}
