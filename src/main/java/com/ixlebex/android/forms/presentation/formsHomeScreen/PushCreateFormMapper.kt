/*
 * Forwards a PushCreateForm effect's template uid and operation description to the processor and
 * returns whichever action pushCreateForm produces.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

internal class PushCreateFormMapper(
    private val processor: FormsHomeScreenProcessor
): ((FormsHomeScreenViewModel.Effect.PushCreateForm) -> FormsHomeScreenViewModel.Action) {
    override operator fun invoke(effect: FormsHomeScreenViewModel.Effect.PushCreateForm) =
        processor.pushCreateForm(
            effect.formTemplateUid,
            effect.operationDescription,
        )
}
