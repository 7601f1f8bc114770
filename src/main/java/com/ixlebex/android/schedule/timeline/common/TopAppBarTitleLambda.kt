/*
 * Builds a title slot that draws the given text as a full-width AlloyTextView in the h2 style.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle

internal fun TopAppBarTitle(title: String): @Composable () -> Unit {
    return {
        // fillMaxWidth makes the text take all the width its parent offers instead of only the
        // width of its content.
        AlloyText.AlloyTextView(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            style = AlloyTextStyle.h2
        )
    }
}
