/*
 * Serializable, immutable text area description; the label, placeholder and required-label texts
 * are nullable.
 */
package com.ixlebex.alloydomain.components.textarea2.model

import kotlinx.serialization.Serializable

@Serializable
data class TextAreaModel(
  val text: String = "",
  val labelText: String? = null,
  val placeholderText: String? = null,
  val requiredLabelText: String? = null,
  val type: TextAreaType = TextAreaType.WithLabel,
  val style: TextAreaStyle = TextAreaStyle.Default,
  val enabled: Boolean = true) {

  companion object {
    /**
     * Shared all-defaults instance: empty text, enabled, no label, placeholder or required-label
     * text.
     */
    val EMPTY = TextAreaModel()
  }
}
