/*
 * Places the visible-to-members row in a test container with one switch for the
 * in-progress-or-review flag. The switch's remembered listener and the content share one
 * MutableState, so toggling redraws the row; only the click callback comes from the caller.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun LazyItemScope.VisibleToMembersItem(
    onVisibleToMembersClick: () -> Unit,
) {
    // Shared by the toggle and the content so that toggling updates the preview
    val isInProgressOrReview = remember { mutableStateOf(false) }
    // Unlike the editable flags in the other items, this flag starts false, so the row first
    // renders as not in progress or review.
    UiTestContainer(
        name = "Form Details Visible to Members",
        toggles = listOf(
            UiTestContainerToggle(
                label = "In Progress or Review",
                value = isInProgressOrReview.value,
                onValueChanged = remember {
                    VisibleToMembersToggle(
                        isInProgressOrReview = isInProgressOrReview
                    )
                }
            )
        ).toImmutableList(),
        content = {
            VisibleToMembersContent(
                onVisibleToMembersClick = onVisibleToMembersClick,
                isInProgressOrReview = isInProgressOrReview
            )
        }
    )
}
