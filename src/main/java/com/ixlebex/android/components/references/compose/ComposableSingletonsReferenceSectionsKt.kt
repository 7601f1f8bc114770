/*
 * Holds a composable lambda that stacks the given strings from top to bottom, aligned to the
 * start, with one AlloyText view per string in list order.
 */
package com.ixlebex.android.components.references.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.ixlebex.alloy.compose.widget.text.AlloyText

// Lists each item as a text row.
internal val referenceItemsColumn: @Composable (List<String>) -> Unit = { items ->

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list gives an empty Column, and duplicate strings each get their own row.
        for (item in items) {
            AlloyText.AlloyTextView(item)
        }
    }
}
