/*
 * Streams display rows for the instances of a selected template. When the selection is a template
 * with a template uid, its list-viewable instances are observed and each emitted list is turned
 * into rows through FormInstanceDisplayObservableMapper. Any other selection gives a single empty
 * list.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModelUid
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable

internal class ObserveAllFormsTemplateInstancesAction(
    private val processor: FormsHomeScreenProcessor
) : (FormsHomeScreenViewModel.Effect.ObserveAllFormsTemplateInstances) ->
    Observable<List<FormListItemDisplayModel>> {
    override fun invoke(
        effect: FormsHomeScreenViewModel.Effect.ObserveAllFormsTemplateInstances
    ): Observable<List<FormListItemDisplayModel>> {
        val formsTemplateFolderModel = effect.formsTemplateFolderModel
        // A Template entry whose uid is not a template uid also takes the empty branch.
        return if (formsTemplateFolderModel is FormsTemplateFolderModel.Template &&
            formsTemplateFolderModel.formsTemplateFolderModelUid is FormsTemplateFolderModelUid.Template
        ) {
            processor.formInstanceRepository
                .getByTemplateUid(
                    uid =
                        formsTemplateFolderModel.formsTemplateFolderModelUid
                            .uid,
                    statuses = FormInstanceStatus.LIST_VIEWABLE
                )
                .observableList()
                .concatMap(FormInstanceDisplayObservableMapper(processor)::invoke)
        } else {
            Observable.just(emptyList())
        }
    }
}
