/*
 * Builds a SpecificationCodeParentFragment for Dagger from two Providers: one for the filter
 * view-model factory and one for the home view-model factory. create only stores the Providers.
 * Each get resolves both Providers and passes the results to newInstance, which calls the
 * fragment's constructor.
 */
package com.ixlebex.specification.filters.fragment.specscode

import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

class SpecificationCodeParentFragment_Factory(
    private val filterFactory: Provider<SpecificationFilterViewModelFactory>,
    private val specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>
) : Factory<SpecificationCodeParentFragment> {
    /**
     * The Providers are resolved in constructor order, filter factory first. Each call returns a
     * new fragment, and any sharing of the two factories depends on how the Providers are scoped.
     */
    override fun `get`(): SpecificationCodeParentFragment = newInstance(
        filterFactory.get(), specificationMobiusFactory.get())

    companion object {
        @JvmStatic
        fun create(
            filterFactory: Provider<SpecificationFilterViewModelFactory>,
            specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>
        ): SpecificationCodeParentFragment_Factory =
            SpecificationCodeParentFragment_Factory(filterFactory, specificationMobiusFactory)

        // This bypasses the Providers: the caller supplies ready instances, in the same order as
        // the fragment constructor.
        @JvmStatic
        fun newInstance(
            filterFactory: SpecificationFilterViewModelFactory,
            specificationMobiusFactory: SpecificationHomeViewModelFactory
        ): SpecificationCodeParentFragment = SpecificationCodeParentFragment(filterFactory,
                specificationMobiusFactory)
    }
}
