/*
 * Builds a push-queue network request that asks the forms backend to delete one table row from a
 * form instance. The endpoint path is built from the environment, project and form instance, and
 * the row itself is identified only in the serialized POST body.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormTableRowCreatable
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

/**
 * The constructor arguments are only read while the properties are initialized, so every value is
 * fixed when the request is created.
 */
class FlagFormTableRowDeletedRequest(
    projectUid: ProjectUid,
    formTableRow: FormTableRowCreatable,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<FlagFormTableRowDeletedRequest.FormTableRowDeleteRequestBody>() {
    override val host: APIHost = APIHost.FORGE
    /**
     * The path targets the form instance's batch-delete endpoint, not the row.
     */
    override val path: String =
        "${FormConstants.formsBackendBase(environment, true, 2)}projects/$projectUid/forms/${formTableRow.formInstanceUid}/values:batch-delete"
    override val queryParameters: Map<String, String> =
        mapOf("excludeFormResponse" to true.toString()) // Don't return the whole form if this succeeds.
    override val body: SerializableValue<FormTableRowDeleteRequestBody> =
        SerializableValue(
            getRequestBody(formTableRow),
            FormTableRowDeleteRequestBody.serializer(),
            false
        )
    override val method: Request.Method = Request.Method.POST

    @Serializable
    data class FormTableRowDeleteRequestBody(
        val tabularValues: List<DeleteTabularRowSchema>
    )

    /**
     * Each entry pairs the row's uid with the uid of the form field that holds the table.
     */
    @Serializable
    data class DeleteTabularRowSchema(
        var id: FormTableRowUid,
        val schema: FormFieldUid,
    )

    /**
     * Always wraps a single entry, so one request deletes exactly one row even though the endpoint
     * takes a list.
     */
    private fun getRequestBody(formTableRowCreatable: FormTableRowCreatable): FormTableRowDeleteRequestBody {
        return FormTableRowDeleteRequestBody(
            tabularValues = listOf(
                DeleteTabularRowSchema(
                    id = formTableRowCreatable.rowUid,
                    schema = formTableRowCreatable.formFieldUid
                )
            )
        )
    }
}
