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
 * Heading for the clear-response dialog. The submit-official-response dialog uses the same title
 * resource, so editing that string changes both.
 */
private val lambda2: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Body text for the clear-response dialog. It shares its string resource with the
 * submit-official-response dialog.
 */
private val lambda3: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.clear_response_dialog_body),
            style = AlloyTextStyle.body,
        )
    }
