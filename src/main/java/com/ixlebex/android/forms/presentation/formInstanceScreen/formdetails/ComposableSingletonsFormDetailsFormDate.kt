/*
 * Keeps two composable lambdas that call FormDetailsFormDate with a FormDetailsFormDateState. That
 * state holds a fixed LocalDate and callbacks that ignore their arguments.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import java.time.LocalDate

object `ComposableSingletons$FormDetailsFormDateKt` {

internal val lambda_1: @Composable () -> Unit = { FormDetailsFormDate(
    value = FormDetailsFormDateState(
        initDate = LocalDate.of(2021, 1, 15),
        getDatePickerDialog = { _, _, _ -> },
        onDateSelected = {},
        enabled = true,
    )
    ) }

/**
 * Matches lambda_1 except that enabled is false, so only that flag differs between the two.
 */
internal val lambda_2: @Composable () -> Unit = { FormDetailsFormDate(
    value = FormDetailsFormDateState(
        initDate = LocalDate.of(2021, 1, 15),
        getDatePickerDialog = { _, _, _ -> },
        onDateSelected = {},
        enabled = false,
    )
    ) }
}
