/*
 * Supplies the starting state for the table row component: the EMPTY TableRowModel paired with a
 * configuration that lists three row types, six left accessories and fourteen right accessories.
 * initalState is the entry point; reading it reads tableRowConfiguration, which in turn reads the
 * three list properties. Every property has a custom getter and no backing field, so each read
 * builds new lists and new objects.
 */
package com.ixlebex.alloydomain.datasources.tablerow

import com.ixlebex.alloydomain.components.tablerow.model.TableRowConfiguration
import com.ixlebex.alloydomain.components.tablerow.model.TableRowLeftAccessory
import com.ixlebex.alloydomain.components.tablerow.model.TableRowModel
import com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory
import com.ixlebex.alloydomain.components.tablerow.model.TableRowState
import com.ixlebex.alloydomain.components.tablerow.model.TableRowType

object TableRowDataSource {
    /**
     * Because these are getters, it does not matter that tableRowConfiguration is declared above
     * the lists it reads; turned into plain initialized vals in this order, it would be built
     * while those lists were still unset.
     */
    private val tableRowConfiguration: TableRowConfiguration
        get() {
            return TableRowConfiguration(
                tableRowTypes = tableRowTypes,
                leftAccessoryTypes = leftAccessories,
                rightAccessoryTypes = rightAccessories,
            )
        }

    private val tableRowTypes: List<TableRowType>
        get() {
            return listOf(
                TableRowType.SingleRow,
                TableRowType.TwoRows,
                TableRowType.ThreeRows,
            )
        }

    private val leftAccessories: List<TableRowLeftAccessory>
        get() {
            return listOf(
                TableRowLeftAccessory.None,
                TableRowLeftAccessory.Avatar,
                TableRowLeftAccessory.Checkbox,
                TableRowLeftAccessory.Icon,
                TableRowLeftAccessory.Image,
                TableRowLeftAccessory.Radio,
            )
        }

    private val rightAccessories: List<TableRowRightAccessory>
        get() {
            return listOf(
                TableRowRightAccessory.None,
                TableRowRightAccessory.BadgeOutline,
                TableRowRightAccessory.BadgeSubStatus,
                TableRowRightAccessory.BadgeDisclosure,
                TableRowRightAccessory.ButtonFlat,
                TableRowRightAccessory.ButtonLink,
                TableRowRightAccessory.ButtonOutline,
                TableRowRightAccessory.Date,
                TableRowRightAccessory.Disclosure,
                TableRowRightAccessory.Icon,
                TableRowRightAccessory.Label,
                TableRowRightAccessory.LabelDisclosure,
                TableRowRightAccessory.MetaIcons,
                TableRowRightAccessory.Switch,
            )
        }

    /**
     * Each read builds a new TableRowState and configuration; only TableRowModel.EMPTY is shared
     * between reads.
     */
    internal val initalState: TableRowState
        get() {
            return TableRowState(
                model = TableRowModel.EMPTY,
                configuration = tableRowConfiguration,
            )
        }
}
