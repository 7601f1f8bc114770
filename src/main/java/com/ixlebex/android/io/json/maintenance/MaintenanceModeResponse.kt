package com.ixlebex.android.io.json.maintenance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.io.network.maintenanceMode.MaintenanceModeStatus
import com.ixlebex.android.io.network.maintenanceMode.MaintenanceModeStatus.State
import java.util.Locale

/**
 * Unknown keys are skipped, and either field left out stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MaintenanceModeResponse(
        @JsonProperty("maintenance_mode")
        val enabled: String? = null,

        @JsonProperty("result")
        val result: String? = null
) {
    /**
     * The match ignores case: "on" becomes "ON" and matches a constant of that name. A null
     * maintenance_mode also yields UNKNOWN.
     */
    fun toDomain(code: Int) =
            MaintenanceModeStatus(
                    enabled?.let {
                        // An uppercased value that matches no State constant
                        // falls back to UNKNOWN.
                        State.values().firstOrNull { s -> s.name == it.uppercase(Locale.ROOT) }
                    } ?: State.UNKNOWN,
                    result,
                    code
            )
}
