/*
 * Bundles a text area model and its configuration into one serializable state, each with a
 * default.
 */
package com.ixlebex.alloydomain.components.textarea2.model

import kotlinx.serialization.Serializable

@Serializable
data class TextAreaConfigurationState(
  val model: TextAreaModel = TextAreaModel.EMPTY,
  val configuration: TextAreaConfiguration = TextAreaConfiguration())
