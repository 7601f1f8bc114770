/*
 * Models the typed fields of an annotation stamp as a sealed hierarchy for kotlinx.serialization,
 * with each subclass written under its SerialName as the type tag. Equality and hashing use only
 * the concrete class and name, so values, display names and options never affect them. The
 * companion holds lazily built standard fields.
 */
package com.ixlebex.av2foundation.annotations.stamps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class Field {

  abstract val name: String
  abstract val displayName: String

  @Serializable
  @SerialName("static_text")
  data class StaticText(
      override val name: String,
      @SerialName("display_name")
      override val displayName: String = name,
      val value: String = ""
  ) : Field()

  @Serializable
  @SerialName("filled_text")
  data class FreeformText(
      override val name: String,
      @SerialName("display_name")
      override val displayName: String = name,
      val value: Array<String>? = null
  ) : Field()

  @Serializable
  @SerialName("multiple_choice")
  data class MultipleChoice(
      override val name: String,
      @SerialName("display_name")
      override val displayName: String = name,
      val options: List<MultiChoiceValue>,
      val selectedOption: Int? = null
  ) : Field() {

    /**
     * Not serialized; built once on first read from the value string of each option, in list
     * order.
     */
    @Transient
    val optionsArray: Array<String> by lazy { options.map { it.value }.toTypedArray() }

    /**
     * Wraps each plain string in a MultiChoiceValue, leaving selectedOption null.
     */
    constructor(name: String, displayName: String, options: Array<String>) : this(name, displayName, options.map { MultiChoiceValue(it) })
  }

  @Serializable
  @SerialName("auto_populated_text")
  data class AutoPopulated(
      override val name: String,
      @SerialName("display_name")
      override val displayName: String = name
  ) : Field()

  /**
   * Because this is final, the subclasses' data-class equality is not generated, so two
   * FreeformText named "comments" with different values are still equal.
   */
  final override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is Field) return false
    /**
     * Keeps fields of different subclasses apart even when they share a name, such as a StaticText
     * and an AutoPopulated both named "x".
     */
    if (other::class.java != this::class.java) return false
    return this.name == other.name
  }

  final override fun hashCode(): Int {
    // Fields that are equal share class and name, so they always get the same hash.
    return this::class.simpleName.hashCode() + name.hashCode()
  }

  companion object {
    val STAMP_TITLE: StaticText by lazy { StaticText(name = "stamp_title", displayName = "New Stamp") }
    val COMPANY_NAME: AutoPopulated by lazy { AutoPopulated(name = "company_name", displayName = "Company Name") }
    /**
     * Uses the string-array constructor, giving three options with none selected.
     */
    val APPROVAL_STATUS: MultipleChoice by lazy { MultipleChoice(name = "approval_status", displayName = "Approval Status", options = arrayOf("Approved", "Approved w/ Comments", "Rejected")) }
    val APPROVER_AND_TIMESTAMP: AutoPopulated by lazy { AutoPopulated(name = "approver_and_timestamp", displayName = "Approver with Timestamp") }
    val COMMENTS: FreeformText by lazy { FreeformText(name = "comments", displayName = "Comments") }
    val LEGAL_DISCLOSURE: FreeformText by lazy { FreeformText(name = "legal_disclosure", displayName = "Legal Disclosure") }
  }
}
