/*
 * Builds the PUT request to the FORGE host that gives several sections of one form instance the
 * same status. The path uses the environment's service suffix, the project uid and the first key's
 * form instance. The body holds one entry per key, pairing its section uid with the shared status.
 * The key list must not be empty, because the init block reads its first element.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class ModifyFormSectionStatusRequest(
    formSectionStatus: FormSectionStatus,
    formSectionCompositeKeys: List<FormSectionBatchOperationCompositeKey>,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyFormSectionStatusRequest.ModifyFormSectionStatusBody>() {

    override val host = APIHost.FORGE
    override val path: String
    override val method = Request.Method.PUT
    override val body: SerializableValue<ModifyFormSectionStatusBody>
    override val queryParameters: Map<String, String>? = null

    init {
        val serviceSuffix = environment.serviceSuffix

        // first() throws NoSuchElementException on an empty list. The other keys' formInstanceUid
        // values are not read, so all keys are expected to share this one.
        val formInstanceUid = formSectionCompositeKeys.first().formInstanceUid
        // With suffix S, project P and instance F, the path is
        // "construction/formsS/development/v1/projects/P/forms/F/sections:batch-update".
        path = "construction/forms$serviceSuffix/development/v1/" +
            "projects/$projectUid/" +
            "forms/$formInstanceUid/sections:batch-update"

        // Two keys with sections s1 and s2 give sections = [(s1, status), (s2, status)], in the
        // same order as the keys.
        body = SerializableValue(
            ModifyFormSectionStatusBody(
                formSectionCompositeKeys.map { key ->
                    ModifyFormSectionStatusSection(key.formSectionUid, formSectionStatus)
                }
            ),
            ModifyFormSectionStatusBody.serializer(),
            false
        )
    }

    @Serializable
    data class ModifyFormSectionStatusBody(
        val sections: List<ModifyFormSectionStatusSection>
    )

    /**
     * Each section entry is serialized with its uid under the name "id" and its status under
     * "status".
     */
    @Serializable
    data class ModifyFormSectionStatusSection(
        @SerialName("id")
        val formSectionUid: FormSectionUid,
        val status: FormSectionStatus,
    )
}
