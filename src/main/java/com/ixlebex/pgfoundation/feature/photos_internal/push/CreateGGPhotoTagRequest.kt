/*
 * Describes a POST to the CAPI host that attaches one tag name to a photo.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import kotlinx.serialization.Serializable

internal class CreateGGPhotoTagRequest(
    ggPhotoTag: GGPhotoTag,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<CreateGGPhotoTagRequest.Body>() {

    override val queryParameters: Map<String, String>? get() = null

    override val host get() = APIHost.CAPI

    override val method = Request.Method.POST

    /**
     * Only the tag name is sent, as a one-element list; the tag type is not part of the body.
     */
    override val body = SerializableValue(Body(tags = listOf(ggPhotoTag.tagName)), Body.serializer(), false)

    /**
     * For example, project uid string "abc" and photo uid "p1" give
     * photos-backend/v0/project/abc/photos/p1/tags.
     */
    override val path = "photos-backend/v0/project/${projectUid.uidString}/photos/${ggPhotoTag.photoUid}/tags"

    @Serializable
    class Body(val tags: List<String>)
}
