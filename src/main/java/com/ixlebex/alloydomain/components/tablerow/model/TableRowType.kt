/*
 * Closed set of three serializable row-count variants for a table row, each a singleton data
 * object.
 */
package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.Serializable

@Serializable
sealed class TableRowType {
    @Serializable
    data object SingleRow : TableRowType()
    @Serializable
    data object TwoRows : TableRowType()
    @Serializable
    data object ThreeRows : TableRowType()
}
