/*
 * Builds the push-queue request that creates one table row in a form instance by sending a PUT to
 * the forms backend's values batch-update endpoint. The path, query flag and body are all fixed
 * when the object is constructed, from the project, form instance and row passed in.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableRowCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas.FormTabularValueSchema
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

internal class CreateFormTableValueRequest(
    projectUid: ProjectUid,
    formInstanceUid: FormInstanceUid,
    formTableRow: FormTableRowCreatable,
    environment: ForgeAPIEnvironment,
) : PushQueueNetwork.Request<CreateFormTableValueRequest.FormTableValueModifyRequestBody>() {
    override val host: APIHost = APIHost.FORGE
    /**
     * Computed once at construction, so the environment given to the constructor decides the
     * backend base for the request's whole life.
     */
    override val path: String = "${FormConstants.formsBackendBase(environment, true, 2)}projects/$projectUid/forms/$formInstanceUid/values:batch-update"
    override val queryParameters: Map<String, String> = mapOf(
        "excludeFormResponse" to "true",
    )

    /**
     * Built eagerly in the initializer from the constructor's row argument.
     */
    override val body: SerializableValue<FormTableValueModifyRequestBody> = SerializableValue(
        getRequestBody(formTableRow),
        FormTableValueModifyRequestBody.serializer(),
        false,
    )

    override val method: Request.Method = Request.Method.PUT

    /**
     * Sends exactly one tabular entry for the row's field and row identifiers, with an empty value
     * list.
     */
    private fun getRequestBody(formTableRow: FormTableRowCreatable): FormTableValueModifyRequestBody {
        return FormTableValueModifyRequestBody(
            listOf(
                FormTabularValueSchema(
                    formTableRow.formFieldUid,
                    formTableRow.rowUid,
                    emptyList(),
                )
            )
        )
    }

    /**
     * Serializes as an object whose tabularValues array holds the entries.
     */
    @Serializable
    internal data class FormTableValueModifyRequestBody(
        val tabularValues: List<FormTabularValueSchema>,
    )
}
