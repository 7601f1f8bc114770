/*
 * Draws a section heading as a row with a tertiary theme background holding bold headline text in
 * the primary text color, padded and left-aligned. The preview below renders it once for each
 * string from the preview parameter provider, inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormUserRoleCompanyHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The background is chained after the caller's modifier, so any padding the caller passes sits
    // outside the colored area.
    Row(
        modifier = modifier.background(
            color = AlloyTheme.colors.tertiary_07_050

        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding goes on the text rather than the row, so the background spans the whole row
        // while the text is inset.
        AlloyText.AlloyTextView(
            text = text,
            modifier = Modifier.padding(
                horizontal = Dimens.spacingS,
                vertical = Dimens.spacingXS
            ),
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Left
        )
    }
}

@Composable
@Preview
private fun FormUserRoleCompanyHeaderPreview(
    @PreviewParameter(FormUserRoleCompanyHeaderPreviewParameterProvider::class)
    data: String,
) {
    // The preview theme wrapper gives the theme colors used by the header a value when rendered in
    // the preview tooling.
    AlloyPreviewTheme {
        FormUserRoleCompanyHeader(
            text = data
        )
    }

}
