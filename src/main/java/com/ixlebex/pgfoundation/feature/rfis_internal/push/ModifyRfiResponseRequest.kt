/*
 * Builds a push-queue network request that PATCHes a single RFI response on the FORGE host. The
 * constructor arguments are used only at construction, to build the URL path and the serialized
 * request body, so each instance describes one fixed edit.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentsJson

import kotlinx.serialization.Serializable

class ModifyRfiResponseRequest(
    rfiResponseUid: RfiResponseUid,
    rfiUid: RfiUid,
    rfiResponseFieldValue: RfiResponseFieldValue,
    projectUid: ProjectUid,
    rfiResponseAttachments: List<RfiAttachmentsJson>? = null,
    environment: ForgeAPIEnvironment,
    syncToken: String?,
    rfiSyncToken: String?,
    attachmentSyncToken: String?
) : PushQueueNetwork.Request<ModifyRfiResponseRequest.RfiResponseBody>() {
    /**
     * Marker type that lets the request's body type stay generic, with RfiResponse as its
     * implementation here.
     */
    interface RfiResponseBody

    /**
     * Wire form of the edited response; the optional fields default to null when not given.
     */
    @Serializable
    data class RfiResponse(
        val text: String,
        val status: RfiResponseStatus,
        val onBehalf: OxygenUid? = null,
        val attachments: List<RfiAttachmentsJson>? = null,
        val syncToken: String? = null,
        val rfiSyncToken: String? = null,
        val attachmentSyncToken: String? = null
    ) : RfiResponseBody

    override val host = APIHost.FORGE

    override val method = Request.Method.PATCH

    /**
     * The environment suffix is inserted right after "rfis", and the project contributes its
     * uidString, while both RFI ids are interpolated as they are.
     */
    override val path = "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/${projectUid.uidString}/rfis/$rfiUid/responses/$rfiResponseUid"

    override val queryParameters: Map<String, String>? = null

    /**
     * Text, status and onBehalf come from the field value, while attachments and the three sync
     * tokens come straight from the constructor.
     */
    override val body = SerializableValue(
        when (rfiResponseFieldValue) {
            is RfiResponseFieldValue.RfiResponse -> RfiResponse(
                rfiResponseFieldValue.text,
                rfiResponseFieldValue.status,
                rfiResponseFieldValue.onBehalf,
                rfiResponseAttachments,
                syncToken,
                rfiSyncToken,
                attachmentSyncToken
            )
        },
        RfiResponse.serializer(),
        true
    )
}
