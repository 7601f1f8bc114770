/*
 * Renders a flat text button labelled with the clear string, using the theme's primary variant
 * colour for normal and pressed content. Its click clears the official response, re-evaluates the
 * submission button and sets the shared delete-alert state to false so the alert closes.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.ggrfi.R

/**
 * Emits the clear button, which clears the official response and hides the delete alert.
 */
private class ClearButtonContent(
    private val transitionsMobius: AcsRfiMRTransitionsMobius,
    private val showDeleteAlert: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        AlloyButton.AlloyButtonFlat(
            {
                transitionsMobius.clearOfficialResponse()
                // Passes an empty string because the response was just cleared, so the button
                // state is worked out from that empty response.
                toggleTransitionSubmissionButton(transitionsMobius, "")
                showDeleteAlert.value = false
            },
            text = stringResource(R.string.clear),
            colors = AlloyButtonDefaultColors.textButtonColors(
                contentColor = AlloyTheme.colors.primaryVariant,
                pressedContentColor = AlloyTheme.colors.primaryVariant
            )
        )
    }
}
