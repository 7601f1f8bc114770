/*
 * Display state for the in-review hero status, hidden unless a caller sets isVisible.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class HeroStatusInReviewDetails(
    val isVisible: Boolean = false,
)
