/*
 * Holds the one flag that picks the title row's header string.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class DetailsTitle(
    val isAcsUnifed: Boolean = false
)
