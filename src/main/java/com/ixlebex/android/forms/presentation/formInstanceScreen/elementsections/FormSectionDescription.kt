/*
 * Shows a form section's description by handing its text and modifier unchanged to
 * FormExpandableText, with a light and dark preview of one sample line.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.ixlebex.android.forms.presentation.common.FormExpandableText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormSectionDescription(text: String, modifier: Modifier = Modifier) {
    // Adds no styling or state of its own.
    FormExpandableText(text = text, modifier = modifier)
}

@PreviewLightDark
@Composable
private fun FormSectionDescriptionPreview() {
    AlloyPreviewTheme {
        FormSectionDescription(text = "Dining Table (BY CLIENT/NOT IN CONTRACT)")
    }
}
