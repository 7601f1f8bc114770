/*
 * Lays out the native form screen as a full-width column of evenly spaced items. The top bar is
 * always drawn first. A workflow bar is added beneath it only when form sections are present, and
 * which bar appears depends on the form's status. All values and click handlers come from the
 * injected state object; nothing here keeps state of its own.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBar
import com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar.InProgressWorkflowBar
import com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar.ReviewWorkflowBar
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

class FormInstanceScreenNativeColumnContent(
    private val state: FormInstanceScreenNativeState
) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingM),
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar does not depend on formSections or status, so it renders even while the
            // sections are null.
            FormDetailsTopBar(state.formDetailsTopBarState)
            // When formSections is null, the column holds only the top bar, whatever the status.
            // This includes IN_REVIEW, even though the review bar never reads the sections.
            state.formSections?.let {
                when (state.status) {
                    FormInstanceStatus.IN_PROGRESS -> {
                        // The total is the number of section values. With 5 sections, of which 2
                        // are complete, the bar receives 5 and 2. The assignment counts come
                        // already computed from the sections object.
                        InProgressWorkflowBar(
                            totalFormSectionCount = it.values.size,
                            completedFormSectionCount = it.formSectionsCompleteCount,
                            assignedFormSectionCount = it.formSectionsAssignedToCurrentUserCount,
                            assignedFormSectionCompleteCount = it.formSectionsAssignedToCurrentUserCompleteCount,
                            isTemplateManager = state.currentUserIsTemplateManager,
                            onSeeMoreDetailsClick = state.onSectionAssignmentSeeMoreDetailsClick
                        )
                    }
                    FormInstanceStatus.IN_REVIEW -> {
                        // The review bar counts the selected sections in state, not the sections
                        // held in formSections.
                        ReviewWorkflowBar(
                            numberOfSelectedSections = state.formSectionsSelected.size,
                            onBackToEditorsClick = state.onSendBackToEditorsClick,
                            onSignAndSubmitClick = state.onSignAndSubmitClick
                        )
                    }
                    else -> {
                        // Any status other than IN_PROGRESS or IN_REVIEW adds nothing below the
                        // top bar.
                        Unit
                    }
                }
            }
        }
    }
}
