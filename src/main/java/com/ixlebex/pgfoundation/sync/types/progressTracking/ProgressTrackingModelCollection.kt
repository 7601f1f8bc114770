/*
 * Holds the six kinds of progress-tracking records a sync response carries, mapped to snake_case
 * JSON keys, and reports their total count and emptiness to the sync code.
 */
package com.ixlebex.pgfoundation.sync.types.progressTracking

import com.ixlebex.pgfoundation.wire_internal.models.SyncCollection
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTActivityJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTActivityTypeJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTObjectTypeJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTPermissionJson
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTProgressLogJson

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgressTrackingModelCollection(
    @SerialName("pt_object_types") val ptObjectTypes: List<PTObjectTypeJson>,
    @SerialName("pt_activity_types") val ptActivityTypes: List<PTActivityTypeJson>,
    @SerialName("pt_objects") val ptObjects: List<PTObjectJson>,
    @SerialName("pt_activities") val ptActivities: List<PTActivityJson>,
    @SerialName("pt_progress_logs") val ptProgressLogs: List<PTProgressLogJson>,
    @SerialName("pt_permissions") val ptPermissions: List<PTPermissionJson>
): SyncCollection {
    /**
     * Sums all six list sizes, so 2 object types plus 3 progress logs and nothing else gives 5;
     * saveResponse reports this as its new-or-updated count.
     */
    internal fun size(): Int {
        return ptObjectTypes.size + ptActivityTypes.size + ptActivities.size + ptObjects.size + ptProgressLogs.size + ptPermissions.size

    }

    /**
     * True only when every one of the six lists is empty, which matches size() returning 0.
     */
    override fun isEmpty(): Boolean {
        return ptObjectTypes.isEmpty() && ptActivityTypes.isEmpty() && ptObjects.isEmpty()
                && ptActivities.isEmpty() && ptProgressLogs.isEmpty() && ptPermissions.isEmpty()
    }

}
