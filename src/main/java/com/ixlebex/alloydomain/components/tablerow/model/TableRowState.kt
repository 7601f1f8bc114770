/*
 * Serializable row state bundling content with its configuration.
 */
package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.Serializable

@Serializable
data class TableRowState(
  val model: TableRowModel,
  val configuration: TableRowConfiguration
) {

  companion object {
    /**
     * Holds a fresh default model, equal by value to TableRowModel.EMPTY.
     */
    val EMPTY: TableRowState = TableRowState(model = TableRowModel(), configuration = TableRowConfiguration())
  }

}
