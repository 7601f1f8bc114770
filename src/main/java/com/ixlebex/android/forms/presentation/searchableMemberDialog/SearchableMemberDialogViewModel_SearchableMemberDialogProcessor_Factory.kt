/*
 * Supplies SearchableMemberDialogProcessor instances for dependency injection from three
 * providers: a uid lookup function and two form repositories. get() draws one value from each
 * provider and hands them to newInstance in constructor order. create only wraps the providers, so
 * nothing is resolved until get() runs.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository

import dagger.internal.Factory

import javax.inject.Provider


/**
 * The fields follow the order of the processor constructor's parameters. The two repositories have
 * distinct types, so passing them in the wrong order fails to compile rather than silently
 * swapping arguments.
 */
class SearchableMemberDialogViewModel_SearchableMemberDialogProcessor_Factory(
    private val getOxygenUid: Provider<Function0<OxygenUid>>,
    private val formInstanceRepository: Provider<FormInstanceRepository>,
    private val formTemplatePermissionRepository: Provider<FormTemplatePermissionRepository>,
) : Factory<SearchableMemberDialogViewModel.SearchableMemberDialogProcessor> {
    /**
     * getOxygenUid.get() returns the function, not a uid. The uid is not read here, so the
     * processor receives a lookup rather than a fixed value.
     */
    override fun get(): SearchableMemberDialogViewModel.SearchableMemberDialogProcessor =
        newInstance(getOxygenUid.get(), formInstanceRepository.get(), formTemplatePermissionRepository.get())

    companion object {
        @JvmStatic
        fun create(
            getOxygenUid: Provider<Function0<OxygenUid>>,
            formInstanceRepository: Provider<FormInstanceRepository>,
            formTemplatePermissionRepository: Provider<FormTemplatePermissionRepository>,
        ): SearchableMemberDialogViewModel_SearchableMemberDialogProcessor_Factory =
            SearchableMemberDialogViewModel_SearchableMemberDialogProcessor_Factory(getOxygenUid,
                formInstanceRepository, formTemplatePermissionRepository)

        // newInstance takes resolved values rather than providers, so a caller that already holds
        // the function and both repositories can build a processor without wrapping them.
        @JvmStatic
        fun newInstance(
            getOxygenUid: Function0<OxygenUid>,
            formInstanceRepository: FormInstanceRepository,
            formTemplatePermissionRepository: FormTemplatePermissionRepository,
        ): SearchableMemberDialogViewModel.SearchableMemberDialogProcessor =
            SearchableMemberDialogViewModel.SearchableMemberDialogProcessor(getOxygenUid,
                formInstanceRepository, formTemplatePermissionRepository)
    }
}
