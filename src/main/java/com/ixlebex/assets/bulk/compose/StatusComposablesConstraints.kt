/*
 * Bundles three Compose modifiers, for badge, label and check, into one value.
 */
package com.ixlebex.assets.bulk.compose

import androidx.compose.ui.Modifier

data class StatusComposablesConstraints(
  val badgeModifier: Modifier,
  val labelModifier: Modifier,
  val checkModifier: Modifier
)
