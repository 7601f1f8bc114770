/*
 * On a dismiss-maintenance effect, records through the processor's maintenance manager that the
 * user was notified, and returns no follow-up action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal class DismissMaintenanceModeHandler(private val processor: AccProjectListProcessor) :
    (AccProjectListMobius.Effect.DismissMaintenanceMode) -> AccProjectListMobius.Action {
    override fun invoke(effect: AccProjectListMobius.Effect.DismissMaintenanceMode): AccProjectListMobius.Action {
        // MaintenanceModeStatusMapper reads this flag on each call, so after this runs its actions
        // carry true for user-notified.
        processor.maintenanceModeManager.setUserNotifiedOfMaintenance(true)
        return AccProjectListMobius.Action.None
    }
}
