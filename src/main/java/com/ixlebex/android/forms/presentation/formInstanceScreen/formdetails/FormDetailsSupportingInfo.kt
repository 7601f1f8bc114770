/*
 * Shows a "supporting information" section for a form's details, with a headline title above the
 * body text. The body is passed to FormExpandableText with a three-line limit. Nothing is drawn
 * unless the text has non-whitespace content.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormExpandableText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsSupportingInfo(
    text: String,
    modifier: Modifier = Modifier
) {
    // Empty or whitespace-only text emits no composable at all, so the caller's modifier is never
    // applied and no lone title is left on screen.
    if (text.isNotBlank()) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = modifier
        ) {
            AlloyText.AlloyTextView(
                text = stringResource(R.string.acc_form_details_supporting_information_title),
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.secondary,
                textAlign = TextAlign.Left
            )
            FormExpandableText(text = text, maxLines = 3)
        }
    }
}

@Preview
@Composable
private fun FormDetailsSupportingInfoPreview() {
    AlloyPreviewTheme {
        // The sample text is non-blank, so the preview shows the full section instead of nothing.
        FormDetailsSupportingInfo("Supporting Information")
    }
}
