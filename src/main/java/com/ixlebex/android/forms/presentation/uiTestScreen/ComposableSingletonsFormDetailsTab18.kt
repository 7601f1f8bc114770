/*
 * Renders a catalogue entry that previews the form details top bar inside a UiTestContainer, with
 * one toggle that switches the bar between its normal and unread-comments states.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBar
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBarState
import kotlinx.collections.immutable.toImmutableList

/**
 * The flag starts false and is remembered, so it survives recomposition but resets once this lazy
 * item leaves composition.
 */
internal val ComposableSingletonsFormDetailsTab18: @Composable LazyItemScope.() -> Unit = {
    var hasUnreadComments by remember { mutableStateOf(false) }

    UiTestContainer(
        title = "Form Details Top Bar",
        toggles = listOf(
            UiTestContainerToggle(text = "Unread Comments", isOn = hasUnreadComments) {
                hasUnreadComments = it
            }
        ).toImmutableList()
    ) {
        // The toggle's state write recomposes this block, which rebuilds the bar state with the
        // new flag; every click callback is a no-op.
        FormDetailsTopBar(
            formDetailsTopBarState = FormDetailsTopBarState(
                hasUnreadComments,
                onBackClick = {},
                onCommentsClick = {},
                onMarkUpMetricsClick = {},
                onEditMarkUpsClick = {}
            )
        )
    }
}
