/*
 * Resolves a location's display name through the processor and wraps it in SetLocationDisplayName.
 * When the effect has no location uid, no lookup runs and the action carries a null name.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

internal class LoadLocationDisplayNameEffectHandler(
    private val processor: FormInstanceScreenProcessor,
) : (FormInstanceScreenViewModel.Effect.LoadLocationDisplayName) -> FormInstanceScreenViewModel.Action {

    override operator fun invoke(
        effect: FormInstanceScreenViewModel.Effect.LoadLocationDisplayName
    ): FormInstanceScreenViewModel.Action {
        val displayName = effect.locationUid?.let { locationUid -> processor.getLocationDisplayName(locationUid) }
        return FormInstanceScreenViewModel.Action.SetLocationDisplayName(
            locationDisplayName = displayName,
        )
    }
}
