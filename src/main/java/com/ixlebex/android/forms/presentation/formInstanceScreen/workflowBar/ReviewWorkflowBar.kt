/*
 * Builds the review step of the form workflow bar from the count of selected sections. That count
 * picks the primary label and decides which of the two actions is enabled. The result goes to
 * WorkflowBar along with fixed title, description and caption strings. Two previews show the
 * zero-selection and two-selection states.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun ReviewWorkflowBar(
    numberOfSectionsSelected: Int,
    onSendBack: () -> Unit,
    onSignAndSubmit: () -> Unit,
) {
    val primaryCta = when {
        // If there are sections selected
        // show the send back CTA and filter through the correct plural label
        // based on how many sections are selected
        numberOfSectionsSelected > 0 -> {
            // The count is passed twice: first to choose the plural quantity, then as the format
            // argument. For example, 2 selects the plural form for 2 and puts 2 into it.
            pluralStringResource(
                R.plurals.acc_form_workflow_bar_review_cta_primary,
                numberOfSectionsSelected,
                numberOfSectionsSelected
            )
        }
        // If there are no sections selected
        // show the no-selection label
        else -> {
            stringResource(R.string.acc_form_workflow_bar_review_cta_primary_no_selection)
        }
    }
    // The enabled flags exclude each other: one or more selected enables only send-back, and
    // exactly zero enables only sign-and-submit. A negative count would leave both disabled. The
    // second argument is passed by position as null.
    WorkflowBar(
        titlePrimary = stringResource(R.string.acc_form_workflow_bar_review_title),
        null,
        description = stringResource(R.string.acc_form_workflow_bar_review_description),
        caption = stringResource(R.string.acc_form_workflow_bar_review_caption),
        callToActionTextPrimary = primaryCta,
        callToActionPrimaryEnabled = numberOfSectionsSelected > 0,
        onPrimaryActionClicked = onSendBack,
        callToActionTextSecondary = stringResource(R.string.acc_form_workflow_bar_review_cta_secondary),
        callToActionSecondaryEnabled = numberOfSectionsSelected == 0,
        onSecondaryActionClicked = onSignAndSubmit,
    )
}

@Preview
@Composable
private fun ReviewWorkflowBarPreview_NoSectionsSelected() {
    AlloyPreviewTheme {
        // With zero selections, the primary action shows the no-selection label and is disabled,
        // while sign-and-submit is enabled.
        ReviewWorkflowBar(
            numberOfSectionsSelected = 0,
            onSendBack = {},
            onSignAndSubmit = {},
        )
    }
}

@Preview
@Composable
private fun ReviewWorkflowBarPreview_SectionsSelected() {
    AlloyPreviewTheme {
        // Two selections exercise the plural label, with send-back enabled and sign-and-submit
        // disabled.
        ReviewWorkflowBar(
            numberOfSectionsSelected = 2,
            onSendBack = {},
            onSignAndSubmit = {},
        )
    }
}
