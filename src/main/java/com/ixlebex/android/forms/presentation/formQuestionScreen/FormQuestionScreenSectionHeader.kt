/*
 * Renders a section title as a heading: a box filled with a tertiary theme colour holds
 * left-aligned, primary-coloured h2 text, and a preview shows it with a sample title.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.common.FormsPreview
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormQuestionScreenSectionHeader(title: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes before the background, so any padding the caller passes stays
    // outside the tinted area.
    Box(modifier.background(color = AlloyTheme.colors.tertiary_07_050)) {
        // The text gets a fresh Modifier, so its spacing always sits inside the tinted box and is
        // never mixed with the caller's modifiers.
        AlloyText.AlloyTextView(
            text = title,
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Left,
            modifier = Modifier.padding(horizontal = Dimens.spacingXS, vertical = Dimens.spacingM)
        )
    }
}

@FormsPreview
@Composable
private fun FormQuestionScreenSectionHeaderPreview() = AlloyPreviewTheme {
    // The preview shows the header inside AlloyPreviewTheme with a long sample title.
    FormQuestionScreenSectionHeader("Field Data Collection - Best Practices")
}
