/*
 * Turns a calibration and its project into a PUT request for the push queue network. The init
 * block reads the calibration model and its viewable info once, removes surrounding quotes from
 * distance and precision, and sets the body and path. Host, method and query parameters are
 * constant getters. Body and SurfaceInfo use snake case serial names, except syncTokens, which
 * keeps its property name.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Create calibration request for push network based on the given [calibration] in [projectUid]
 * with the [syncToken].
 */
internal class CreateCalibrationRequest(
    calibration: CalibrationCreatable,
    projectUid: ProjectUid,
    syncToken: String?
) : PushQueueNetwork.Request<CreateCalibrationRequest.Body>() {

    /**
     * No query string is sent, because the project and calibration go in the path.
     */
    override val queryParameters: Map<String, String>?
        get() = null

    override val host: APIHost
        get() = APIHost.CAPI

    override val method: Request.Method
        get() = Request.Method.PUT

    /**
     * Set once in the init block rather than computed on each access, so every read returns the
     * same Body instance.
     */
    override val body: SerializableValue<Body>
    override val path: String

    init {
        val model = calibration.model
        val published = model.published
        // removeSurrounding strips only when the value both starts and ends with a quote, so
        // "\"2.5\"" becomes 2.5, while 2.5 or a one-sided "\"2.5" stays unchanged, and a null
        // distance stays null.
        val distance = model.distance?.removeSurrounding("\"")
        val distanceUnits = model.distanceUnits
        val scale = model.scale
        val scaleUnits = model.scaleUnits
        val display = model.displayUnits
        val precision = model.precisionValue.removeSurrounding("\"")
        val surfaceUid = calibration.surfaceUid.uidString
        val annotationViewableInfo = calibration.annotationViewableInfo
        // Falls back to the ACC_SHEET type when there is no viewable info or it has no surface
        // type.
        val surfaceType =
            annotationViewableInfo?.surfaceType?.type ?: SurfaceType.ACC_SHEET.type
        val surfaceInfo = SurfaceInfo(
            surfaceType = surfaceType,
            baseEntityUid = annotationViewableInfo?.baseEntityUid,
            viewableGuid = annotationViewableInfo?.viewableGuid,
            viewableId = annotationViewableInfo?.viewableId,
            viewableName = annotationViewableInfo?.viewableName
        )
        // A null token sends no sync tokens; otherwise a single payload pairs the token with the
        // SURFACES download state key.
        val syncToken = syncToken
            ?.let { listOf(SyncStatusRequestPayload(it, DownloadSyncStateKey.SURFACES.toString())) }
        val body = Body(
            published,
            distance,
            distanceUnits,
            scale,
            scaleUnits,
            display,
            precision,
            surfaceUid,
            surfaceInfo,
            syncToken
        )
        this.body = SerializableValue<Body>(body, Body.serializer(), false)
        // For a project uidString p1 and calibration uid c1, this gives
        // /projects/p1/calibrations/c1.
        path = "/projects/" + projectUid.uidString + "/calibrations/" + calibration.uid
    }

    @Serializable
    class Body(
        var published: Boolean,
        var distance: String? = null,
        @SerialName("distance_units")
        var distanceUnits: String? = null,
        var scale: String? = null,
        @SerialName("scale_units")
        var scaleUnits: String? = null,
        @SerialName("display_units")
        var displayUnits: String,
        var precision: String,
        @SerialName("surface_uid")
        var surfaceUid: String,
        @SerialName("surface_info")
        var surfaceInfo: SurfaceInfo,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    )

    /**
     * Sent under surface_info in Body; only surface_type is non-null, and each viewable field may
     * be null.
     */
    @Serializable
    class SurfaceInfo(
        @SerialName("surface_type")
        val surfaceType: String,
        @SerialName("base_entity_uid")
        val baseEntityUid: String?,
        @SerialName("viewable_guid")
        val viewableGuid: String?,
        @SerialName("viewable_id")
        val viewableId: String?,
        @SerialName("viewable_name")
        val viewableName: String?
    )
}
