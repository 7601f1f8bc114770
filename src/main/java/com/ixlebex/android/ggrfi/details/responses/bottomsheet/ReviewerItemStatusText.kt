/*
 * Renders a reviewer response's status as a composable slot that is given a dropdown field and
 * state colors.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.ggrfi.details.transitions.compose.DropdownField

internal class ReviewerItemStatusText(
    private val item: AcsRfiNavigationViewModel.ReviewersResponseData
) : @Composable (
        DropdownField,
        AlloyStateColors
    ) -> Unit {
    @Composable
    override fun invoke(p1: DropdownField, p2: AlloyStateColors) {
        // Body-style text with extra-small spacing below it.
        AlloyText.AlloyTextView(
            text = item.responseType.status,
            modifier = Modifier.padding(bottom = Dimens.spacingXXS),
            style = AlloyTextStyle.body
        )
    }
}
