/*
 * Describes a queued POST to the CAPI host that removes one tag from a photo, taking the tag's
 * name and type for the body and the project and photo ids for the path.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class DeleteGGPhotoTagRequest(
    ggPhotoTagModel: GGPhotoTagModel,
    projectUid: ProjectUid,
) : PushQueueNetwork.Request<DeleteGGPhotoTagRequest.Body>() {

    override val queryParameters: Map<String, String>? = null
    override val host = APIHost.CAPI
    override val method = Request.Method.POST

    @Serializable
    class Body(val tags: List<TagBody>) {
        @Serializable
        class TagBody(
            val name: String,
            val type: PhotoTagType,
        )
    }

    /**
     * Must stay above body: property initializers run top to bottom, so body would otherwise read
     * this before it is set.
     */
    private val deletePhotoTagBody =
        Body(
            listOf(
                Body.TagBody(
                    ggPhotoTagModel.tagName,
                    ggPhotoTagModel.tagType
                )
            )
        )

    override val body = SerializableValue(deletePhotoTagBody, Body.serializer(), false)

    /**
     * For project uid p1 and photo uid 42 this gives
     * photos-backend/v0/project/p1/photos/42/tags:delete.
     */
    override val path: String =
        "photos-backend/v0/project/${projectUid.uidString}/photos/${ggPhotoTagModel.photoUid}/tags:delete"
}
