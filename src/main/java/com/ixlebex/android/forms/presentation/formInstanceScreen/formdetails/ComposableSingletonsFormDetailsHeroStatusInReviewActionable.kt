/*
 * Holds one fixed composable lambda rendering FormDetailsHeroStatusInReviewActionable with both
 * click callbacks doing nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FormDetailsHeroStatusInReviewActiononableKt` {

	internal val lambda_1: @Composable () -> Unit = { FormDetailsHeroStatusInReviewActionable(onActOnApprovalClick = { Unit }, onViewFieldResponsesClick = { Unit }) }
}
