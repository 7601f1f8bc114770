package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

/**
 * Writes only through FormDetailsAssigneeItem.setHasSectionAssignees, so this toggle drives the
 * state the content reads.
 */
internal class FormDetailsAssigneeSectionToggle(
    private val hasSectionAssigneesState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(hasSectionAssignees: Boolean) {
        FormDetailsAssigneeItem.setHasSectionAssignees(
            hasSectionAssigneesState = hasSectionAssigneesState,
            hasSectionAssignees = hasSectionAssignees,
        )
    }
}
