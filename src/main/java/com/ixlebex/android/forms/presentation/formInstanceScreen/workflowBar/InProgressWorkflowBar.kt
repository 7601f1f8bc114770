/*
 * Builds the text for the in-progress workflow bar from section counts. It picks a primary title
 * and a pluralized secondary line, then passes both to WorkflowBar with a tertiary action that
 * runs the given details handler. A preview renders four sample count combinations.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
internal fun InProgressWorkflowBar(
    numberOfSections: Int,
    numberOfSectionsClosed: Int,
    numberOfSectionsAssignedToCurrentUser: Int,
    numberOfSectionsClosedByCurrentUser: Int,
    isManager: Boolean,
    seeMoreDetailsHandler: () -> Unit,
) {
    // Sections not yet closed by anyone; for example, 5 sections with 2 closed gives 3, which is
    // used as both the plural quantity and the format argument.
    val allOpen = numberOfSections - numberOfSectionsClosed
    // Branches are tested top to bottom and the first match wins, so a manager with no assigned
    // sections gets the first branch, not the isManager one.
    val (primary, secondary) = when {
        // no sections assigned to the current user
        numberOfSectionsAssignedToCurrentUser == 0 -> stringResource(R.string.acc_form_workflow_bar_edit_others_title) to
                pluralStringResource(R.plurals.acc_form_workflow_bar_manager_viewer_others_secondary_title, allOpen, allOpen)

        // managers or site workers with open sections assigned
        (numberOfSectionsAssignedToCurrentUser - numberOfSectionsClosedByCurrentUser) > 0 -> {
            // For example, 2 assigned and 1 closed by the user gives 1, which selects the singular
            // form.
            val userOpen = numberOfSectionsAssignedToCurrentUser - numberOfSectionsClosedByCurrentUser
            stringResource(R.string.acc_form_workflow_bar_edit_user_title) to
                    pluralStringResource(R.plurals.acc_form_workflow_bar_edit_user_secondary_title, userOpen, userOpen)
        }

        // Reached only when the user has assigned sections but none are left open; it yields the
        // same pair as the no-assignment branch.
        isManager -> stringResource(R.string.acc_form_workflow_bar_edit_others_title) to
                pluralStringResource(R.plurals.acc_form_workflow_bar_manager_viewer_others_secondary_title, allOpen, allOpen)

        // site workers with no more open sections assigned to them
        else -> stringResource(R.string.acc_form_workflow_bar_edit_others_title) to
                pluralStringResource(R.plurals.acc_form_workflow_bar_edit_others_secondary_title, allOpen, allOpen)
    }

    WorkflowBar(
        titlePrimary = primary,
        titleSecondary = secondary,
        null,
        null,
        callToActionTextTertiary = stringResource(R.string.acc_form_workflow_bar_edit_cta_tertiary),
        onTertiaryActionClicked = seeMoreDetailsHandler,
    )
}

@Preview
@Composable
private fun InProgressWorkflowBarPreview(
    @PreviewParameter(InProgressWorkflowBarPreviewParmeterProvider::class) data: InProgressWorkflowBarPreviewParmeterProvider.Data,
) {
    AlloyPreviewTheme {
        // The trailing empty lambda is the details handler, so tapping the tertiary action does
        // nothing in the preview.
        InProgressWorkflowBar(
            data.numberOfSections,
            data.numberOfSectionsClosed,
            data.numberOfSectionsAssignedToCurrentUser,
            data.numberOfSectionsClosedByCurrentUser,
            data.isManager,
        ) {}
    }
}

private class InProgressWorkflowBarPreviewParmeterProvider : PreviewParameterProvider<InProgressWorkflowBarPreviewParmeterProvider.Data> {

    /**
     * Each sample matches a different branch, in order: no assignments, one user section open,
     * manager with all closed, worker with all closed.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(5, 2, 0, 0, false),
            Data(5, 2, 2, 1, true),
            Data(5, 2, 2, 2, true),
            Data(5, 2, 2, 2, false)
        )

    data class Data(
        val numberOfSections: Int,
        val numberOfSectionsClosed: Int,
        val numberOfSectionsAssignedToCurrentUser: Int,
        val numberOfSectionsClosedByCurrentUser: Int,
        val isManager: Boolean,
    )
}
