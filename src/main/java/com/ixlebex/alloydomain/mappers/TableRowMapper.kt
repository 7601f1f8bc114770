package com.ixlebex.alloydomain.mappers

import com.ixlebex.alloydomain.components.tablerow.model.TableRowModel

/**
 * Contract for mapping a TableRowModel, with defaultSecondaryText and defaultTeriaryText exposed
 * to implementers.
 */
interface TableRowMapper {
    val defaultTeriaryText: String
    val defaultSecondaryText: String

    fun mapModel(model: TableRowModel): TableRowModel
}
