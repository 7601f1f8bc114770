/*
 * Draws a preset selector section header: the given text in bold headline style and primary
 * colour, padded by medium spacing on the sides and small spacing above and below, over a tertiary
 * theme background, with a preview showing a sample label.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun PresetSelectorHeaderItem(
    text: String,
    modifier: Modifier = Modifier
) {
    // The background is chained after the caller's modifier, so any padding the caller passes sits
    // outside the coloured area, while the text's own padding sits inside it.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.background(AlloyTheme.colors.tertiary_07_050)
    ) {
        // TextAlign.Left keeps the text on the left even in right-to-left layouts, whereas the
        // Box's TopStart alignment follows layout direction.
        AlloyText.AlloyTextView(
            text = text,
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Left,
            modifier = Modifier.padding(
                start = Dimens.spacingM,
                end = Dimens.spacingM,
                top = Dimens.spacingS,
                bottom = Dimens.spacingS
            )
        )
    }
}

@Preview
@Composable
private fun PresetSelectorHeaderItemPreview() {
    AlloyPreviewTheme {
        PresetSelectorHeaderItem(text = "Header Label")
    }
}
