/*
 * Serializable sheet guid and name; is3D defaults to false when omitted.
 */
package com.ixlebex.pgfoundation.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class SheetMetadata(
  val is3D: Boolean = false,
  val sheetGuid: String,
  val sheetName: String
)
