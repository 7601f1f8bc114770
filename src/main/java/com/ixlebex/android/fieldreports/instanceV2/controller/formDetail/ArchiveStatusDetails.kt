/*
 * Holds the archive status body text, which is null by default.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class ArchiveStatusDetails(
    val textBody: String? = null
)
