/*
 * Builds RenderData from State by copying each state field across unchanged, with no derivation or
 * filtering.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.State

object StateMapper: (State) -> RenderData {
    override fun invoke(state: State): RenderData {
        // Arguments are positional, so their order must match the RenderData constructor
        // parameters. A swap between two fields of the same type would still compile but render
        // the wrong data.
        return RenderData(
            state.currentUserUid,
            state.userUids,
            state.roleUids,
            state.companyUids,
            state.formDate,
            state.locationName,
            state.locationUid,
            state.description,
            state.assignee,
            state.dueDate,
            state.sampleFormInstanceUid,
            state.sampleFormTemplateUid,
            state.notes,
            state.presetSelectionValue,
            state.search,
            state.formsList,
            state.templateCarouselList,
            state.atAGlanceformsList,
            state.allFormsTemplateList
        )
    }

}
