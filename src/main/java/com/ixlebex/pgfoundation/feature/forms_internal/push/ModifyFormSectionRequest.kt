/*
 * Builds the HTTP PUT request that updates several sections of one form instance in a single call.
 * The URL path combines the environment's service suffix, the project uid and the form instance
 * uid of the first composite key, so callers must pass a non-empty list whose keys share one
 * instance. The body holds one JSON object per key. Each object carries the section's id plus
 * either assigneeId and assigneeType or status, depending on which FormSectionFieldValue was
 * given.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionFieldValue
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

internal class ModifyFormSectionRequest(
    projectUid: ProjectUid,
    formSectionCompositeKeys: List<FormSectionBatchOperationCompositeKey>,
    formSectionFieldValue: FormSectionFieldValue,
    environment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<ModifyFormSectionRequest.ModifyFormSectionsBody>() {

    override val host = APIHost.FORGE

    /**
     * For example, keys whose formInstanceUid is F in project P give a path ending in
     * projects/P/forms/F/sections:batch-update; first() throws on an empty list.
     */
    override val path = "construction/forms${environment.serviceSuffix}/development/v1/projects/$projectUid/forms/${formSectionCompositeKeys.first().formInstanceUid}/sections:batch-update"

    override val method: Request.Method = Request.Method.PUT

    override val queryParameters: Map<String, String>? = null
    /**
     * Wire shape of the body: a sections array whose elements are JSON objects built from
     * name-value pairs.
     */
    @Serializable
    data class ModifyFormSectionsBody(
        val sections: List<Map<String, JsonElement>>
    )

    override val body: SerializableValue<out ModifyFormSectionsBody> = SerializableValue(
        value = ModifyFormSectionsBody(
            sections = formSectionCompositeKeys.map { formSectionCompositeKey ->

                // Set updateParameters based on FormSectionFieldValue
                val updateParameters: List<Pair<String, JsonElement>> = when (formSectionFieldValue) {
                    is FormSectionFieldValue.Assignee -> {
                        // The assignee type is sent as the serial-name string from
                        // FormAssigneeType.getSerialName rather than as the enum itself, and
                        // assigneeId goes out as a plain JSON primitive.
                        listOf(
                            "id" to Json.encodeToJsonElement(
                                serializer = FormSectionUid.serializer(),
                                value = formSectionCompositeKey.formSectionUid
                            ),
                            "assigneeId" to JsonPrimitive(value = formSectionFieldValue.assigneeId),
                            "assigneeType" to Json.encodeToJsonElement(
                                serializer = String.serializer(),
                                value = FormAssigneeType.getSerialName(
                                    assigneeType = formSectionFieldValue.assigneeType
                                )
                            ).jsonPrimitive
                        )
                    }

                    is FormSectionFieldValue.Status -> {
                        // Status is encoded with FormSectionStatus's serializer and must come out
                        // as a primitive, since jsonPrimitive throws for any other kind of JSON
                        // element.
                        listOf(
                            "id" to Json.encodeToJsonElement(
                                serializer = FormSectionUid.serializer(),
                                value = formSectionCompositeKey.formSectionUid
                            ),
                            "status" to Json.encodeToJsonElement(
                                serializer = FormSectionStatus.serializer(),
                                value = formSectionFieldValue.status
                            ).jsonPrimitive
                        )
                    }
                }

                /**
                 * The pairs become one object per key, so two keys with a Status value give
                 * sections = [{id: s1, status: x}, {id: s2, status: x}].
                 */
                updateParameters.toMap().filter { it.key.isNotEmpty() }
            }
        ),
        serializer = ModifyFormSectionsBody.serializer(),
        false,
    )
}
