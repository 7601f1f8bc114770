package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.navigation.NavDirections
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid

class FormQuestionScreenNavigator(
    private val loaded: FormInstanceScreenViewModel.RenderData.FormDataLoaded,
    private val formIdentifier: String,
    private val navByDirections: (NavDirections) -> Unit
) : (FormLayoutSectionItemUid, Boolean) -> Unit {
    /**
     * Opens the question screen for a single section item. readOnly is passed through as given,
     * formIdentifier is the fragment's non-null identifier.
     */
    override fun invoke(
        formLayoutSectionItemUid: FormLayoutSectionItemUid,
        readOnly: Boolean
    ) {
        navByDirections(
            FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentToFormQuestionScreenFragment(
                loaded.formInstanceUid.uidString,
                loaded.templateUid.uidString,
                formLayoutSectionItemUid.uidString,
                formIdentifier,
                readOnly
            )
        )
    }
}
