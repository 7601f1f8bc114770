/*
 * Shows a centered header with two headline lines, one for the complete count and one below it for
 * the incomplete count, with a small gap between them. Each count is formatted into its own string
 * resource. A private preview draws the header inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * The modifier is applied only to the outer Column, so the caller sets its size and placement.
 */
@Composable
fun SectionStatusHeader(
    sectionsCompleteCount: Int,
    sectionsIncompleteCount: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The count is the format argument of the string resource, so the resource text decides
        // how the number reads. Neither count is checked, so zero is shown as given.
        AlloyText.AlloyTextView(
            text = stringResource(
                R.string.acc_form_status_sections_details_complete,
                sectionsCompleteCount
            ),
            style = AlloyTextStyle.headline
        )

        AlloyText.AlloyTextView(
            text = stringResource(
                R.string.acc_form_status_sections_details_incomplete,
                sectionsIncompleteCount
            ),
            style = AlloyTextStyle.headline
        )
    }
}

/**
 * Preview with 5 complete and 10 incomplete sections, drawn inside AlloyPreviewTheme.
 */
@Composable
private fun SectionStatusHeaderPreview() {
    AlloyPreviewTheme {
        SectionStatusHeader(5, 10)
    }
}
