/*
 * Holds two fixed composable lambdas rendering FormDetailsHeroStatusClosed, one with a signer name
 * and a timestamp, and one with both values null.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import java.time.LocalDateTime

internal object `ComposableSingletons$FormDetailsHeroStatusClosedKt` {

	internal val lambda_1: @Composable () -> Unit = { FormDetailsHeroStatusClosed(signedBy = "John Doe", signedAt = LocalDateTime.of(2021, 1, 1, 12, 47)) }

	internal val lambda_2: @Composable () -> Unit = { FormDetailsHeroStatusClosed(signedBy = null, signedAt = null) }
}
