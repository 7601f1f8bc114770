/*
 * Serializable wire model holding a form preset as a single string value.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import kotlinx.serialization.Serializable

@Serializable
data class FormPresetJson(
    val value: String
)
