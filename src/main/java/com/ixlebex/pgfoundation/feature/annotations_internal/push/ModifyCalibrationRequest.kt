/*
 * Builds a PUT request that updates one calibration within a project on the CAPI host. The init
 * block copies a CalibrationValue into a serializable CalibrationBody and builds the resource path
 * from the project and calibration uids. When a sync token is given, it is attached as a single
 * sync-status entry keyed to surfaces.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ModifyCalibrationRequest internal constructor(
    calibrationUid: CalibrationUid,
    calibrationValue: CalibrationValue,
    projectUid: ProjectUid,
    syncToken: String?
) : PushQueueNetwork.Request<ModifyCalibrationRequest.CalibrationBody>() {

    override val queryParameters: Map<String, String>? = null
    override val host = APIHost.CAPI
    override val method = Request.Method.PUT
    override val body: SerializableValue<CalibrationBody>
    override val path: String

    /**
     * Body and path are read-only properties fixed here once, so they cannot change after
     * construction. For example, a precision of "\"0.01\"" becomes "0.01", while "0.01" or a value
     * with only a leading quote is left unchanged.
     */
    init {
        // Strip surrounding double quotes from the distance and precision values
        val calibrationBody = CalibrationBody(
            published = calibrationValue.published,
            displayUnits = calibrationValue.displayUnits,
            distance = calibrationValue.distance?.removeSurrounding(delimiter = "\""),
            distanceUnits = calibrationValue.distanceUnits,
            precision = calibrationValue.precision.removeSurrounding(delimiter = "\""),
            scale = calibrationValue.scale,
            scaleUnits = calibrationValue.scaleUnits,
            surfaceUid = calibrationValue.surfaceUid.uidString,
            syncTokens = syncToken?.let {
                // A null token leaves syncTokens null instead of an empty list; otherwise the list
                // holds exactly one entry.
                listOf(
                    SyncStatusRequestPayload(
                        it,
                        DownloadSyncStateKey.SURFACES.toString()
                    )
                )
            }
        )
        body = SerializableValue(calibrationBody, CalibrationBody.serializer(), false)
        // For project uid "p1" and calibration uid "c9", this gives
        // "/projects/p1/calibrations/c9".
        path = "/projects/${projectUid.uidString}/calibrations/${calibrationUid.uidString}"
    }

    /**
     * Wire keys use snake_case through SerialName, except syncTokens, which keeps camelCase;
     * displayUnits, precision and surfaceUid have no default and must always be supplied.
     */
    @Serializable
    class CalibrationBody(
        val published: Boolean? = null,
        @SerialName("display_units") val displayUnits: String,
        val distance: String? = null,
        @SerialName("distance_units") val distanceUnits: String? = null,
        val precision: String,
        val scale: String? = null,
        @SerialName("scale_units") val scaleUnits: String? = null,
        @SerialName("surface_uid") val surfaceUid: String,
        @SerialName("syncTokens") val syncTokens: List<SyncStatusRequestPayload>? = null
    )
}
