/*
 * Location header state; by default there is no location, and the header is not a draft, not
 * unified and not editable.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class LocationDetails(
    val location: String? = null,
    val isDraft: Boolean = false,
    val isAcsUnified: Boolean = false,
    val isEditable: Boolean = false
)
