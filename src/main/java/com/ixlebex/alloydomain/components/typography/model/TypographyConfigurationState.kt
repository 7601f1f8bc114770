/*
 * Pairs a typography model with its configuration as one serializable state.
 */
package com.ixlebex.alloydomain.components.typography.model

import kotlinx.serialization.Serializable

@Serializable
data class TypographyConfigurationState(
  val model: TypographyModel,
  val configuration: TypographyConfiguration
) {
  companion object {
    /**
     * Built from defaults, so its configuration has empty lists and every index is -1.
     */
    val EMPTY: TypographyConfigurationState =
      TypographyConfigurationState(
        TypographyModel(),
        TypographyConfiguration()
      )
  }
}
