/*
 * Status values that project selection gets from a subscription state.
 */
package com.ixlebex.pgfoundation.feature.admin.models.subscription

enum class ProjectSelectionStatus {
  ACTIVE,
  SHEET_LIMIT_EXCEEDED,
  EXPIRED,
  UNKNOWN
}
