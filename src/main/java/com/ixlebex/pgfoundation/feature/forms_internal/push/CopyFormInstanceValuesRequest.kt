/*
 * Builds a PUT request that batch-updates the values of one form instance on the forms backend,
 * copying in the given field values and table rows. The constructor arguments set the path, and
 * the converted values become the body. The body is built once, during construction.
 * getRequestBody turns each field model and each row-to-cells entry into its wire schema. A null
 * input gives a null list in the body, not an empty one.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.FormConstants
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas.FormFieldValueCustomValueSchema
import com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas.FormTabularValueSchema
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

class CopyFormInstanceValuesRequest(projectUid: ProjectUid,
                                    formInstanceUid: FormInstanceUid,
                                    formFieldValuesToCopy: List<FormFieldValueModel>?,
                                    formTableRowsAndValuesToCopy: Map<FormTableRowModel, List<FormTableValueModel>>?,
                                    environment: ForgeAPIEnvironment)
    : PushQueueNetwork.Request<CopyFormInstanceValuesRequest.CopyFormInstanceValuesRequestBody>() {

    override val host: APIHost = APIHost.FORGE

    /**
     * The base segment depends on the environment. The project and form instance uids are put
     * straight into the path.
     */
    override val path: String = FormConstants.formsBackendBase(environment) +
                                "projects/$projectUid/forms/$formInstanceUid/values:batch-update"

    /**
     * This flag is fixed and does not depend on any constructor argument.
     */
    override val queryParameters: Map<String, String> = mapOf("excludeFormResponse" to "true")

    /**
     * getRequestBody runs while the object is being built. It reads only its arguments, so no
     * field has to be set first.
     */
    override val body: SerializableValue<CopyFormInstanceValuesRequestBody> =
        SerializableValue(getRequestBody(formFieldValuesToCopy, formTableRowsAndValuesToCopy),
                          CopyFormInstanceValuesRequestBody.serializer(), false)

    override val method: Request.Method = Request.Method.PUT

    private fun getRequestBody(formFieldValuesToCopy: List<FormFieldValueModel>?,
                               formTableRowsAndValuesToCopy: Map<FormTableRowModel, List<FormTableValueModel>>?)
            : CopyFormInstanceValuesRequestBody {

        // A null list stays null and an empty list stays empty, so the two cases reach the body
        // differently.
        val fieldValues = formFieldValuesToCopy?.map { fieldValue ->
            FormFieldValueCustomValueSchema.from(fieldValue)
        }

        // Each map entry, a row and its cells, becomes one tabular schema. The output order
        // follows the map's iteration order.
        val tabularValues = formTableRowsAndValuesToCopy?.map { rowToCells ->
            FormTabularValueSchema.from(rowToCells.key, rowToCells.value)
        }

        return CopyFormInstanceValuesRequestBody(fieldValues, tabularValues)
    }

    /**
     * Both lists default to null, so a body can carry field values, tabular values, both or
     * neither.
     */
    @Serializable
    data class CopyFormInstanceValuesRequestBody(
        val customValues: List<FormFieldValueCustomValueSchema>? = null,
        val tabularValues: List<FormTabularValueSchema>? = null
    )
}
