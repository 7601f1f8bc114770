package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * Details for the Report ID section. Optional.
 */
data class ReportIdDetails(
  val reportId: String? = null
)
