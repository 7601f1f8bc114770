/*
 * Builds the POST request that creates a response on an RFI, sent to the Forge host under a path
 * built from the environment, project and RFI. The JSON body is fixed once during construction.
 * `selfRedBadgeEnabled` decides whether attachments and sync tokens go into it, and
 * `cosv3HeaderEnabled` is handed unchanged to `RequestWithCosV3Header`.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentsJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor parameters are plain parameters, not properties, so they are read only while the
 * initializers below run and are not kept on the instance.
 */
class CreateRfiResponseRequest(
    rfiResponseModel: CreateRfiResponseCreatable,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    rfiResponseAttachments: List<RfiAttachmentsJson>? = null,
    selfRedBadgeEnabled: Boolean,
    cosv3HeaderEnabled: Boolean,
    responseSyncToken: String?,
    rfiSyncToken: String?,
    attachmentSyncToken: String?
) : RequestWithCosV3Header<CreateRfiResponseRequest.RfiResponseBody>(cosv3HeaderEnabled) {

    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * The environment suffix is joined straight onto "construction/rfis" with no separator. The
     * RFI UID is taken from the response model rather than from a separate parameter.
     */
    override val path: String =
        "construction/rfis${environment.serviceSuffixQaStg}/v3/projects/${projectUid.uidString}/rfis/${rfiResponseModel.rfiUid.uidString}/responses"
    /**
     * Null means the request carries no query string.
     */
    override val queryParameters: Map<String, String>? = null
    /**
     * In this branch, attachments and all three sync tokens are passed through as given, and any
     * of them may still be null.
     */
    override val body: SerializableValue<RfiResponseBody> = if(selfRedBadgeEnabled)
        SerializableValue(
            value = RfiResponseBody(
                uid = rfiResponseModel.uid,
                text = rfiResponseModel.text,
                status = rfiResponseModel.status,
                onBehalf = rfiResponseModel.onBehalf,
                rfiResponseAttachments = rfiResponseAttachments,
                syncToken = responseSyncToken,
                rfiSyncToken = rfiSyncToken,
                attachmentSyncToken = attachmentSyncToken
            ),
            serializer = RfiResponseBody.serializer()
        ) else
        // Without self red badge only the core response fields are sent
        SerializableValue(
            value = RfiResponseBody(
                uid = rfiResponseModel.uid,
                text = rfiResponseModel.text,
                status = rfiResponseModel.status,
                onBehalf = rfiResponseModel.onBehalf
            ),
            serializer = RfiResponseBody.serializer()
        )

    /**
     * `uid` is serialized as "id" and the attachment list as "attachments". Whether the null
     * defaults appear in the JSON depends on the Json configuration that encodes it.
     */
    @Serializable
    data class RfiResponseBody(
        @SerialName(value = "id")
        val uid: RfiResponseUid,
        val text: String,
        val status: RfiResponseStatus,
        val onBehalf: OxygenUid? = null,
        @SerialName(value = "attachments")
        val rfiResponseAttachments: List<RfiAttachmentsJson>? = null,
        val syncToken: String? = null,
        val rfiSyncToken: String? = null,
        val attachmentSyncToken: String? = null,
    )
}
