/*
 * Holds the uids of six kinds of progress tracking entity as one sync collection, which is
 * serialized with snake_case keys. isEmpty is true only when all six lists are empty, and size
 * adds up their lengths.
 */
package com.ixlebex.pgfoundation.sync.types.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.PTPermissionUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.wire_internal.models.SyncCollection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes each wire key, so renaming a property leaves the JSON unchanged. None of the
 * lists has a default, so decoding needs all six keys.
 */
@Serializable
data class ProgressTrackingUidCollection(
    @SerialName("pt_object_types") val ptObjectTypes: List<PTObjectTypeUid>,
    @SerialName("pt_activity_types") val ptActivityTypes: List<PTActivityTypeUid>,
    @SerialName("pt_objects") val ptObjects: List<PTObjectUid>,
    @SerialName("pt_activities") val ptActivities: List<PTActivityUid>,
    @SerialName("pt_progress_logs") val ptProgressLogs: List<PTProgressLogUid>,
    @SerialName("pt_permissions") val ptPermissions: List<PTPermissionUid>
) : SyncCollection {

    /**
     * Stops at the first non-empty list. For example, a single permission uid and nothing else
     * makes this false while size returns 1.
     */
    override fun isEmpty(): Boolean =
        ptObjectTypes.isEmpty()
            && ptActivityTypes.isEmpty()
            && ptObjects.isEmpty()
            && ptActivities.isEmpty()
            && ptProgressLogs.isEmpty()
            && ptPermissions.isEmpty()

    // Total number of uids across all lists
    fun size(): Int = listOf(
                ptObjectTypes.size,
                ptActivityTypes.size,
                ptObjects.size,
                ptActivities.size,
                ptProgressLogs.size,
                ptPermissions.size
        ).sum()
}
