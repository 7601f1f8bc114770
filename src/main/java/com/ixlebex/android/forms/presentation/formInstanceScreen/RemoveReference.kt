/*
 * Renders a bold, alert-coloured "remove reference" label aligned to the trailing edge of its row.
 * Only form-level references get an enabled, clickable label. Two previews show the enabled and
 * disabled states.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

/**
 * The caller decides what removal does. This composable only forwards the click, and only when
 * isFormLevelReference is true.
 */
@Composable
internal fun RemoveReference(
    isFormLevelReference: Boolean,
    onRemoveReferenceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Arrangement.End places the label at the trailing edge of whatever width the caller's
    // modifier gives the row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Only form-level references can be removed, so only they are clickable
        AlloyText.AlloyTextView(
            text = stringResource(id = R.string.remove_reference),
            modifier = if (isFormLevelReference) Modifier.clickable { onRemoveReferenceClick() } else Modifier,
            enabled = isFormLevelReference,
            style = AlloyTextStyle.bodyBold,
            color = AlloyTextColor.alert
        )
    }
}

/**
 * Preview of the removable case, with the label enabled and clickable.
 */
@Composable
@Preview
private fun RemoveReferencePreview() {
    AlloyPreviewTheme {
        RemoveReference(
            isFormLevelReference = true,
            onRemoveReferenceClick = {}
        )
    }
}

/**
 * Preview of the non-form-level case: the label is disabled and has no click handler attached.
 */
@Composable
@Preview
private fun RemoveReferencePreview_FormItem() {
    AlloyPreviewTheme {
        RemoveReference(
            isFormLevelReference = false,
            onRemoveReferenceClick = {}
        )
    }
}
