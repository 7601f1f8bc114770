/*
 * Renders a section header for review: a row with the section number and title formatted from a
 * string resource, followed by a checkbox, on a background whose color depends on the checked
 * state. The checked state is held by the caller, not by this composable: it is passed in as
 * isChecked, and the callback reports the new value back to the caller. Two previews show the
 * unchecked and checked looks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * A row that displays the section number and title in h2 font style, with a checkbox
 * whose state also sets the background color.
 */
@Composable
fun FormSectionTitleReview(
    number: Int,
    title: String,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChanged: (Boolean) -> Unit,
) {
    // The caller's modifier comes before background, so its size and padding settings also apply
    // to the colored area.
    Box(
        modifier = modifier
            .background(
                color = if (isChecked) {
                    // The color is picked again on each recomposition, so the background changes
                    // only when the caller passes a new isChecked.
                    AlloyTheme.colors.tertiary_12_100
                } else {
                    AlloyTheme.colors.tertiary_07_050
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.padding(Dimens.spacingXS),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f gives the text all the width the checkbox does not use, which keeps
            // the checkbox at the end. The number and title fill the resource string's format
            // arguments in that order.
            AlloyText.AlloyTextView(
                modifier = Modifier.weight(1f),
                text = stringResource(
                    id = R.string.acc_form_section_title,
                    number,
                    title,
                ),
                style = AlloyTextStyle.h2,
                color = AlloyTextColor.primary,
                textAlign = TextAlign.Left,
            )
            // A tap does not change the box by itself; the callback must lead the caller to pass
            // the new value back as isChecked.
            AlloyCheckBox.AlloyCheckBox(
                checked = isChecked,
                onCheckedChange = onCheckedChanged,
            )
        }
    }
}

/**
 * The no-op callback means taps in this preview leave the row unchecked.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun FormSectionTitleReviewPreview_NotChecked() {
    AlloyPreviewTheme {
        FormSectionTitleReview(
            number = 1,
            title = "testing",
            isChecked = false,
            onCheckedChanged = {},
        )
    }
}

/**
 * Shows the checked background color next to the unchecked preview.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun FormSectionTitleReviewPreview_Checked() {
    AlloyPreviewTheme {
        FormSectionTitleReview(
            number = 1,
            title = "testing",
            isChecked = true,
            onCheckedChanged = {},
        )
    }
}
