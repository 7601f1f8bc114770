/*
 * Renders the assignee section of a form screen: a bold title from a string resource sits above
 * the assignee text, an optional tappable reassign label with a chevron sits to the right, and a
 * horizontal divider runs underneath. The caller owns all state, passing the assignee text and
 * whether reassignment is allowed and receiving taps through onReassignClick. Two previews render
 * the section with and without the reassign control.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * The assignee string is shown exactly as given, so an empty string leaves a blank line under the
 * title.
 */
@Composable
fun FormSectionAssignee(
    assignee: String,
    isReassignable: Boolean,
    onReassignClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = Dimens.spacingXS),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(vertical = Dimens.spacingXXS),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this text column all the row width left after the reassign control,
            // so long assignee text wraps instead of pushing the control aside; with no control it
            // fills the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AlloyText.AlloyTextView(
                    text = stringResource(R.string.acc_form_section_assignee_title),
                    style = AlloyTextStyle.headLineBold,
                    color = AlloyTextColor.primary,
                    textAlign = TextAlign.Left
                )

                AlloyText.AlloyTextView(
                    text = assignee,
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.primary,
                    textAlign = TextAlign.Left
                )
            }

            // When false, the reassign composable is never created, so onReassignClick cannot
            // fire.
            if (isReassignable) {
                // The click modifier covers the whole inner row, so tapping either the label or
                // the chevron calls onReassignClick.
                Row(
                    modifier = Modifier.clickable { onReassignClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AlloyText.AlloyTextView(
                        text = stringResource(R.string.acc_form_section_assignee_cta_reassign),
                        style = AlloyTextStyle.body,
                        color = AlloyTextColor.primary,
                        textAlign = TextAlign.Left
                    )

                    AlloyImage.AlloyIconView(iconResId = R.drawable.ic_chevron_right)
                }
            }
        }

        // The divider is placed in the outer Column rather than the Row, so it spans the full
        // padded width below the row in both states.
        AlloyDivider.AlloyHorizontalDivider()
    }
}

/**
 * Both previews use the same assignee text and a no-op callback and differ only in isReassignable.
 */
@Preview
@Composable
private fun FormSectionAssigneePreview_NoReassign() {
    AlloyPreviewTheme {
        FormSectionAssignee(
            assignee = "Assigned to Yes",
            isReassignable = false,
            onReassignClick = {}
        )
    }
}

@Preview
@Composable
private fun FormSectionAssigneePreview_Reassign() {
    AlloyPreviewTheme {
        FormSectionAssignee(
            assignee = "Assigned to Yes",
            isReassignable = true,
            onReassignClick = {}
        )
    }
}
