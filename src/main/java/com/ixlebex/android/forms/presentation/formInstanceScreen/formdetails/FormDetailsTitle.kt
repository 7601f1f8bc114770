/*
 * Renders the form details heading as a single AlloyText view using a string resource, the h2
 * style and the primary colour. It also adds a preview wrapped in AlloyPreviewTheme.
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

/**
 * Takes no text parameter, so the heading is fixed to the string resource and varies only with the
 * locale.
 */
@Composable
fun FormDetailsTitle(modifier: Modifier = Modifier) {
    // TextAlign.Left is absolute, so the heading stays left-aligned even in right-to-left layouts,
    // unlike TextAlign.Start.
    AlloyText.AlloyTextView(
        text = stringResource(id = R.string.acc_form_details_title),
        modifier = modifier,
        style = AlloyTextStyle.h2,
        color = AlloyTextColor.primary,
        textAlign = TextAlign.Left,
    )
}

@Preview
@Composable
private fun FormDetailsTitlePreview() {
    AlloyPreviewTheme {
        FormDetailsTitle()
    }
}
