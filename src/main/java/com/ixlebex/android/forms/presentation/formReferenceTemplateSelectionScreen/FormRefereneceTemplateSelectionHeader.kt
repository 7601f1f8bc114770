/*
 * Draws a screen section header: a Row centers its content vertically and holds a full-width title
 * in h2 style and primary color. The title is padded by spacingM horizontally and spacingXS
 * vertically.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormReferenceTemplateSelectionHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to the Row, while the text gets its own padding and
    // fillMaxWidth, so outer sizing and inner spacing are set separately.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AlloyText.AlloyTextView(
            text = title,
            modifier = Modifier
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS)
                .fillMaxWidth(),
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.primary
        )
    }
}

/**
 * Renders the header with a sample title inside AlloyPreviewTheme, passing the default Modifier
 * explicitly.
 */
@Composable
private fun FormReferenceTemplateSelectionHeaderPreview() {
    AlloyPreviewTheme {
        FormReferenceTemplateSelectionHeader(title = "Section Header", modifier = Modifier)
    }
}
