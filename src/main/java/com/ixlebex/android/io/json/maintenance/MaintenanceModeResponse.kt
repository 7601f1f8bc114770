package com.ixlebex.android.io.json.maintenance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.io.network.maintenanceMode.MaintenanceModeStatus
import com.ixlebex.android.io.network.maintenanceMode.MaintenanceModeStatus.State
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
data class MaintenanceModeResponse(
        @JsonProperty("maintenance_mode")
        val enabled: String? = null,

        @JsonProperty("result")
        val result: String? = null
) {
    /**
     * A null or absent "maintenance_mode" yields UNKNOWN, while result and code pass through
     * unchanged.
     */
    fun toDomain(code: Int) =
            MaintenanceModeStatus(
                    enabled?.let {
                        // valueOf throws IllegalArgumentException when the uppercased value
                        // matches no State constant, so it does not fall back to UNKNOWN.
                        State.valueOf(it.uppercase(Locale.getDefault()))
                    } ?: State.UNKNOWN,
                    result,
                    code
            )
}
