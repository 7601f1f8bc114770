/*
 * Holds a user uid, an optional role list and two flags, and Adapter converts the roles column
 * between text and a list.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter

data class RfiUserMe(
    val uid: String,
    val roles: List<String>?,
    val isAdmin: Boolean,
    val isInMaintenanceMode: Boolean
) {

    class Adapter(
        val rolesAdapter: ColumnAdapter<List<String>, String>,
    )
}
