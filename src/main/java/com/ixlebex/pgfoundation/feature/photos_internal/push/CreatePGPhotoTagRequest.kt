/*
 * Describes a POST to the CAPI host that attaches one tag name to one photo in a project, for the
 * push queue's network layer to send. The path carries the project and photo identifiers, the body
 * wraps the tag name in a list, and no query parameters are set.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class CreatePGPhotoTagRequest(
    pgPhotoTag: PGPhotoTag,
    projectUid: ProjectUid
) : PushQueueNetwork.Request<CreatePGPhotoTagRequest.PhotoBody>() {
    override val host = APIHost.CAPI
    override val method = Request.Method.POST
    override val queryParameters: Map<String, String>? = null
    /**
     * The single tag name is sent as a one-element list.
     */
    override val body = SerializableValue(PhotoBody(tags = listOf(pgPhotoTag.tagName)), PhotoBody.serializer(), useNullableSerializer = false)
    /**
     * Built from projectUid.uidString and the tag's photoUid, so the tag lands under that photo in
     * that project.
     */
    override val path =
        "photos-backend/v0/project/${projectUid.uidString}/photos/${pgPhotoTag.photoUid}/pg_tags"

    /**
     * The body holds nothing but the list of tag names.
     */
    @Serializable
    class PhotoBody(val tags: List<String>)
}
