/*
 * Describes the POST that creates a comment on an RFI. Whether the CosV3 header is added is left
 * to RequestWithCosV3Header through the flag passed in. The JSON body carries the comment uid as
 * "id" and its text as "body", plus the sync token when enabled. The path is built from the
 * environment suffix, the project uid and the comment's destination uid.
 */
package com.ixlebex.pgfoundation.sync.push.operations.rfis

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class CreateRfiCommentRequest(
    comment: Comment,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    selfRedBadgeEnabled: Boolean,
    cosv3HeaderEnabled: Boolean,
    syncToken: String?
) : RequestWithCosV3Header<CreateRfiCommentRequest.Body>(
    cosv3HeaderEnabled
) {
    /**
     * The field names are kept as "id" and "body" on the wire, and syncToken keeps its own name
     * when it is set.
     */
    @Serializable
    class Body(
        @SerialName(value = "id")
        var uid: CommentUid,
        @SerialName(value = "body")
        val body: String,
        val syncToken: String? = null
    )

    override val queryParameters: Map<String, String>? = null
    override val host = APIHost.FORGE
    override val method = Request.Method.POST
    /**
     * The text prefers richText, then text, then an empty string. With richText null and text "Hi"
     * the body is "Hi". Only the self red badge branch passes syncToken, and the other branch
     * leaves it at its null default.
     */
    override val body = if (selfRedBadgeEnabled) {
        SerializableValue(Body(comment.uid, comment.richText ?: comment.text ?: "", syncToken), Body.serializer(), false)
    } else {
        SerializableValue(Body(comment.uid, comment.richText ?: comment.text ?: ""), Body.serializer(), false)
    }
    /**
     * The comment's destinationUid fills the RFI segment, so the comment is posted under the RFI
     * it belongs to.
     */
    override val path = "construction/rfis${environment.serviceSuffixQaStg}/v3/projects/" +
        "${projectUid.uidString}/rfis/${comment.destinationUid}/comments"
}
