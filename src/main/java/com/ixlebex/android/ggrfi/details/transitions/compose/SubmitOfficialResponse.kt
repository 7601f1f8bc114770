package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.ggrfi.R

// Dropdown row for an official response status
private val lambda1: @Composable (Int, RfiOfficialResponseStatusDropdownField, AlloyStateColors) -> Unit =
    { _: Int, item: RfiOfficialResponseStatusDropdownField, _: AlloyStateColors ->
        AlloyText.AlloyTextView(
            item.text ?: "",
            Modifier.padding(bottom = Dimens.spacingXXS),
            style = AlloyTextStyle.body,
        )
    }

/**
 * Uses the same clear-response title resource as the close-and-distribute dialog, so editing it
 * changes both.
 */
private val lambda2: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Body text shares its resource with the close-and-distribute dialog, so both dialogs show the
 * same wording.
 */
private val lambda3: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_body),
            style = AlloyTextStyle.body,
        )
    }
