/*
 * Builds a push-queue request that updates one form instance on the Forge backend. The project,
 * template and instance ids form the URL path. The supplied field values are turned into a JSON
 * object keyed by backend field names, which is sent as the PATCH body.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive

/**
 * The constructor parameters are not kept as properties; they are read once by the property
 * initializers below, so the path and body are fixed when the request is created.
 */
class ModifyFormInstanceRequest(
    projectUid: ProjectUid,
    templateUid: FormTemplateUid,
    formInstanceUid: FormInstanceUid,
    formInstanceFieldValues: List<FormInstanceFieldValue>,
    environment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<Map<String, JsonElement>>() {

    companion object {
        /**
         * Field names used as keys in the request body, one per handled field value type.
         */
        object JsonKeys {
            const val formDate = "formDate"
            const val description = "description"
            const val notes = "notes"
            const val locationId = "locationId"
            const val assigneeId = "assigneeId"
            const val assigneeType = "assigneeType"
            const val dueDate = "dueDate"
            const val status = "status"
            const val submitterSignature = "submitterSignature"
            const val name = "name"
        }
    }

    private fun getRequestBody(
        formInstanceFieldValues: List<FormInstanceFieldValue>
    ): Map<String, JsonElement> {
        // Because associate keeps the last pair for each key, a repeated type wins by position:
        // [Notes("a"), Notes("b")] yields {"notes": "b"}. A null value becomes JSON null, so a
        // cleared field is still sent explicitly.
        return formInstanceFieldValues
            .associate {
                // Every unhandled type maps to the same empty key, so any number of them collapse
                // into a single entry before the filter removes it.
                when (it) {
                    is FormInstanceFieldValue.FormName ->
                        JsonKeys.name to JsonPrimitive(it.value)
                    is FormInstanceFieldValue.FormDate ->
                        JsonKeys.formDate to JsonPrimitive(it.value?.databaseString())
                    is FormInstanceFieldValue.Description ->
                        JsonKeys.description to JsonPrimitive(it.value)
                    is FormInstanceFieldValue.Notes ->
                        JsonKeys.notes to JsonPrimitive(it.value)
                    is FormInstanceFieldValue.LocationUid ->
                        JsonKeys.locationId to Json.encodeToJsonElement(it.value).jsonPrimitive
                    is FormInstanceFieldValue.AssigneeUid ->
                        JsonKeys.assigneeId to JsonPrimitive(it.value)
                    is FormInstanceFieldValue.AssigneeType ->
                        JsonKeys.assigneeType to Json.encodeToJsonElement(it.value).jsonPrimitive
                    is FormInstanceFieldValue.DueDate ->
                        JsonKeys.dueDate to JsonPrimitive(it.value?.databaseString())
                    is FormInstanceFieldValue.Status ->
                        JsonKeys.status to Json.encodeToJsonElement(it.value).jsonPrimitive
                    is FormInstanceFieldValue.LastSubmitterSignature ->
                        JsonKeys.submitterSignature to JsonPrimitive(it.value)
                    // Other field values get an empty key and are dropped below
                    else -> "" to JsonPrimitive("")
                }
            }
            .filter { it.key.isNotEmpty() }
    }

    override val host = APIHost.FORGE

    /**
     * The ids are interpolated with their string form, giving a path like base +
     * "projects/P/form-templates/T/forms/F".
     */
    override val path = FormConstants.formsBackendBase(environment, true) +
        "projects/$projectUid/form-templates/$templateUid/forms/$formInstanceUid"

    override val queryParameters = mapOf(
        "excludeFormResponse" to "true"
    )

    /**
     * The body is a map of strings to JSON elements, so it is paired with a matching map
     * serializer.
     */
    override val body = SerializableValue(
        getRequestBody(formInstanceFieldValues),
        MapSerializer(String.serializer(), JsonElement.serializer()),
        false,
    )

    /**
     * Only the field types present in the constructor list appear in the body.
     */
    override val method = Request.Method.PATCH
}
