/*
 * Draws a form section heading as left-aligned h2 text in the primary text color on a
 * tertiary-colored box. When a section number is given, it is combined with the title through a
 * formatted string resource; otherwise the title is shown alone. Two previews cover both cases.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormSectionTitle(number: Int?, title: String, modifier: Modifier = Modifier) {
    // The background sits on the Box and the padding on the text, so the spacing around the text
    // is also filled with the background color.
    Box(
        modifier = modifier
            .background(AlloyTheme.colors.tertiary_07_050)
    ) {
        AlloyText.AlloyTextView(
            text = number?.let {
                // The number and title are passed in that order as format arguments. For example,
                // (1, "Section") fills the resource with 1 and "Section".
                stringResource(R.string.acc_form_section_title, number, title)
            } ?: title,
            modifier = Modifier.padding(Dimens.spacingXS),
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Left
        )
    }
}

@Preview("Light Theme")
@Composable
private fun FormSectionTitlePreview() = AlloyPreviewTheme {
    FormSectionTitle(1, "Section")
}

@Preview("Light Theme")
@Composable
private fun FormSectionTitleNoNumberPreview() = AlloyPreviewTheme {
    FormSectionTitle(null, "No number")
}
