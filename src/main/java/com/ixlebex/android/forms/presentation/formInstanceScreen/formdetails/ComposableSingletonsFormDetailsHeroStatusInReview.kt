/*
 * Holds two composable lambdas: one calls FormDetailsHeroStatusInReviewPreview, the other calls
 * FormDetailsHeroStatusInReview with no arguments.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

internal val formDetailsHeroStatusInReviewLambda1: @Composable () -> Unit = { FormDetailsHeroStatusInReviewPreview() }

internal val formDetailsHeroStatusInReviewLambda2: @Composable () -> Unit = { FormDetailsHeroStatusInReview() }
