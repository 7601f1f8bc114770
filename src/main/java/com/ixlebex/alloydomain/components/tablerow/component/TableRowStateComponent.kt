/*
 * Implements the table-row contract by passing every call to a Handler kept in the Decompose
 * instance keeper, so the state is kept for as long as the keeper holds the handler. The handler
 * starts from TableRowDataSource.initalState and runs its model once through the mapper. After
 * that, each method rewrites the state through setState using copies of model and configuration.
 * Selections also record where the chosen item sits in the matching configuration list.
 */
package com.ixlebex.alloydomain.components.tablerow.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.alloydomain.components.tablerow.model.TableRowLeftAccessory
import com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory
import com.ixlebex.alloydomain.components.tablerow.model.TableRowState
import com.ixlebex.alloydomain.components.tablerow.model.TableRowType
import com.ixlebex.alloydomain.datasources.tablerow.TableRowDataSource
import com.ixlebex.alloydomain.mappers.TableRowMapper
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import kotlinx.coroutines.flow.StateFlow

class TableRowStateComponent(
    componentContext: ComponentContext,
    tableRowMapper: TableRowMapper
) : TableRowComponent, ComponentContext by componentContext {

    /**
     * getOrCreate builds a Handler only when none is stored under KEY. Later, the stored handler
     * is reused along with the mapper it was first given, and the tableRowMapper argument passed
     * then is ignored.
     */
    private val handler: Handler =
        instanceKeeper.getOrCreate(KEY) {
            Handler(
                TableRowDataSource.initalState,
                tableRowMapper
            )
        }

    /**
     * This must stay below handler. Kotlin initializes properties in declaration order, so reading
     * handler.state any earlier would find handler not yet set.
     */
    override val state: StateFlow<TableRowState> = handler.state

    override fun updateText(text: String) {
        handler.updateText(text)
    }

    override fun updateSecondaryText(secondaryText: String) {
        handler.updateSecondaryText(secondaryText)
    }

    override fun updateTertiaryText(tertiaryText: String) {
        handler.updateTertiaryText(tertiaryText)
    }

    override fun onTableRowTypeSelected(tableRowType: TableRowType) {
        handler.onTableRowTypeSelected(tableRowType)
    }

    override fun onLeftAccessorySelected(leftAccessory: TableRowLeftAccessory) {
        handler.onLeftAccessorySelected(leftAccessory)
    }

    override fun onRightAccessorySelected(rightAccessory: TableRowRightAccessory) {
        handler.onRightAccessorySelected(rightAccessory)
    }

    /**
     * Owns the row state. Every change is a setState lambda whose receiver is the current state,
     * and each lambda builds a modified copy of that state.
     */
    internal class Handler(
        initialState: TableRowState,
        private val tableRowMapper: TableRowMapper
    ) : ComponentStateBaseHandler<TableRowState, HandlerEvent>(initialState) {

        init {
            // The initial model is mapped once, before the state update is queued
            val mappedModel = tableRowMapper.mapModel(initialState.model)
            // Only model is replaced here, so configuration keeps the value it had in the initial
            // state.
            setState {
                copy(
                    model = mappedModel
                )
            }
        }

        /**
         * Sets only the title. The other model fields and the whole configuration stay as they
         * were.
         */
        fun updateText(text: String) {
            setState {
                copy(
                    model = model.copy(
                        title = text
                    )
                )
            }
        }

        fun updateSecondaryText(secondaryText: String) {
            setState {
                copy(
                    model = model.copy(
                        secondaryText = secondaryText
                    )
                )
            }
        }

        fun updateTertiaryText(tertiaryText: String) {
            setState {
                copy(
                    model = model.copy(
                        tertiaryText = tertiaryText
                    )
                )
            }
        }

        /**
         * Choosing a type resets the secondary and tertiary text to the mapper's defaults, which
         * discards any edited text; the title and accessories stay. The index comes from indexOf.
         * For example, picking the second entry of tableRowTypes stores 1, and a type not in that
         * list stores -1.
         */
        fun onTableRowTypeSelected(tableRowType: TableRowType) {
            setState {
                copy(
                    model = model.copy(
                        secondaryText = tableRowMapper.defaultSecondaryText,
                        tertiaryText = tableRowMapper.defaultTeriaryText
                    ),
                    configuration = configuration.copy(
                        tableRowTypeSelectedIndex = configuration.tableRowTypes.indexOf(tableRowType)
                    )
                )
            }
        }

        /**
         * Puts the accessory into the model and stores its position in leftAccessoryTypes. indexOf
         * compares with equals and returns the first match, or -1 when there is none.
         */
        fun onLeftAccessorySelected(leftAccessory: TableRowLeftAccessory) {
            setState {
                copy(
                    model = model.copy(
                        leftAccessory = leftAccessory
                    ),
                    configuration = configuration.copy(
                        leftAccessorySelectedIndex = configuration.leftAccessoryTypes.indexOf(
                            leftAccessory
                        )
                    )
                )
            }
        }

        /**
         * Works like the left case, but the index is looked up in rightAccessoryTypes, with the
         * same -1 result when the accessory is not listed.
         */
        fun onRightAccessorySelected(rightAccessory: TableRowRightAccessory) {
            setState {
                copy(
                    model = model.copy(
                        rightAccessory = rightAccessory
                    ),
                    configuration = configuration.copy(
                        rightAccessorySelectedIndex = configuration.rightAccessoryTypes.indexOf(
                            rightAccessory
                        )
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The instance keeper of a component context holds at most one Handler under this key, and
         * every TableRowStateComponent created on that context reuses it.
         */
        const val KEY = "TableRowStateComponent"
    }
}
