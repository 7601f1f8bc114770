/*
 * Supplies SpecificationListFragment objects to Dagger through constructor injection. The factory
 * keeps three Providers. get() resolves all three and passes them to newInstance, which calls the
 * fragment's constructor. The static create method is the entry point for building the factory
 * itself from the providers.
 */
package com.ixlebex.specification.fragment

import com.ixlebex.android.components.documents.DocumentOpener2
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
public class SpecificationListFragment_Factory(
    private val specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>,
    private val filterFactory: Provider<SpecificationFilterViewModelFactory>,
    private val documentOpener2: Provider<DocumentOpener2>
) : Factory<SpecificationListFragment> {
    /**
     * The providers are resolved in parameter order on every call, and every call returns a new
     * fragment, so nothing is cached at this level.
     */
    override fun get(): SpecificationListFragment = newInstance(specificationMobiusFactory.get(),
        filterFactory.get(), documentOpener2.get())

    public companion object {
        @JvmStatic
        public fun create(
            specificationMobiusFactory: Provider<SpecificationHomeViewModelFactory>,
            filterFactory: Provider<SpecificationFilterViewModelFactory>,
            documentOpener2: Provider<DocumentOpener2>
        ): SpecificationListFragment_Factory = SpecificationListFragment_Factory(specificationMobiusFactory,
            filterFactory, documentOpener2)

        // The argument order must match the fragment's constructor: the home view-model factory,
        // then the filter factory, then the document opener.
        @JvmStatic
        public fun newInstance(
            specificationMobiusFactory: SpecificationHomeViewModelFactory,
            filterFactory: SpecificationFilterViewModelFactory,
            documentOpener2: DocumentOpener2
        ): SpecificationListFragment = SpecificationListFragment(specificationMobiusFactory,
            filterFactory, documentOpener2)
    }
}
