/*
 * Draws a full-width, clickable header row for a forms list, with bold headline text on a tinted
 * background, plus a preview with sample text. The caller's modifier is applied first, then the
 * fixed background, width and click handling.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormListHeaderItem(
    textHeader: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Clickable comes after fillMaxWidth, so the whole row width reacts to taps. The default
    // onClick does nothing.
    Row(
        modifier = modifier
            .background(AlloyTheme.colors.tertiary_07_050)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding sits on the text, not on the Row, so the background and click area extend into
        // the padded margin.
        AlloyText.AlloyTextView(
            text = textHeader,
            modifier = Modifier.padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingM),
            style = AlloyTextStyle.headLineBold
        )
    }
}

@Composable
@Preview
private fun HeaderCreateFormItemPreview() {
    AlloyPreviewTheme {
        FormListHeaderItem(
            textHeader = "Blank forms"
        )
    }
}
