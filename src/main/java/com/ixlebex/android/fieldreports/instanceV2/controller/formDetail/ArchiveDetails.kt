/*
 * Holds whether the archive detail is visible; it is hidden by default.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class ArchiveDetails(
    val isVisible: Boolean = false
)
