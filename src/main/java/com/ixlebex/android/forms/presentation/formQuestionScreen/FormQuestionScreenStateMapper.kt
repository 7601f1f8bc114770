/*
 * Turns the view model's State into the RenderData the screen draws. NotInitialized and Finished
 * map to their matching fixed RenderData objects, while DataLoaded is copied field by field, with
 * the section item, stored value, reference actions, references and attachments each turned into
 * display models through the imported extension functions.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.android.forms.domain.models.toDisplayModel
import com.ixlebex.android.forms.domain.models.toFormLayoutReferenceActionDisplayModel
import com.ixlebex.android.forms.domain.models.toFormQuestionAttachmentsDisplayModel
import com.ixlebex.android.forms.domain.models.toFormQuestionReferencesDisplayModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Kept as an object implementing a plain function type, so it holds no state of its own and can be
 * passed wherever a State-to-RenderData function is expected.
 */
object FormQuestionScreenStateMapper :
    (FormQuestionScreenViewModel.State) -> FormQuestionScreenViewModel.RenderData {
    /**
     * The when has no else branch, so adding a State subtype stops this compiling until it gets a
     * branch. A null formQuestionValue stays null; a present one is formatted by the item's
     * valueName, and a null valueName falls back to TEXT, so an item with no valueName and a
     * stored value is shown as text.
     */
    override fun invoke(formQuestionScreenViewState: FormQuestionScreenViewModel.State): FormQuestionScreenViewModel.RenderData =
        when (formQuestionScreenViewState) {
            is FormQuestionScreenViewModel.State.NotInitialized -> FormQuestionScreenViewModel.RenderData.NotInitialized
            is FormQuestionScreenViewModel.State.DataLoaded -> FormQuestionScreenViewModel.RenderData.DataLoaded(
                projectUid = formQuestionScreenViewState.projectUid,
                formTemplateUid = formQuestionScreenViewState.formTemplateUid,
                formInstanceUid = formQuestionScreenViewState.formInstanceUid,
                formLayoutSectionItemDisplayModel = formQuestionScreenViewState.formLayoutSectionItem.toDisplayModel(),
                formQuestionValue = formQuestionScreenViewState.formQuestionValue?.let { formQuestionValueModel ->
                    formQuestionValueModel.toDisplayModel(
                        formQuestionScreenViewState.formLayoutSectionItem.valueName ?: FormLayoutSectionItemValue.TEXT
                    )
                },
                formQuestionReferenceAction = formQuestionScreenViewState.formQuestionReferenceActions.toFormLayoutReferenceActionDisplayModel(),
                formQuestionReferences = formQuestionScreenViewState.formQuestionReferences.toFormQuestionReferencesDisplayModel(),
                formQuestionAttachments = formQuestionScreenViewState.formQuestionAttachments.toFormQuestionAttachmentsDisplayModel(),
                hasPhotoReferences = formQuestionScreenViewState.hasPhotoReferences
            )
            is FormQuestionScreenViewModel.State.Finished -> FormQuestionScreenViewModel.RenderData.Finished
        }
}
