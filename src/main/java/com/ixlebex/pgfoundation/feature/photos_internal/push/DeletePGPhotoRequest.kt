/*
 * Describes a queued POST to the CAPI host that removes one tag from a photo through the
 * pg_tags:delete endpoint, built from a tag model and project id in the same way as the
 * tags:delete request, with its own body classes.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class DeletePGPhotoRequest(
    pgPhotoTagModel: PGPhotoTagModel,
    projectUid: ProjectUid,
) : PushQueueNetwork.Request<DeletePGPhotoRequest.DeletePGPhotoTagBody>() {

    override val queryParameters: Map<String, String>? = null

    override val host: APIHost = APIHost.CAPI

    override val method = Request.Method.POST

    @Serializable
    class DeletePGPhotoTagBody(val tags: List<TagBody>) {
        @Serializable
        class TagBody(
            val name: String,
            val type: PhotoTagType,
        )
    }

    private val deletePhotoTagBody =
        DeletePGPhotoTagBody(
            listOf(
                DeletePGPhotoTagBody.TagBody(
                    pgPhotoTagModel.tagName,
                    pgPhotoTagModel.tagType
                )
            )
        )

    /**
     * Relies on deletePhotoTagBody being initialized first, which holds only while it is declared
     * above this line.
     */
    override val body = SerializableValue(deletePhotoTagBody, DeletePGPhotoTagBody.serializer(), false)

    override val path =
        "photos-backend/v0/project/${projectUid.uidString}/photos/${pgPhotoTagModel.photoUid}/pg_tags:delete"
}
