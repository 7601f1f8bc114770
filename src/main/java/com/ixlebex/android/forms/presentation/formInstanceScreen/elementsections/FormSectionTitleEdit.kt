/*
 * Draws the header row of an editable form section: a numbered title on a tinted background next
 * to a solid button that completes the section. The composable holds no state. The number, title
 * and two flags come from the caller, and a click is only reported back through onButtonClick. The
 * button's label and enabled state change only when the caller passes new flag values. A preview
 * provider feeds three flag combinations, so each button state can be checked in light and dark
 * themes.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormSectionTitleEdit(
    number: Int,
    title: String,
    isSectionSubmitted: Boolean,
    isSectionAssignedToCurrentUser: Boolean,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before background, so any padding it adds sits outside the
    // tinted area.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .background(AlloyTheme.colors.tertiary_07_050)
    ) {
        // The padding is inside the background, so the tint reaches the row's edges.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(Dimens.spacingXS)
        ) {
            // The number and title fill the format string's two arguments. weight(1f) gives the
            // text only the width left after the button is measured, so a long title wraps instead
            // of pushing the button out of the row.
            AlloyText.AlloyTextView(
                text = stringResource(R.string.acc_form_section_title, number, title),
                modifier = Modifier
                    .weight(1f),
                style = AlloyTextStyle.h2,
                color = AlloyTextColor.primary,
                textAlign = TextAlign.Left
            )
            // Keeps a gap between a wrapped title and the button.
            Spacer(modifier = Modifier.width(Dimens.spacingXS))
            AlloyButton.AlloyButtonSolid(
                onClick = { onButtonClick() },
                text = if (isSectionSubmitted) {
                    stringResource(R.string.acc_form_section_assignment_completed)
                } else {
                    stringResource(R.string.acc_form_section_assignment_complete)
                },
                enabled = isSectionAssignedToCurrentUser && !isSectionSubmitted
            )
        }
    }
}

/**
 * One preview renders per provider value in each theme, so three values give six renderings.
 */
@PreviewLightDark
@Composable
private fun FormSectionTitleEditPreview(
    @PreviewParameter(FormSectionTitleEditPreviewParameterProvider::class) data: FormSectionTitleEditPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormSectionTitleEdit(
            number = data.number,
            title = data.title,
            isSectionSubmitted = data.isSectionSubmitted,
            isSectionAssignedToCurrentUser = data.isSectionAssignedToCurrentUser,
            onButtonClick = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}

private class FormSectionTitleEditPreviewParameterProvider :
    PreviewParameterProvider<FormSectionTitleEditPreviewParameterProvider.Data> {
    data class Data(
        val number: Int,
        val title: String,
        val isSectionSubmitted: Boolean,
        val isSectionAssignedToCurrentUser: Boolean
    )

    /**
     * Covers unassigned and open (disabled, complete label), submitted (disabled, completed
     * label), and assigned and open with a long title (enabled, wrapped text).
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                number = 1,
                title = "Introductory Section, consectetur adipiscing elit",
                isSectionSubmitted = false,
                isSectionAssignedToCurrentUser = false
            ),
            Data(
                number = 2,
                title = "Introductory Section, consectetur adipiscing elit",
                isSectionSubmitted = true,
                isSectionAssignedToCurrentUser = true
            ),
            Data(
                number = 3,
                title = "Introductory Section, consectetur adipiscing elit Introductory Section, consectetur adipiscing elit",
                isSectionSubmitted = false,
                isSectionAssignedToCurrentUser = true
            )
        )
}
