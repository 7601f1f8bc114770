/*
 * Names the three form tables, whose serial names (worklogEntries, materialsEntries,
 * equipmentEntries) differ from their constant names.
 */
package com.ixlebex.pgfoundation.forms.models.formValues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormTableIdentifier {
    @SerialName("worklogEntries")
    WORKLOG,

    @SerialName("materialsEntries")
    MATERIALS,

    @SerialName("equipmentEntries")
    EQUIPMENT,
}
