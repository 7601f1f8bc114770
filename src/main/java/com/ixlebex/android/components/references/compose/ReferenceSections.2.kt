package com.ixlebex.android.components.references.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R

// A titled section with an optional add button, a divider, a caption and its content.
// Nothing is shown when there is no data and adding is disabled.
@Composable
private fun <T> ReferenceSection(
    data: List<T>?,
    name: String,
    isAddEnabled: Boolean,
    referenceConditionalText: ReferenceConditionalText?,
    onAddClicked: () -> Unit,
    content: @Composable (List<T>) -> Unit
) {
    // A null list and an empty list are treated alike: the section is hidden unless adding is
    // enabled, so an empty section still appears when adding is possible.
    if (!data.isNullOrEmpty() || isAddEnabled) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The title and the add button both align by baseline, so their text sits on one
                // line.
                AlloyText.AlloyTextView(
                    text = name,
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(vertical = Dimens.spacingS),
                    textStyle = AlloyTextStyle.headLineBold
                )

                if (isAddEnabled) {
                    AlloyButton.AlloyButtonOutline(
                        onAddClicked,
                        Modifier.alignByBaseline(),
                        stringResource(id = R.string.add),
                        painterResource(id = R.drawable.ic_plus),
                        1,
                        enabled = true
                    )
                } else {
                    Spacer(modifier = Modifier.fillMaxWidth())
                }
            }

            Spacer(modifier = Modifier.height(Dimens.spacingXS))

            AlloyDivider.AlloyHorizontalDivider()

            // The caption row is always laid out, even with no conditional text, so the gap below
            // the divider stays the same.
            AlloyText.AlloyTextView(
                text = referenceConditionalText?.text.orEmpty(),
                textStyle = AlloyTextStyle.caption,
                textColor = when {
                    // A null conditional text counts as not required, so the caption uses the
                    // interactive color. Only an explicit true switches it to alert.
                    referenceConditionalText?.isRequired == true -> AlloyTextColor.alert
                    else -> AlloyTextColor.interactive
                }
            )

            Spacer(modifier = Modifier.height(Dimens.spacingXS))

            // Content always gets a non-null list, which is empty when the section is shown only
            // because adding is enabled.
            content(data.orEmpty())
        }
    }
}

/**
 * Renders nothing in read-only mode, so no choose action can be triggered.
 */
@Composable
private fun ReferenceRequired(
    chooseReferenceButtonText: String,
    readOnly: Boolean,
    onChooseReferenceAction: () -> Unit
) {
    if (!readOnly) {
        Column(
            modifier = Modifier.padding(top = Dimens.spacingM),
            horizontalAlignment = Alignment.Start
        ) {
            AlloyButton.AlloyButtonPrimary(
                onClick = onChooseReferenceAction,
                title = chooseReferenceButtonText
            )
        }
    }
}
