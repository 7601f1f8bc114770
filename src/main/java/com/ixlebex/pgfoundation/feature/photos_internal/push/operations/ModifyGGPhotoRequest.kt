/*
 * Builds a PUT request to the CAPI host that changes a single field of one photo in a project. The
 * field variant passed in decides which body data class is sent, and that body is wrapped together
 * with its own serializer and a nullable-serializer flag. The target photo and project are named
 * only in the path.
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

internal class ModifyGGPhotoRequest(
        ggPhotoUid: GGPhotoUid,
        ggPhotoFieldValue: GGPhotoFieldValue,
        projectUid: ProjectUid
) : PushQueueNetwork.Request<ModifyGGPhotoRequest.GGPhotoBody>() {
    override val host: APIHost = APIHost.CAPI
    override val method: Request.Method = Request.Method.PUT
    /**
     * No query string is sent, because both identifiers travel in the path.
     */
    override val queryParameters: Map<String, String>? = null

    //GGPhotoFieldValue.NotApplicable should never be the input
    override val body: SerializableValue<out GGPhotoBody> = when (ggPhotoFieldValue) {
        is GGPhotoFieldValue.Title -> SerializableValue(
                value = Title(title = ggPhotoFieldValue.value),
                serializer = Title.serializer(),
                useNullableSerializer = true
        )
        is GGPhotoFieldValue.PhotoReferencer -> SerializableValue(
                value = Referencer(referencer = ggPhotoFieldValue.referencer),
                serializer = Referencer.serializer(),
                useNullableSerializer = false //All PhotoReferencerTypes are NOT null
        )
        is GGPhotoFieldValue.LocationId -> SerializableValue(
                value = Location(locationId = ggPhotoFieldValue.value),
                serializer = Location.serializer(),
                useNullableSerializer = true
        )
        // error throws IllegalStateException while the object is being constructed, so passing
        // NotApplicable fails before any request object exists.
        GGPhotoFieldValue.NotApplicable -> error("${GGPhotoFieldValue.NotApplicable} should never be sent as a body")
    }

    /**
     * For example, project uid "p1" and photo uid "ph9" give
     * "photos-backend/v0/project/p1/photos/ph9".
     */
    override val path: String = "photos-backend/v0/project/${projectUid.uidString}/photos/${ggPhotoUid.uidString}"

    /**
     * The three body classes share this interface so that the out-projected body property can hold
     * any of them.
     */
    internal interface GGPhotoBody

    /**
     * The serial name means the referencer type is written under the key "type".
     */
    @Serializable
    internal data class Referencer(
        @SerialName("type") val referencer: PhotoReferencerType
    ) : GGPhotoBody

    /**
     * The title may be null, and the Title branch uses useNullableSerializer = true, as Location
     * does.
     */
    @Serializable
    internal data class Title(
        val title: String?
    ) : GGPhotoBody

    /**
     * A null locationId is allowed here, and this body is built with useNullableSerializer = true.
     */
    @Serializable
    internal data class Location(
        @SerialName("location_id") val locationId: GGLocationUid?
    ) : GGPhotoBody
}
