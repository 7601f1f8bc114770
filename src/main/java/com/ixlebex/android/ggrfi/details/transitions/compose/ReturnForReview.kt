package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.ggrfi.R

/**
 * Heading for the return-to-reviewers dialog. The return-to-coordinator dialog also uses this
 * title resource.
 */
private val lambda1: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.return_to_reviewers_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Body text for this dialog, shown in body style under the h2 heading.
 */
private val lambda2: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.return_to_reviewers_dialog_text),
            style = AlloyTextStyle.body,
        )
    }
