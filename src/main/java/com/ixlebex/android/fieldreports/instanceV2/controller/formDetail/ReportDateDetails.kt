package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.domain.helpers.Optional
import java.time.LocalDate

/**
 * Details for the Report Date.
 */
data class ReportDateDetails(
  val reportDate: Optional<LocalDate> = Optional.empty(),
  val isDraft: Boolean = false,
  val isEditable: Boolean = false
)
