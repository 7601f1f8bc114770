/*
 * Stacks a bold title over a horizontal divider in a full-width column; the title and the divider
 * share the same spacingM side inset, so the text and the line start at the same edge.
 */
package com.ixlebex.android.issues.utils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Section header of the types and templates lists, laid out like the rows below it.
 */
@Composable
fun HeaderItem(title: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only the title gets the spacingS vertical padding, so the divider sits right below its
        // bottom padding.
        AlloyText.AlloyTextView(
            title,
            modifier = Modifier.padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingS),
            style = AlloyTextStyle.bodyBold,
        )
        AlloyDivider.AlloyHorizontalDivider(
            modifier = Modifier.padding(horizontal = Dimens.spacingM),
        )
    }
}
