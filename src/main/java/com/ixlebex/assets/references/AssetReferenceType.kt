/*
 * Enumerates the eight categories an asset reference can belong to.
 */
package com.ixlebex.assets.references

enum class AssetReferenceType {
  PHOTOS,
  FORMS,
  ISSUES,
  FILES,
  SHEETS,
  SUBMITTALS,
  SCHEDULE_ACTIVITIES,
  RFI,
}
