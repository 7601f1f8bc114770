/*
 * Status of a form template; kotlinx serialization reads and writes each value as its lowercase
 * SerialName string.
 */
package com.ixlebex.pgfoundation.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormTemplateStatus {
    @SerialName("undefined") UNDEFINED,
    @SerialName("active") ACTIVE,
    @SerialName("inactive") INACTIVE,
    @SerialName("deleted") DELETED
}
