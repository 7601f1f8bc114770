/*
 * Draws the visible-to-members row with horizontal padding, passing the current
 * in-progress-or-review flag, a fixed second argument of 12 and the click callback.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsVisibleToMembers

@Composable
internal fun VisibleToMembersContent(
    onVisibleToMembersClick: () -> Unit,
    isInProgressOrReview: MutableState<Boolean>,
) {
    // Reading the state value here makes the row recompose when the flag is toggled.
    FormDetailsVisibleToMembers(
        isInProgressOrReview.value,
        12,
        onVisibleToMembersClick,
        Modifier.padding(horizontal = Dimens.spacingM)
    )
}
