/*
 * Holds a location's id and name, either of which may be null.
 */
package com.ixlebex.android.components.acsRfis

data class DomainLocation(
  val locationId: String?,
  val locationName: String?
)
