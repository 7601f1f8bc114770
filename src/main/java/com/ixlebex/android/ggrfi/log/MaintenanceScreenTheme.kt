/*
 * Draws the maintenance screen for the given mode inside AlloyTheme, using the fragment's
 * navigation view model to remember dismissal.
 */
package com.ixlebex.android.ggrfi.log

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.ggrfi.log.maintenance.MaintenanceScreenOfflineAllowed
import com.ixlebex.android.ggrfi.log.maintenance.MaintenanceScreenOfflineForbidden
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode

@Composable
public fun MaintenanceScreenTheme(
    rfiMaintenanceMode: RfiMaintenanceMode,
    fragment: AcsRfiLogFragment
) {
    AlloyTheme {
        // Modes other than the two below render nothing, leaving an empty themed area.
        when(rfiMaintenanceMode) {
            // The offline-allowed screen's callback tells the navigation view model not to display
            // this screen again.
            RfiMaintenanceMode.ALLOW_OFFLINE -> MaintenanceScreenOfflineAllowed {
                fragment.navigationViewModel.dontDisplayMaintenanceScreenAgain()
            }

            // The offline-forbidden screen gets no callback, so it offers no dismissal.
            RfiMaintenanceMode.FORBID_OFFLINE -> MaintenanceScreenOfflineForbidden()
            else -> { }
        }
    }
}
