/*
 * Serializable content of a table row: title text, optional secondary and tertiary text, and left
 * and right accessories.
 */
package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.Serializable

@Serializable
data class TableRowModel(
  val title: String = "",
  val secondaryText: String? = null,
  val tertiaryText: String? = null,
  val leftAccessory: TableRowLeftAccessory = TableRowLeftAccessory.None,
  val rightAccessory: TableRowRightAccessory = TableRowRightAccessory.None
) {

  companion object {
    /**
     * Shared all-defaults row: empty title, null texts, both accessories None.
     */
    val EMPTY: TableRowModel = TableRowModel()
  }

}
