/*
 * Holds two fixed composable lambdas that render ReviewWorkflowBar with a first argument of 0 or 4
 * and empty callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar

import androidx.compose.runtime.Composable

object ComposableSingletonsReviewWorkflowBar {
    internal val lambda_1: @Composable () -> Unit = { ReviewWorkflowBar(0, { }, { }) }
    internal val lambda_2: @Composable () -> Unit = { ReviewWorkflowBar(4, { }, { }) }
}
