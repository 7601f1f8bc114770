/*
 * Closed-status signatory fields, each a nullable string defaulting to null.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class StatusClosedSignatoryDetails(
        val username: String? = null,
        val dateAndTime: String? = null,
        val signature: String? = null
)
