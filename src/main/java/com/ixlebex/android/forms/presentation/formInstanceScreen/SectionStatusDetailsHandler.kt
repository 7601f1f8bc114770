/*
 * Navigates to the section status details screen for the loaded native form, passing its native
 * form uid and layout uid as strings through the supplied navigation callback.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.navigation.NavDirections
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded

internal class SectionStatusDetailsHandler(
    private val loaded: RenderData.FormDataLoaded,
    private val navByDirections: (NavDirections) -> Unit
) : () -> Unit {
    override fun invoke() {
        navByDirections.invoke(
            FormInstanceScreenFragmentDirections
                .actionFormInstanceScreenFragmentToSectionStatusDetailsScreenFragment(
                    (loaded as NativeFormDataLoaded).formNativeFormUid.uidString,
                    loaded.formLayoutUid.uidString
                )
        )
    }
}
