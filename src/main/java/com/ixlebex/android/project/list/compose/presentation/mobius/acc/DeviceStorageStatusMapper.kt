/*
 * Wraps a fetched DeviceStorageStatus in a DeviceStorageStatusFetched action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus

internal object DeviceStorageStatusMapper :
    (DeviceStorageStatus) -> AccProjectListMobius.Action.Processor.DeviceStorageStatusFetched {
    /**
     * No conversion or checks happen here; the same status instance is placed in the action.
     */
    override fun invoke(status: DeviceStorageStatus) =
        AccProjectListMobius.Action.Processor.DeviceStorageStatusFetched(status)
}
