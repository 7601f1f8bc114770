/*
 * Builds a PATCH request, sent through the push queue network, that writes a form instance's
 * status to the forms backend. The path is built from the project, template and form instance
 * uids. The body is a JSON object with at most one "status" key, and every other kind of field
 * value is dropped.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class ModifyFormInstanceStatusRequest(
    projectUid: ProjectUid,
    templateUid: FormTemplateUid,
    formInstanceUid: FormInstanceUid,
    formInstanceFieldValues: List<FormInstanceFieldValue>,
    environment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<Map<String, JsonElement>>() {
    companion object {
        object JsonKeys {
            const val status = "status"
        }
    }

    override val host = APIHost.FORGE
    override val path = FormConstants.formsBackendBase(environment, true, 2) +
            "projects/$projectUid/form-templates/$templateUid/forms/$formInstanceUid"

    override val queryParameters = mapOf("excludeFormResponse" to "true")

    override val body: SerializableValue<Map<String, JsonElement>> = SerializableValue(
        formInstanceFieldValues.associate {
            when (it) {
                is FormInstanceFieldValue.Status -> {
                    // The nullable serializer lets a null status encode as JsonNull, which counts
                    // as a primitive. jsonPrimitive throws if the encoded status is anything other
                    // than a primitive.
                    val encodedElement =
                        Json.encodeToJsonElement(FormInstanceStatus.serializer().nullable, it.value)
                    JsonKeys.status to encodedElement.jsonPrimitive
                }
                // Field values other than the status map to an empty key and are dropped below
                else -> "" to JsonPrimitive("")
            }
        }.filterKeys { it != "" },
        MapSerializer(String.serializer(), JsonElement.serializer()),
        false
    )

    override val method = Request.Method.PATCH
}
