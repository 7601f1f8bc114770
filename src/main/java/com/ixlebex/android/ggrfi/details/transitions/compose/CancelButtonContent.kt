/*
 * Implements the composable lambda type so an instance can be passed to a slot parameter; clicking
 * writes false into a MutableState that the caller owns and reads to decide whether the alert is
 * shown.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

import com.ixlebex.android.ggrfi.R

/**
 * Flat cancel button that hides the delete alert.
 */
private class CancelButtonContent(
    private val showDeleteAlert: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered so recomposition keeps the same click lambda instead of allocating a new one
        // each time.
        val dismissDeleteAlert = remember {
            { showDeleteAlert.value = false }
        }
        val cancelString = stringResource(id = R.string.cancel)
        AlloyButton.AlloyButtonFlat(
            onClick = dismissDeleteAlert,
            text = cancelString,
            colors = AlloyButtonDefaultColors.textButtonColors(
                contentColor = AlloyTheme.colors.primaryVariant,
            ),
        )
    }
}
