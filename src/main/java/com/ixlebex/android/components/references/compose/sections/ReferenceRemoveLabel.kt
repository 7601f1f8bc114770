/*
 * Shows the localized "reference remove" string as an AlloyText inside a row, which gives it
 * access to the RowScope modifiers.
 */
package com.ixlebex.android.components.references.compose.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.android.components.R

@Composable
fun RowScope.ReferenceRemoveLabel() {
    AlloyText.AlloyTextView(
        text = stringResource(R.string.reference_remove)
    )
}
