/*
 * Shows an empty-state placeholder with a "no forms found" title and an empty-folder image, plus a
 * preview of it.
 */
package com.ixlebex.android.forms.presentation.formsBrowser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormsBrowserEmptyItem(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is passed straight through, so placement and size are decided where
    // the item is used.
    AlloyEmptyState.AlloyEmptyState(
        title = stringResource(R.string.acc_no_forms_found),
        modifier = modifier,
        image = painterResource(R.drawable.acc_form_empty_folder_template)
    )
}

@Composable
@Preview(showBackground = true)
private fun FormsBrowserEmptyItemPreview() =
    AlloyPreviewTheme {
        // Uses the default modifier inside AlloyPreviewTheme.
        FormsBrowserEmptyItem()
    }
