/*
 * Holds whether the in-review hero status item is visible; defaults to visible.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class HeroStatusActionableInReviewDetails(
    val isVisible: Boolean = true
)
