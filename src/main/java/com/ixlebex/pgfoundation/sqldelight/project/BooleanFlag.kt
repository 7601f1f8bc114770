/*
 * Record of a flag name, project name and FlagType, plus a holder for its column adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.models.flags.FlagType

data class BooleanFlag(
    val name : String,
    val projectName : String,
    val flagType: FlagType) {

    /**
     * Carries the ColumnAdapter that converts flagType to and from its String column value.
     */
    class Adapter(
        val flagTypeAdapter: ColumnAdapter<FlagType, String>)
}
