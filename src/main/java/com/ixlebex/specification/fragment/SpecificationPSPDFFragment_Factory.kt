/*
 * Supplies SpecificationPSPDFFragment objects to Dagger. The factory keeps Providers for the home
 * view-model factory and the filter view-model factory. get() resolves both and hands them to
 * newInstance, which calls the fragment's constructor. create is the static way to build the
 * factory from the two providers.
 */
package com.ixlebex.specification.fragment

import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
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
public class SpecificationPSPDFFragment_Factory(
    private val specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>,
    private val filterFactory: Provider<SpecificationFilterViewModelFactory>
) : Factory<SpecificationPSPDFFragment> {
    /**
     * Every call resolves the providers again in parameter order and builds a new fragment, so
     * nothing is cached here.
     */
    override fun get(): SpecificationPSPDFFragment = newInstance(specificationMobiusFactory.get(),
        filterFactory.get())

    public companion object {
        @JvmStatic
        public fun create(
            specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>,
            filterFactory: Provider<SpecificationFilterViewModelFactory>
        ): SpecificationPSPDFFragment_Factory =
            SpecificationPSPDFFragment_Factory(specificationMobiusFactory, filterFactory)

        // The arguments must follow the constructor's order: the home view-model factory first,
        // then the filter factory.
        @JvmStatic
        public fun newInstance(
            specificationMobiusFactory: SpecificationHomeViewModelFactory,
            filterFactory: SpecificationFilterViewModelFactory
        ): SpecificationPSPDFFragment = SpecificationPSPDFFragment(specificationMobiusFactory,
            filterFactory)
    }
}
