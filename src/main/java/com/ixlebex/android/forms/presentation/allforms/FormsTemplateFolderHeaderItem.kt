/*
 * Renders a compact section header that shows the given text on a tertiary theme background color.
 * Two previews show it with a short title and with a long one.
 */
package com.ixlebex.android.forms.presentation.allforms

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.section.AlloySection
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormsTemplateFolderHeaderItem(
    headerText: String,
    modifier: Modifier = Modifier
) {
    // The background is applied after the caller's modifiers, so any padding the caller sets stays
    // outside the colored area.
    AlloySection.AlloySectionHeaderCompact(
        text = headerText,
        modifier = modifier.background(AlloyTheme.colors.tertiary_07_050)
    )
}


@Composable
@Preview(showSystemUi = true)
private fun PreviewFormsTemplateFolderHeaderItem() {
    AlloyPreviewTheme {
        FormsTemplateFolderHeaderItem(headerText = "Short Title")
    }
}

@Composable
@Preview(showSystemUi = true)
private fun PreviewFormsTemplateFolderHeaderItemLong() {
    AlloyPreviewTheme {
        // A long title shows how the compact header lays out text that may not fit on one line.
        FormsTemplateFolderHeaderItem(headerText = "This is a Pretty Long Title, For a Title, but Could it be Longer?")
    }
}
