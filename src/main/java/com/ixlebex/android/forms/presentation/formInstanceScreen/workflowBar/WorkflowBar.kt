/*
 * Renders a workflow summary panel from up to four optional text lines and up to three optional
 * action buttons, all driven by caller-supplied parameters and holding no state of its own. Texts
 * and the primary and secondary buttons sit stacked inside a card, while the tertiary button is
 * placed below the card in the outer column. Each element appears only when its text is non-null,
 * so callers choose the layout simply by which strings they pass. A preview shows every slot
 * filled.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.common.AlloyWorkflowCard
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens

/**
 * Each button is configured by a text, an optional enabled flag and an optional click handler; the
 * text alone decides whether the button exists, and the other two fall back to defaults when null.
 */
@Composable
fun WorkflowBar(
    titlePrimary: String?,
    titleSecondary: String?,
    description: String?,
    caption: String?,
    modifier: Modifier = Modifier,
    callToActionTextPrimary: String? = null,
    callToActionPrimaryEnabled: Boolean? = null,
    onPrimaryActionClicked: (() -> Unit)? = null,
    callToActionTextSecondary: String? = null,
    callToActionSecondaryEnabled: Boolean? = null,
    onSecondaryActionClicked: (() -> Unit)? = null,
    callToActionTextTertiary: String? = null,
    callToActionTertiaryEnabled: Boolean? = null,
    onTertiaryActionClicked: (() -> Unit)? = null
) {
    // The outer column stacks the card above the tertiary button, so that button stays outside the
    // card's surface.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        AlloyWorkflowCard {
            // Only elements that are actually emitted take part in the spacing, so a missing title
            // leaves no extra gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
                horizontalAlignment = Alignment.Start
            ) {
                // The checks compare against null only, so an empty string still emits a text
                // view.
                if (titlePrimary != null) {
                    AlloyText.AlloyTextView(
                        text = titlePrimary,
                        style = AlloyTextStyle.headLineBold,
                        color = AlloyTextColor.primary
                    )
                }

                // The secondary title uses the secondary text color, which sets it apart from the
                // primary-colored description that follows.
                if (titleSecondary != null) {
                    AlloyText.AlloyTextView(
                        text = titleSecondary,
                        style = AlloyTextStyle.body,
                        color = AlloyTextColor.secondary
                    )
                }

                if (description != null) {
                    AlloyText.AlloyTextView(
                        text = description,
                        style = AlloyTextStyle.body,
                        color = AlloyTextColor.primary
                    )
                }

                if (caption != null) {
                    AlloyText.AlloyTextView(
                        text = caption,
                        style = AlloyTextStyle.caption,
                        color = AlloyTextColor.primary
                    )
                }

                // A null enabled flag means enabled, and a null handler becomes a no-op; for
                // example, text "SUBMIT" with both left null gives a tappable button that does
                // nothing.
                if (callToActionTextPrimary != null) {
                    AlloyButton.AlloyButtonSolid(
                        modifier = Modifier.fillMaxWidth(),
                        text = callToActionTextPrimary,
                        enabled = callToActionPrimaryEnabled ?: true,
                        onClick = onPrimaryActionClicked ?: {}
                    )
                }

                // The secondary button uses the same solid style as the primary one and sits
                // directly below it.
                if (callToActionTextSecondary != null) {
                    AlloyButton.AlloyButtonSolid(
                        modifier = Modifier.fillMaxWidth(),
                        text = callToActionTextSecondary,
                        enabled = callToActionSecondaryEnabled ?: true,
                        onClick = onSecondaryActionClicked ?: {}
                    )
                }
            }
        }

        // The tertiary action uses the flat button style and is inset horizontally by the card
        // padding, while the card above receives no such padding here.
        if (callToActionTextTertiary != null) {
            AlloyButton.AlloyButtonFlat(
                modifier = Modifier
                    .padding(horizontal = FormsDimens.cardPadding)
                    .fillMaxWidth(),
                text = callToActionTextTertiary,
                enabled = callToActionTertiaryEnabled ?: true,
                onClick = onTertiaryActionClicked ?: {}
            )
        }
    }
}

@Preview
@Composable
fun WorkflowBarPreview() {
    AlloyPreviewTheme {
        // No enabled flags are passed, so all three buttons preview as enabled.
        WorkflowBar(
            titlePrimary = "WORKFLOW",
            titleSecondary = "JSA",
            description = "Lorem Ipsum Dolor Sit maybe super long amen blah amet " +
                    "lorem lorem ipsum consecutor",
            caption = "not yet published",
            modifier = Modifier,
            callToActionTextPrimary = "PRIMARY ACTION",
            onPrimaryActionClicked = {},
            callToActionTextSecondary = "SECONDARY ACTION",
            onSecondaryActionClicked = {},
            callToActionTextTertiary = "TERTIARY ACTION",
            onTertiaryActionClicked = {}
        )
    }
}
