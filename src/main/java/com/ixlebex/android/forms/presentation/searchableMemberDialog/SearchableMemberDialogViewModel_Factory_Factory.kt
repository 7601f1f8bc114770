/*
 * Builds SearchableMemberDialogViewModel.Factory objects for dependency injection. The class holds
 * providers for the updater and the processor, and each get() call takes one instance from each
 * provider and passes both to newInstance, which calls the Factory constructor.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import dagger.internal.Factory
import javax.inject.Provider

class SearchableMemberDialogViewModel_Factory_Factory(
    private val updater: Provider<SearchableMemberDialogViewModel.SearchableMemberDialogUpdater>,
    private val processor: Provider<SearchableMemberDialogViewModel.SearchableMemberDialogProcessor>,
) : Factory<SearchableMemberDialogViewModel.Factory> {
    /**
     * The providers are read on every call, so whether updater and processor instances are shared
     * between calls depends on how those providers were bound.
     */
    override fun get(): SearchableMemberDialogViewModel.Factory =
        newInstance(updater.get(), processor.get())

    companion object {
        @JvmStatic
        fun create(
            updater: Provider<SearchableMemberDialogViewModel.SearchableMemberDialogUpdater>,
            processor: Provider<SearchableMemberDialogViewModel.SearchableMemberDialogProcessor>,
        ): SearchableMemberDialogViewModel_Factory_Factory =
            SearchableMemberDialogViewModel_Factory_Factory(updater, processor)

        @JvmStatic
        fun newInstance(
            updater: SearchableMemberDialogViewModel.SearchableMemberDialogUpdater,
            processor: SearchableMemberDialogViewModel.SearchableMemberDialogProcessor,
        ): SearchableMemberDialogViewModel.Factory =
            SearchableMemberDialogViewModel.Factory(updater, processor)
    }
}
