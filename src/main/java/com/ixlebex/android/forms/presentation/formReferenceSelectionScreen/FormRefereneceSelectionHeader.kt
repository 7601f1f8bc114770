/*
 * Composable header row that shows a formatted title on a tinted background. The string resource
 * receives title and then formCount as format arguments, so its placeholders must take a string
 * followed by an integer, in that order. Otherwise formatting fails at runtime.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormReferenceSelectionHeader(
    title: String,
    formCount: Int,
    modifier: Modifier = Modifier
) {
    // The background is chained after the caller's modifier, so any padding the caller passes sits
    // outside the tinted area instead of being coloured.
    Row(
        modifier = modifier.background(AlloyTheme.colors.tertiary_07_050),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before fillMaxWidth, so the text is inset by spacingM horizontally and
        // spacingXS vertically and fills the remaining row width.
        AlloyText.AlloyTextView(
            stringResource(
                R.string.acc_form_reference_selection_header_title,
                title,
                formCount
            ),
            Modifier
                .padding(
                    horizontal = Dimens.spacingM,
                    vertical = Dimens.spacingXS
                )
                .fillMaxWidth(),
            false,
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.primary
        )
    }
}

@Composable
private fun FormReferenceSelectionHeaderPreview() {
    AlloyPreviewTheme {

    }
}
