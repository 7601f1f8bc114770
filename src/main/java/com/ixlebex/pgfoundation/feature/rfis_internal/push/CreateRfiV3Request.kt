package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import kotlinx.serialization.Serializable

/**
 * POST request that creates an RFI with the id chosen on the device, so the local record and the
 * server's share one uid. The sync token goes into the body only when self red badge is enabled,
 * as in the modify requests.
 */
class CreateRfiV3Request(
    model: RfiV3,
    projectUid: ProjectUid,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    shouldEnableSelfRedBadge: Boolean,
    addCloudOSV3Header: Boolean,
    syncToken: String?,
) : RequestWithCosV3Header<CreateRfiV3Request.RfiBody>(addCloudOSV3Header) {

    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    override val path: String =
        "/construction/rfis${forgeAPIEnvironment.serviceSuffixQaStg}/v3/projects/${projectUid.uidString}/rfis"
    override val body: SerializableValue<RfiBody> = SerializableValue(
        RfiBody(
            id = model.uid,
            title = model.title,
            question = model.question,
            status = model.status,
            rfiTypeId = model.rfiTypeId,
            syncToken = if (shouldEnableSelfRedBadge) syncToken else null,
        ),
        RfiBody.serializer(),
        true
    )

    @Serializable
    data class RfiBody(
        val id: RfiUid,
        val title: String,
        val question: String? = null,
        val status: String,
        val rfiTypeId: RfiTypeUid? = null,
        val syncToken: String? = null,
    )
}
