/*
 * Builds the PATCH request that the push queue sends to change one field of an issue on the Forge
 * issues service. The GGIssueFieldValue given to the constructor decides which nested body class
 * is serialized. Each body holds the new value of that field and an optional list of sync tokens.
 * The project and issue uids go into the path, and the constructor flags choose the extra header
 * and whether sync tokens are sent.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJsonV2
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueWatcherObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.location.GpsCoordinatesJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor argument is read while the properties below are initialized. Only
 * ggIssueFieldValue, selfRedBadgeEnabled and syncTokens are kept as fields, because body and
 * getComputedSyncTokens need them.
 */
internal class ModifyGGIssueRequestV2(
    ggIssueUid: GGIssueUid,
    private val ggIssueFieldValue: GGIssueFieldValue,
    projectUid: ProjectUid,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    addCosv3Header: Boolean,
    private val selfRedBadgeEnabled: Boolean,
    private val syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<ModifyGGIssueRequestV2.GGIssueBody>() {

    override val host = APIHost.FORGE
    /**
     * Starts as null, so no query string is sent. The private setter stops code outside this class
     * from assigning it.
     */
    override var queryParameters: Map<String, String>? = null
        private set

    override val method = Request.Method.PATCH

    /**
     * The environment's serviceSuffixQaStg is placed right after /construction/issues and before
     * /v1. The project uid and issue uid then fill the last two path segments.
     */
    override val path =
        "/construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issues/$ggIssueUid"

    /**
     * When addCosv3Header is true, the base headers go through
     * BuildIssuesCosv3Request.setNewHeader and its result is used. Otherwise the base headers are
     * used unchanged.
     */
    override val requestHeaders: RequestHeaders.Headers? =
        when (addCosv3Header) {
            true -> BuildIssuesCosv3Request.setNewHeader(super.requestHeaders)
            false -> super.requestHeaders
        }

    /**
     * This when is an expression with no else branch, so it must cover every kind of
     * GGIssueFieldValue. A new kind will not compile until it gets a branch here. Each branch
     * wraps a body, its generated serializer and a boolean flag. The flag is true in every branch
     * except CustomFields.
     */
    override val body: SerializableValue<out GGIssueBody> =
        when (ggIssueFieldValue) {
            is GGIssueFieldValue.Title -> { SerializableValue(Title(ggIssueFieldValue.value, getComputedSyncTokens()), Title.serializer(), true) }
            is GGIssueFieldValue.Status -> SerializableValue(Status(ggIssueFieldValue.value, getComputedSyncTokens()), Status.serializer(), true)
            is GGIssueFieldValue.Description -> SerializableValue(Description(ggIssueFieldValue.value, getComputedSyncTokens()), Description.serializer(), true)
            is GGIssueFieldValue.DueDate -> SerializableValue(DueDate(ggIssueFieldValue.value, getComputedSyncTokens()), DueDate.serializer(), true)
            is GGIssueFieldValue.StartDate -> SerializableValue(StartDate(ggIssueFieldValue.value, getComputedSyncTokens()), StartDate.serializer(), true)
            is GGIssueFieldValue.RootCauseUid -> SerializableValue(RootCauseUid(ggIssueFieldValue.value, getComputedSyncTokens()), RootCauseUid.serializer(), true)
            is GGIssueFieldValue.LocationUid -> SerializableValue(LocationUid(ggIssueFieldValue.value, getComputedSyncTokens()), LocationUid.serializer(), true)
            is GGIssueFieldValue.LocationDetails -> SerializableValue(LocationDetails(ggIssueFieldValue.value, getComputedSyncTokens()), LocationDetails.serializer(), true)
            is GGIssueFieldValue.Assignees -> {
                // Only the first assignee is sent; an empty list clears the assignment.
                val ggIssueBody =
                    ggIssueFieldValue.value.map {
                        // An AssignedTo is built for every assignee, but firstOrNull keeps only
                        // the first. For assignees [a, b], the body carries a's uid and type, and
                        // b is dropped.
                        AssignedTo(it.uid, it.type, getComputedSyncTokens())
                    }.firstOrNull() ?: AssignedTo(null, null, getComputedSyncTokens())

                SerializableValue(ggIssueBody, AssignedTo.serializer(), true)
            }
            is GGIssueFieldValue.IsPublished -> SerializableValue(IsPublished(ggIssueFieldValue.value, getComputedSyncTokens()), IsPublished.serializer(), true)
            is GGIssueFieldValue.Type -> SerializableValue(Type(ggIssueFieldValue.value, getComputedSyncTokens()), Type.serializer(), true)
            is GGIssueFieldValue.CustomFields -> {
                // Without an altered field all custom fields are sent, otherwise only the altered one.
                val customFieldsList = if (ggIssueFieldValue.alteredFieldUid == null) {
                    ggIssueFieldValue.allCustomFields.map {
                        CustomFieldJsonV2(it.fieldDefinitionUid, it.value)
                    }
                } else {
                    // single needs exactly one custom field with the altered uid. If none matches
                    // it throws NoSuchElementException, and if two match it throws
                    // IllegalArgumentException. Either exception comes out of the constructor.
                    val customFieldJson = ggIssueFieldValue.allCustomFields.single {
                        it.fieldDefinitionUid == ggIssueFieldValue.alteredFieldUid
                    }
                    // The list always has one element here. Only the altered field's definition
                    // uid and value are copied.
                    listOf(
                        CustomFieldJsonV2(customFieldJson.fieldDefinitionUid, customFieldJson.value)
                    )
                }
                // This is the only branch that passes false as the third SerializableValue
                // argument.
                SerializableValue(CustomFields(customFieldsList, getComputedSyncTokens()), CustomFields.serializer(), false)
            }
            is GGIssueFieldValue.Watchers -> SerializableValue(Watchers(ggIssueFieldValue.value, getComputedSyncTokens()), Watchers.serializer(), true)
            is GGIssueFieldValue.GpsCoordinates -> {
                // A null coordinates value gives a null gpsCoordinates field in the body. It does
                // not skip the request.
                val gpsCoordinates = ggIssueFieldValue.coordinates?.run {
                    GpsCoordinatesJson(latitude, longitude)
                }
                SerializableValue(GpsCoordinates(gpsCoordinates, getComputedSyncTokens()), GpsCoordinates.serializer(), true)
            }
            is GGIssueFieldValue.WatcherObjects -> {
                // Each watcher object is copied into its wire form, and both its uid and its type
                // are kept.
                val watcherObjects = ggIssueFieldValue.value.map { watcherObject ->
                    GGIssueWatcherObjectJson(watcherObject.uid, watcherObject.type)
                }
                SerializableValue(WatcherObjects(watcherObjects, getComputedSyncTokens()), WatcherObjects.serializer(), true)
            }
        }

    // Sync tokens are only sent when the self red badge is enabled.
    private fun getComputedSyncTokens() = if (selfRedBadgeEnabled) syncTokens else null

    /**
     * All bodies share this sealed supertype, so body can be typed as SerializableValue<out
     * GGIssueBody>. Each implementation pairs one field value with syncTokens.
     */
    sealed interface GGIssueBody

    /**
     * syncTokens defaults to null, and getComputedSyncTokens returns null whenever
     * selfRedBadgeEnabled is false.
     */
    @Serializable
    data class Status(val status: String?, val syncTokens: List<SyncStatusRequestPayload>? = null):
        GGIssueBody

    @Serializable
    data class Title(val title: String?, val syncTokens: List<SyncStatusRequestPayload>? = null):
        GGIssueBody

    @Serializable
    data class Description(
        val description: String?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * The date is written with ISO8601DateSerializer rather than a default encoding. A null
     * RelativeDate is allowed.
     */
    @Serializable
    data class DueDate(
        @Serializable(ISO8601DateSerializer::class) val dueDate: RelativeDate?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    @Serializable
    data class StartDate(
        @Serializable(ISO8601DateSerializer::class) val startDate: RelativeDate?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * The JSON key is rootCauseId, not the Kotlin property name.
     */
    @Serializable
    data class RootCauseUid(
        @SerialName("rootCauseId") val rootCauseUid: GGRootCauseUid?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * The JSON key is locationId.
     */
    @Serializable
    data class LocationUid(
        @SerialName("locationId") val locationUid: GGLocationUid?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    @Serializable
    data class LocationDetails(
        val locationDetails: String?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * Both fields are null together when the assignee list was empty. Otherwise they hold the
     * first assignee's uid and type.
     */
    @Serializable
    data class AssignedTo(
        val assignedTo: OxygenUid?,
        val assignedToType: GGIssueAssigneeTypeEnum?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * Unlike the other single-value bodies, this value cannot be null. It is written under the key
     * published.
     */
    @Serializable
    data class IsPublished(
        @SerialName("published") val isPublished: Boolean,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * The issue type value is sent under the key issueSubtypeId.
     */
    @Serializable
    data class Type(
        @SerialName("issueSubtypeId") val type: GGIssueTypeUid?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * Depending on alteredFieldUid, this holds either all custom fields or just one, under the key
     * customAttributes.
     */
    @Serializable
    data class CustomFields(
        @SerialName("customAttributes") val customFields: List<CustomFieldJsonV2>,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    ) : GGIssueBody

    /**
     * Carries only the watcher uids. WatcherObjects below also carries each watcher's type.
     */
    @Serializable
    data class Watchers(val watchers: List<OxygenUid>, val syncTokens: List<SyncStatusRequestPayload>? = null) : GGIssueBody

    /**
     * The coordinates are nullable, which matches the null-coordinates case in body.
     */
    @Serializable
    data class GpsCoordinates(val gpsCoordinates: GpsCoordinatesJson?, val syncTokens: List<SyncStatusRequestPayload>? = null) : GGIssueBody

    /**
     * Each element keeps both the uid and the type, as mapped in the WatcherObjects branch of
     * body.
     */
    @Serializable
    data class WatcherObjects(val watcherObjects: List<GGIssueWatcherObjectJson>, val syncTokens: List<SyncStatusRequestPayload>? = null) : GGIssueBody
}
