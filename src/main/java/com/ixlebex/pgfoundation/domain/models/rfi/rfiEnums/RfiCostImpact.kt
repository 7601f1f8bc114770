/*
 * Enumerates RFI cost-impact answers by display text; value() reverses the mapping, and
 * reportFilterValue repeats the text.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiCostImpact(val costImpact: String) {
  @SerialName("Yes")
  YES("Yes"),
  @SerialName("No")
  NO("No"),
  @SerialName("Unknown")
  UNKNOWN("Unknown"),
  UNSPECIFIED("Unspecified");

  val reportFilterValue: String = this.costImpact

  companion object {
    fun values(): List<RfiCostImpact> {
      return entries.toList()
    }

    fun value(value: String): RfiCostImpact? {
      return entries.firstOrNull { it.costImpact == value }
    }
  }
}
