/*
 * Keeps four composable lambdas, each drawing FormsFilterSelectStatusItem for one
 * FormInstanceStatus, and a fifth that lays all four out in a LazyColumn. The order is
 * IN_PROGRESS, IN_REVIEW, CLOSED, ARCHIVED. Only IN_REVIEW is marked selected, and only ARCHIVED
 * passes showDividerBelow = true. Rows take a status value instead of label text.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsFormsFilterSelectStatusItemKt {
    @JvmField
    internal var lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectStatusItem(
                status =
                    FormInstanceStatus.IN_PROGRESS,
            )
        }

    @JvmField
    internal var lambda_2: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectStatusItem(
                status =
                    FormInstanceStatus.IN_REVIEW,
                isSelected = true,
            )
        }

    @JvmField
    internal var lambda_3: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectStatusItem(
                status =
                    FormInstanceStatus.CLOSED,
            )
        }

    @JvmField
    internal var lambda_4: @Composable LazyItemScope.() -> Unit =
        {
            FormsFilterSelectStatusItem(
                status =
                    FormInstanceStatus.ARCHIVED,
                showDividerBelow = true,
            )
        }

    @JvmField
    internal var lambda_5: @Composable () -> Unit =
        {
            LazyColumn {
                // Each item reads the field's current lambda when the list content runs, and
                // without keys the four rows are tracked by position.
                item(content = lambda_1)
                item(content = lambda_2)
                item(content = lambda_3)
                item(content = lambda_4)
            }
        }
}
