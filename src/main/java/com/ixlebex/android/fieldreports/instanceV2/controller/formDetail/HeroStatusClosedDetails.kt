/*
 * Display state for the closed hero status: shown by default, with optional body text.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class HeroStatusClosedDetails(
    val isVisible: Boolean = true,
    val textBody: String? = null,
)
