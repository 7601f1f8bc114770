/*
 * Renders FormQuestionsTab in the Compose preview with default RenderData and callbacks that
 * ignore every event.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun FormQuestionsTabDefaultPreview() {
    FormQuestionsTab(
        FormUiTestScreenViewModel.RenderData(),
        { _, _, _ -> },
        {}
    )
}
