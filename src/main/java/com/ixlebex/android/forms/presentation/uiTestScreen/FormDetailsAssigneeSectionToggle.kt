package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/**
 * Writes the state the content reads, so this toggle drives it.
 */
internal class FormDetailsAssigneeSectionToggle(
    private val hasSectionAssigneesState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(hasSectionAssignees: Boolean) {
        hasSectionAssigneesState.value = hasSectionAssignees
    }
}
