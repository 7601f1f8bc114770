/*
 * Describes one photo's metadata as a PUT request for the push queue, sent to the CAPI host. The
 * constructor copies fields from a GGPhoto into a serializable PhotoBody and builds a path from
 * the project and photo uids, so the request is fully fixed once constructed.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.MongoDateSerializer
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The referencer is passed in separately and is not read from the photo.
 */
internal class CreateGGPhotoRequest(photo: GGPhoto, projectUid: ProjectUid, referencer: PhotoReferencerType) :
        PushQueueNetwork.Request<CreateGGPhotoRequest.PhotoBody>() {

    /**
     * Nullable fields default to null, while isLocked and referencer have no default and must be
     * given; they are sent under the keys "locked" and "type", and locationId keeps its property
     * name as its key.
     */
    @Serializable
    class PhotoBody(
            val uid: String,
            val title: String? = null,
            @SerialName("user_created_at")
            @Serializable(MongoDateSerializer::class)
            val userCreatedAt: AbsoluteDateTime? = null,
            @SerialName("taken_on")
            @Serializable(MongoDateSerializer::class)
            val takenOn: AbsoluteDateTime? = null,
            val latitude: Double? = null,
            val longitude: Double? = null,
            @SerialName("image_type")
            val imageType: PhotoImageType? = null,
            @SerialName("locked")
            val isLocked: Boolean,
            @SerialName("type")
            val referencer: PhotoReferencerType,
            val locationId: GGLocationUid?
    )

    /**
     * No query string is ever set, because the setter is private and never called.
     */
    override var queryParameters: Map<String, String>? = null
        private set

    override val host = APIHost.CAPI
    override val method = Request.Method.PUT
    /**
     * The photo uid appears both here and as the body's uid, so the two always match.
     */
    override val path = "photos-backend/v0/project/${projectUid.uidString}/photos/${photo.uid.uidString}"
    /**
     * The image type is sent as its enumValue() result, or null when the photo has none.
     */
    override val body = SerializableValue(PhotoBody(
            photo.uid.uidString,
            photo.title,
            photo.userCreatedAt,
            photo.takenOn,
            photo.latitude,
            photo.longitude,
            photo.imageType?.enumValue(),
            photo.isLocked,
            referencer,
            photo.locationId
    ), PhotoBody.serializer(), false)
}
