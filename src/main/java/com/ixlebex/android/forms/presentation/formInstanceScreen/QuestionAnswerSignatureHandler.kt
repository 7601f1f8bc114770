/*
 * Turns a signature request from a form question into an action on the shared forms view model.
 * The four callback arguments are joined with the loaded form instance uid into a QuestionAnswer
 * signature argument, which is then dispatched.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureArg
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.pgfoundation.FormFieldUid

internal class QuestionAnswerSignatureHandler(
    private val sharedViewModel: FormsViewModel,
    private val loaded: RenderData.FormDataLoaded
) : (FormFieldUid, String?, String?, String) -> Unit {
    override fun invoke(
        formFieldUid: FormFieldUid,
        valueDateTime: String?,
        value: String?,
        questionLabel: String
    ) {
        // Date-time and value may both be null and are passed on as they are, with no defaults
        // filled in.
        sharedViewModel.dispatch(
            FormsViewModel.Action.SetFormSignatureArg(
                FormSignatureArg.QuestionAnswer(
                    loaded.formInstanceUid,
                    formFieldUid,
                    valueDateTime,
                    value,
                    questionLabel
                )
            )
        )
    }
}
