/*
 * Renders a single left-aligned text in h2 style and primary color, with its text taken from
 * R.string.acc_form_references. A preview shows it inside AlloyPreviewTheme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsReferencesTitle(modifier: Modifier = Modifier) {
    // The caller's modifier is passed through unchanged, so the parent decides size, padding and
    // placement. TextAlign.Left stays on the left even in right-to-left layouts, where
    // TextAlign.Start would flip.
    AlloyText.AlloyTextView(
        text = stringResource(id = R.string.acc_form_references),
        modifier = modifier,
        style = AlloyTextStyle.h2,
        color = AlloyTextColor.primary,
        textAlign = TextAlign.Left
    )
}

@Preview
@Composable
private fun FormDetailsReferencesTitlePreview() {
    // The preview uses the default Modifier, so the title appears at its natural size.
    AlloyPreviewTheme {
        FormDetailsReferencesTitle()
    }
}
