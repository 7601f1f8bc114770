/*
 * Builds a push-queue network request that creates one asset stage by POSTing it to a
 * project-scoped batch-upsert endpoint on the Forge host. The constructor copies the stage's
 * fields into a serializable body object. The URL path is assembled from the environment's service
 * suffix and the project uid.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets_internal.models.AssetStageCreatable
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * assetStage is a plain constructor parameter, read only while building body and not kept as a
 * property. projectUid and environment are kept because path reads them.
 */
internal class CreateAssetStageRequest(
    assetStage: AssetStageCreatable,
    val projectUid: ProjectUid,
    val environment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<List<CreateAssetStageRequest.AssetStageBody>>() {

    override val host = APIHost.FORGE

    /**
     * The segments are joined with "/" and the service suffix is appended directly to "assets"
     * with no separator, so the result is "/construction/assets" + suffix + "/v1/projects/" + uid
     * + "/asset-stages:batch-upsert".
     */
    override val path = listOf(
        "/construction/assets${environment.serviceSuffix}",
        "v1",
        "projects",
        projectUid.uidString,
        "asset-stages:batch-upsert",
    ).joinToString("/")

    override val method = Request.Method.POST

    /**
     * No query string is sent; the value is null rather than an empty map.
     */
    override val queryParameters: Map<String, String>? = null

    /**
     * The endpoint is a batch upsert and takes an array, so the single stage is wrapped in a
     * one-element list. ListSerializer makes it encode as a JSON array.
     */
    override val body: SerializableValue<List<AssetStageBody>> = SerializableValue(
        listOf(
            AssetStageBody(
                uid = assetStage.uid,
                assetUid = assetStage.assetUid,
                boundType = assetStage.boundType,
                boundId = assetStage.boundId,
                completedWork = assetStage.completedWork,
                unitOfWork = assetStage.unitOfWork,
                startedAt = assetStage.startedAt,
                startedBy = assetStage.startedBy,
                completedAt = assetStage.completedAt,
                completedBy = assetStage.completedBy,
                completionStatus = assetStage.completionStatus,
                maxWork = assetStage.maxWork,
            )
        ),
        ListSerializer(AssetStageBody.serializer()),
        false,
    )

    /**
     * Wire shape of one stage: uid and assetUid are renamed to "id" and "assetId", both timestamps
     * use the ISO 8601 serializer, and every optional field defaults to null.
     */
    @Serializable
    class AssetStageBody(
        @SerialName("id")
        val uid: AssetStageUid,
        @SerialName("assetId")
        val assetUid: AssetUid,
        val boundType: String,
        val boundId: String,
        val completedWork: Int? = null,
        val unitOfWork: String? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val startedAt: AbsoluteDateTime? = null,
        val startedBy: String? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val completedAt: AbsoluteDateTime? = null,
        val completedBy: String? = null,
        val completionStatus: String? = null,
        val maxWork: Int? = null,
    )
}
