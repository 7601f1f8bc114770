/*
 * Immutable state holding the supporting information text, empty by default.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class SupportInfoDetails(
        val info: String = ""
)
