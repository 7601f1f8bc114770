package com.ixlebex.alloydomain.components.typography.model

import com.ixlebex.alloydomain.shared.BaseText
import kotlinx.serialization.Serializable

/**
 * Color for text components; its variants represent the available text colors.
 *
 * @property name The name of the variant. E.g. Primary -> "Primary".
 */
@Serializable
sealed class TextColor(
  override val name: String
) : BaseText() {

  @Serializable
  data object Alert : TextColor("Alert")

  @Serializable
  data object Contrast : TextColor("Contrast")

  @Serializable
  data object Interactive : TextColor("Interactive")

  @Serializable
  data object Primary : TextColor("Primary")

  @Serializable
  data object Secondary : TextColor("Secondary")
}
