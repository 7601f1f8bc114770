/*
 * Serializable holder for a custom attribute value given as one string, a list of strings or a
 * boolean.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomAttributeValueWrapper(
    val value: String? = null,
    val values: List<String>? = null,
    @SerialName("boolean")
    val boolean: Boolean? = null
) {
    fun allFieldsAreNull(): Boolean {
        // Empty counts as absent, so value "" with an empty list and null boolean returns true,
        // while boolean false returns false.
        return (value.isNullOrEmpty() &&
            (values.isNullOrEmpty() && boolean == null)
        )
    }
}
