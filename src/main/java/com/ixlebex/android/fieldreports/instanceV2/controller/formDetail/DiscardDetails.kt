/*
 * Carries a visibility flag and a user count, false and zero by default.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class DiscardDetails(
    val isVisible: Boolean = false,
    val userCount: Int = 0
)
