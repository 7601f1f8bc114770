/*
 * Shows a form instance's status as a caption label stacked above a colored badge. The badge's
 * text and color both come from the FormInstanceStatus extensions getDisplayText and
 * getBadgeColor, so a status's wording or color is changed there, not here. The preview gets its
 * statuses from FormDetailsStatusPreviewParameterProvider, so it renders one variant per value.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getBadgeColor
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

@Composable
fun FormDetailsStatus(
    status: FormInstanceStatus,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
    ) {
        // The label is always the fixed R.string.status text. Only the badge below it changes with
        // status.
        AlloyText.AlloyTextView(
            text = stringResource(id = R.string.status),
            style = AlloyTextStyle.caption,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Left
        )
        // Column puts the badge directly under the label, and no spacing is added between them
        // here.
        AlloyBadge.AlloyBadgeLine(
            text = status.getDisplayText(),
            color = status.getBadgeColor())
    }
}

@Preview
@Composable
private fun FormDetailsStatusPreview(
    @PreviewParameter(FormDetailsStatusPreviewParameterProvider::class)
    status: FormInstanceStatus
) {
    AlloyPreviewTheme {
        FormDetailsStatus(status)
    }
}
