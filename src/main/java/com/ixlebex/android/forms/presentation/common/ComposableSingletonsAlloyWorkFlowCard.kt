/*
 * Holds two composable lambdas stored once in object fields; lambda_2 shows an AlloyWorkflowCard
 * whose content calls lambda_1, rendering the text Test.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText

object `ComposableSingletons$AlloyWorkFlowCardKt` {
    internal val lambda_1: @Composable () -> Unit = {
        AlloyText.AlloyTextView("Test")
    }

    internal val lambda_2: @Composable () -> Unit = {
        AlloyWorkflowCard { lambda_1() }
    }
}
