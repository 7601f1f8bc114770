/*
 * Parses a maintenance mode string; any unrecognized value yields ENABLE.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums

enum class RfiMaintenanceMode {

    ENABLE,
    ALLOW_OFFLINE,
    FORBID_OFFLINE;

    companion object {
        fun from(string: String): RfiMaintenanceMode {
            // Exact, case-sensitive match: "Allow_Offline" falls through to ENABLE.
            return when(string) {
                "allow_offline" -> ALLOW_OFFLINE
                "forbid_offline" -> FORBID_OFFLINE
                "rfi_enabled" -> ENABLE
                else -> ENABLE
            }
        }
    }
}
