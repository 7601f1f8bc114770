/*
 * Holds one composable lambda, stored once in an object field, that renders the text Sample
 * content.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyText

object `ComposableSingletons$FormQuestionContainerKt` {
    internal val lambda_1: @Composable () -> Unit = {
        AlloyText.AlloyTextView("Sample content")
    }
}
