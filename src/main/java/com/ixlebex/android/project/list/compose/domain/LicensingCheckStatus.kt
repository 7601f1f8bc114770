/*
 * The coarse states that a project license check can report.
 */
package com.ixlebex.android.project.list.compose.domain

enum class LicensingCheckStatus {
  IN_PROGRESS,
  COMPLETED,
  FAILED
}
