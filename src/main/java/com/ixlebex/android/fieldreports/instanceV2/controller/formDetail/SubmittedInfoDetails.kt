package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * Details for the "submitted by / submitted on" section: a header and a value for each line, and
 * whether the section is shown. Hidden with empty texts until the first SetSubmittedDetails.
 */
data class SubmittedInfoDetails(
    val submittedByHeader: String = "",
    val submittedByValue: String = "",
    val submittedAtHeader: String = "",
    val submittedAtValue: String = "",
    val isVisible: Boolean = false
)
