/*
 * Gives the localised header text for a form assignee kind, reading string resources inside
 * composition.
 */
package com.ixlebex.android.forms.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

@Composable
internal fun FormAssigneeType.getDisplayText(): String =
    when (this) {
        FormAssigneeType.USER -> stringResource(id = R.string.user_header_members)
        FormAssigneeType.ROLE -> stringResource(id = R.string.user_header_roles)
        // Any assignee type besides these three falls to the else branch and gets no header text.
        FormAssigneeType.COMPANY -> stringResource(id = R.string.user_header_companies)
        else -> ""
    }
