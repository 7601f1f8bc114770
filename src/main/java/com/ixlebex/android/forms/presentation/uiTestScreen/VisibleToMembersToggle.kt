/*
 * Switch listener that writes each Boolean it receives into the shared in-progress-or-review
 * state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

internal class VisibleToMembersToggle(
    private val isInProgressOrReview: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isInProgressOrReview.value = value
    }
}
