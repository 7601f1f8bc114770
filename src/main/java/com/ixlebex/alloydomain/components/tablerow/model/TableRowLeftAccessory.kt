package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.Serializable

/**
 * Semantic model of TableRow left accessory options.
 */
@Serializable
sealed class TableRowLeftAccessory {

  /** No accessory. */
  @Serializable
  data object None : TableRowLeftAccessory()

  /** Leading avatar. */
  @Serializable
  data object Avatar : TableRowLeftAccessory()

  /** Leading checkbox. */
  @Serializable
  data object Checkbox : TableRowLeftAccessory()

  /** Leading icon. */
  @Serializable
  data object Icon : TableRowLeftAccessory()

  /** Leading image. */
  @Serializable
  data object Image : TableRowLeftAccessory()

  /** Leading radio button. */
  @Serializable
  data object Radio : TableRowLeftAccessory()
}
