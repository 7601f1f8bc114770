/*
 * Streams the display model for one folder level. It combines the level's child folders with its
 * templates and their in-progress instance counts, and rebuilds the model through
 * FormsTemplateFolderItemBuilder whenever either query emits.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable

internal class ObserveAllFormsDataAction(
    private val processor: FormsHomeScreenProcessor
) : (FormsHomeScreenViewModel.Effect.ObserveAllFormsData) ->
    Observable<FormsTemplateFolderItemDisplayModel> {
    override fun invoke(
        effect: FormsHomeScreenViewModel.Effect.ObserveAllFormsData
    ): Observable<FormsTemplateFolderItemDisplayModel> =
        Observable.combineLatest(
            processor.formFolderRepository.getByParentUid(effect.formFolderUid)
                .observableList(),
            // archived templates are queried without a folder uid
            processor.formTemplateRepository.getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(
                userUid = effect.currentUserAutodeskId,
                formFolderUid = effect.takeIf { !it.isArchivedFolder }?.formFolderUid,
                statusesToCountFor = listOf(FormInstanceStatus.IN_PROGRESS),
                templateStatus = listOf(
                    if (effect.isArchivedFolder) {
                        FormTemplateStatus.INACTIVE
                    } else {
                        FormTemplateStatus.ACTIVE
                    }
                )
            ).observableList(),
            FormsTemplateFolderItemBuilder(effect, processor)
        )
}
