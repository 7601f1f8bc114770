package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.ggrfi.R

/**
 * This reuses the return-to-reviewers title resource, so editing that string also changes this
 * heading.
 */
private val lambda1: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.return_to_reviewers_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Unlike the shared title, this body text is specific to returning to the coordinator.
 */
private val lambda2: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.return_to_coordinator_dialog_text),
            style = AlloyTextStyle.body,
        )
    }
