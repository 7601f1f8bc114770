/*
 * Enumerates RFI categories keyed by display text, used both for serialization and report
 * filtering; value() maps the text back to a constant.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiCategory(val category: String) {
  @SerialName("Code Compliance")
  CODE_COMPLIANCE("Code Compliance"),
  @SerialName("Constructability")
  CONSTRUCTABILITY("Constructability"),
  @SerialName("Design Coordination")
  DESIGN_COORDINATION("Design Coordination"),
  @SerialName("Documentation Conflict")
  DOCUMENTATION_CONFLICT("Documentation Conflict"),
  @SerialName("Documentation Incomplete")
  DOCUMENTATION_INCOMPLETE("Documentation Incomplete"),
  @SerialName("Field condition")
  FIELD_CONDITION("Field condition"),
  @SerialName("Other")
  OTHER("Other"),
  UNSPECIFIED("Unspecified");

  /**
   * Same text as category, e.g. "Field condition" for FIELD_CONDITION.
   */
  val reportFilterValue: String = this.category

  companion object {
    fun values(): List<RfiCategory> {
      return entries.toList()
    }

    fun value(value: String): RfiCategory? {
      return entries.firstOrNull { it.category == value }
    }
  }
}
