/*
 * Stores four fixed composable lambdas, each drawing one FormFilterLocationItem with a sample
 * label, and a fifth that stacks them in a LazyColumn. Only the second passes isSelected = true,
 * and only the fourth passes showDividerBelow = true; the rest use the defaults. The fields are
 * mutable JVM fields, so callers can read or replace a lambda directly.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsFormFilterLocationItemKt {
    @JvmField
    internal var lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            FormFilterLocationItem(
                labelText = "Daily Report",
            )
        }

    @JvmField
    internal var lambda_2: @Composable LazyItemScope.() -> Unit =
        {
            FormFilterLocationItem(
                labelText = "A Different Report",
                isSelected = true,
            )
        }

    @JvmField
    internal var lambda_3: @Composable LazyItemScope.() -> Unit =
        {
            FormFilterLocationItem(
                labelText = "Time Sheet",
            )
        }

    @JvmField
    internal var lambda_4: @Composable LazyItemScope.() -> Unit =
        {
            FormFilterLocationItem(
                labelText = "Bob Loblaw",
                showDividerBelow = true,
            )
        }

    @JvmField
    internal var lambda_5: @Composable () -> Unit =
        {
            LazyColumn {
                // Added without keys, so LazyColumn tracks these rows by their index order.
                item(content = lambda_1)
                item(content = lambda_2)
                item(content = lambda_3)
                item(content = lambda_4)
            }
        }
}
