/*
 * Resolves the display name of the user who last submitted the form and wraps it in
 * SetLastSubmittedByDisplayName.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

internal class LoadLastSubmittedByDisplayNameEffectHandler(
    private val processor: FormInstanceScreenProcessor,
) : (FormInstanceScreenViewModel.Effect.LoadLastSubmittedByDisplayName) -> FormInstanceScreenViewModel.Action {

    override operator fun invoke(
        effect: FormInstanceScreenViewModel.Effect.LoadLastSubmittedByDisplayName
    ): FormInstanceScreenViewModel.Action {
        // A null uid in the effect skips the lookup, so the action carries a null name.
        val displayName = effect.lastSubmittedByUid?.let { lastSubmittedByUid ->
            processor.getUserDisplayName(lastSubmittedByUid)
        }
        return FormInstanceScreenViewModel.Action.SetLastSubmittedByDisplayName(
            lastSubmittedByDisplayName = displayName,
        )
    }
}
