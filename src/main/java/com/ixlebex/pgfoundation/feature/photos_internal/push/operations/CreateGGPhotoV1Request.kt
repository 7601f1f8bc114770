/*
 * Builds the network request that pushes one photo's metadata to the server through the push
 * queue. The request is a PUT to the CAPI host, at a path built from the project uid and the photo
 * uid. The body is a PhotoBody copied field by field from the GGPhoto, plus the referencer and
 * sync token the caller passes in. The body is wrapped with its own serializer so the push queue
 * can encode it.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.MongoDateSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import java.util.Locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class CreateGGPhotoV1Request(
    photo: GGPhoto, projectUid: ProjectUid, referencer: PhotoReferencerType, syncToken: String?
) : PushQueueNetwork.Request<CreateGGPhotoV1Request.PhotoBody>() {
    override val host = APIHost.CAPI
    override val method = Request.Method.PUT
    /**
     * Both uids go in as their uidString, so project "p1" and photo "x9" give
     * "photos-backend/v1/project/p1/photos/x9".
     */
    override val path = "photos-backend/v1/project/${projectUid.uidString}/photos/${photo.uid.uidString}"
    /**
     * Starts as null, so no query string is sent unless something assigns this var later.
     */
    override var queryParameters: Map<String, String>? = null

    /**
     * For mediaType, a null imageType gives null. Otherwise the enum value's text is upper-cased
     * with Locale.ROOT, so "jpeg" becomes "JPEG" whatever the device locale.
     */
    override val body = SerializableValue(
        PhotoBody(
            title = photo.title,
            userCreatedAt = photo.userCreatedAt,
            takenOn = photo.takenOn,
            latitude = photo.latitude,
            longitude = photo.longitude,
            mediaType = photo.imageType?.enumValue()?.toString()?.uppercase(Locale.ROOT),
            isLocked = photo.isLocked,
            referencer = referencer,
            locationId = photo.locationId,
            syncToken = syncToken
        ),
        PhotoBody.serializer(),
        false
    )

    /**
     * On the wire, isLocked is named "locked" and referencer is named "type", and both dates use
     * MongoDateSerializer. The last four fields have no defaults, so every construction must
     * supply them.
     */
    @Serializable
    class PhotoBody constructor(
        val title: String? = null,
        @Serializable(MongoDateSerializer::class)
        val userCreatedAt: AbsoluteDateTime? = null,
        @Serializable(MongoDateSerializer::class)
        val takenOn: AbsoluteDateTime? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val mediaType: String? = null,
        @SerialName("locked")
        val isLocked: Boolean,
        @SerialName("type")
        val referencer: PhotoReferencerType,
        val locationId: GGLocationUid?,
        val syncToken: String?
    )
}
