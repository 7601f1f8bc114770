package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import java.time.LocalDate

internal object `ComposableSingletons$FormDetailsFormDateKt` {

	/**
	 * Covers the no-date case; both callbacks discard their input, and the flag is false.
	 */
	internal val lambda_1: @Composable () -> Unit = { FormDetailsFormDate(state = FormDetailsFormDateState(null, { _ -> Unit }, { Unit }, false)) }

	internal val lambda_2: @Composable () -> Unit = { FormDetailsFormDate(state = FormDetailsFormDateState(LocalDate.of(2021, 1, 15), { _ -> Unit }, { Unit }, false)) }
}
