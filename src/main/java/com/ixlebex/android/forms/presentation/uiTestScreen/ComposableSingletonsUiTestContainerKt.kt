/*
 * Holds two parameterless composable lambdas: lambda_1 shows placeholder text, and lambda_2
 * renders a UiTestContainer with fixed sample values and lambda_1 as its content. lambda_2 reads
 * lambda_1 only when its body runs, which is after the object has finished initializing both
 * fields.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ixlebex.alloy.compose.widget.text.AlloyText
import kotlinx.collections.immutable.toImmutableList

object `ComposableSingletons$UiTestContainerKt` {
    // <editor-fold: "Composable Singleton Lambdas" collapsed="5">

    internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1569607803,
        false
    ) @Composable {
        AlloyText.AlloyTextView(
            text = "This is where the UI component would go"
        )
    }

    /**
     * The cast from the stored Function2 to a composable function type cannot be checked at
     * runtime, and this annotation silences that warning.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1004376036,
        false
    ) @Composable {
        // If selectedDropdownOption is read as a zero-based index into dropdownOptions, 1 picks
        // "Option 2". Both toggles pass empty onToggle handlers, so nothing outside
        // UiTestContainer changes when they fire.
        UiTestContainer(
            title = "Test Component Title",
            description = "Some text that describes the component or provides extra information",
            toggles = listOf(
                UiTestContainerToggle(
                    text = "Toggle 1",
                    isEnabled = true,
                    onToggle = {  }
                ),
                UiTestContainerToggle(
                    text = "Toggle 2",
                    isEnabled = false,
                    onToggle = {  }
                )
            ).toImmutableList(),
            dropdownOptions = listOf(
                "Option 1",
                "Option 2",
                "Option 3"
            ).toImmutableList(),
            selectedDropdownOption = 1,
            // the singleton holds the lowered form of a composable () -> Unit
            content = lambda_1 as @Composable () -> Unit
        )
    }

    // </editor-fold: "Composable Singleton Lambdas">
}
