/*
 * Builds a maintenance status action from the incoming maintenance flag plus the user-notified
 * flag read from the processor at mapping time.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal class MaintenanceModeStatusMapper(private val processor: AccProjectListProcessor) :
    (Boolean) -> AccProjectListMobius.Action.Processor.MaintenanceModeStatusChanged {
    override fun invoke(isMaintenanceMode: Boolean) =
        AccProjectListMobius.Action.Processor.MaintenanceModeStatusChanged(
            isMaintenanceMode,
            processor.maintenanceModeManager.isUserNotifiedOfMaintenance()
        )
}
