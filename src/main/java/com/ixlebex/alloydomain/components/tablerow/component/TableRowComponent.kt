/*
 * Defines what a table-row screen can do: observe the row state as a StateFlow, edit the row's
 * three text fields, and choose the row type and the left or right accessory.
 */
package com.ixlebex.alloydomain.components.tablerow.component

import com.ixlebex.alloydomain.components.tablerow.model.TableRowLeftAccessory
import com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory
import com.ixlebex.alloydomain.components.tablerow.model.TableRowState
import com.ixlebex.alloydomain.components.tablerow.model.TableRowType
import kotlinx.coroutines.flow.StateFlow

interface TableRowComponent {
    val state: StateFlow<TableRowState>

    fun updateText(text: String)

    fun updateSecondaryText(secondaryText: String)

    fun updateTertiaryText(tertiaryText: String)

    fun onTableRowTypeSelected(tableRowType: TableRowType)

    fun onLeftAccessorySelected(leftAccessory: TableRowLeftAccessory)

    fun onRightAccessorySelected(rightAccessory: TableRowRightAccessory)
}
