/*
 * Keeps four composable lambdas, each rendering one FormsFilterSelectItem with a fixed sample
 * label, and a fifth that places all four in a LazyColumn. Only the second is marked isSelected,
 * and only the fourth sets showDividerBelow. The other flags are left at their defaults. Because
 * the fields are mutable JVM fields, any lambda can be read or swapped directly.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsFormsFilterSelectItemKt {
    @JvmField
    internal var lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectItem(
                labelText = "Daily Report",
            )
        }

    @JvmField
    internal var lambda_2: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectItem(
                labelText = "A Different Report",
                isSelected = true,
            )
        }

    @JvmField
    internal var lambda_3: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectItem(
                labelText = "Time Sheet",
            )
        }

    @JvmField
    internal var lambda_4: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectItem(
                labelText = "Bob Loblaw",
                showDividerBelow = true,
            )
        }

    @JvmField
    internal var lambda_5: @Composable () -> Unit =
        {
            LazyColumn {
                // Each field is read when the list content runs, and no keys are given, so rows
                // are identified by position.
                item(content = lambda_1)
                item(content = lambda_2)
                item(content = lambda_3)
                item(content = lambda_4)
            }
        }
}
