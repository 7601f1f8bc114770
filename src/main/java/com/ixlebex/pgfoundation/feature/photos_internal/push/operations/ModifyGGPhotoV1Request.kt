/*
 * Builds a PUT request to the CAPI host that changes a single field of one photo in a project,
 * with the project and photo uids placed in the path. The body is picked once, when the object is
 * built, from the GGPhotoFieldValue variant: a title, a referencer type or a location id, each
 * sent together with the sync token.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class ModifyGGPhotoV1Request(
    ggPhotoUid: GGPhotoUid,
    ggPhotoFieldValue: GGPhotoFieldValue,
    projectUid: ProjectUid,
    syncToken: String?
) : PushQueueNetwork.Request<ModifyGGPhotoV1Request.GGPhotoBody>() {
    override val host: APIHost
        get() = APIHost.CAPI
    override val queryParameters: Map<String, String>? = null
    override val method: Request.Method
        get() = Request.Method.PUT
    /**
     * The when covers all four variants, and passing NotApplicable makes construction itself throw
     * IllegalStateException, so no request object is ever built for it.
     */
    override val body: SerializableValue<out GGPhotoBody> = when (ggPhotoFieldValue) {
        is GGPhotoFieldValue.Title -> SerializableValue(
            ModifyGGPhotoV1Request.Title(
                title = ggPhotoFieldValue.value,
                syncToken = syncToken
            ),
            ModifyGGPhotoV1Request.Title.serializer(),
            true
        )
        is GGPhotoFieldValue.PhotoReferencer -> SerializableValue(
            ModifyGGPhotoV1Request.Referencer(
                referencer = ggPhotoFieldValue.referencer,
                syncToken = syncToken
            ),
            ModifyGGPhotoV1Request.Referencer.serializer(),
            false
        )
        is GGPhotoFieldValue.LocationId -> SerializableValue(
            ModifyGGPhotoV1Request.Location(
                locationId = ggPhotoFieldValue.value,
                syncToken = syncToken
            ),
            ModifyGGPhotoV1Request.Location.serializer(),
            true
        )
        GGPhotoFieldValue.NotApplicable -> error("${GGPhotoFieldValue.NotApplicable} should never be sent as a body")
    }
    /**
     * For example, project uid string p1 and photo uid string x9 give
     * photos-backend/v1/project/p1/photos/x9.
     */
    override val path: String = "photos-backend/v1/project/${projectUid.uidString}/photos/${ggPhotoUid.uidString}"

    /**
     * Common supertype that lets the single body property hold any of the three serializable
     * payloads.
     */
    interface GGPhotoBody

    @Serializable
    data class Title(
        val title: String?,
        val syncToken: String?
    ) : GGPhotoBody

    @Serializable
    data class Referencer(
        @SerialName(value = "type")
        val referencer: PhotoReferencerType,
        val syncToken: String?
    ) : GGPhotoBody

    @Serializable
    data class Location(
        val locationId: GGLocationUid?,
        val syncToken: String?
    ) : GGPhotoBody
}
